/*
 * Concrete filter type bean; it adds only a serial version to its parent.
 */
package fr.lorlerex.dali.dto.system.extraction;

/**
 * The filter type bean.
 */
public class FilterTypeDTOBean extends AbstractFilterTypeDTOBean {

    private static final long serialVersionUID = 2493213640438871244L;
}
