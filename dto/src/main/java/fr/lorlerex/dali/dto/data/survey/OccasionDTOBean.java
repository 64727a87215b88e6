/*
 * Instantiable occasion bean whose state and change events all come from AbstractOccasionDTOBean.
 */
package fr.lorlerex.dali.dto.data.survey;

/**
 * The occasion bean.
 */
public class OccasionDTOBean extends AbstractOccasionDTOBean {

    private static final long serialVersionUID = 3055623929949906533L;
}
