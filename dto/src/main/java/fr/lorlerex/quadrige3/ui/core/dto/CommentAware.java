/*
 * Declares a getter and setter pair for an object's comment text.
 */
package fr.lorlerex.quadrige3.ui.core.dto;

/**
 * <p>CommentAware interface.</p>
 */
public interface CommentAware {

    public String getComment();

    public void setComment(String comment);
}
