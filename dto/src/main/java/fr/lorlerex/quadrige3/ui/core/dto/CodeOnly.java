package fr.lorlerex.quadrige3.ui.core.dto;

/**
 * A bean identified by a code.
 */
public interface CodeOnly {

    String getCode();
}
