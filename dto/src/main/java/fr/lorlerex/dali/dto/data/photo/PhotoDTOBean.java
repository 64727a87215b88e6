package fr.lorlerex.dali.dto.data.photo;

/**
 * <p>
 * The Class PhotoDTOBean.
 * </p>
 *
 */
public class PhotoDTOBean extends AbstractPhotoDTOBean {

    /** Constant <code>serialVersionUID=3702864021082748516L</code> */
    private static final long serialVersionUID = 3702864021082748516L;
}
