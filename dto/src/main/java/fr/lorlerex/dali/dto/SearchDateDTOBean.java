package fr.lorlerex.dali.dto;

/**
 * Default implementation of {@link SearchDateDTO}.
 */
public class SearchDateDTOBean extends AbstractSearchDateDTOBean {

    /**
     * Changing it breaks deserialization of beans written earlier.
     */
    private static final long serialVersionUID = 2723820009804094753L;
}
