/*
 * Concrete PMFM preset bean, serializable, adding only its serial version.
 */
package fr.lorlerex.dali.dto.system.extraction;

/**
 * The PMFM preset bean.
 */
public class PmfmPresetDTOBean extends AbstractPmfmPresetDTOBean {

    private static final long serialVersionUID = 2114214177211398286L;
}
