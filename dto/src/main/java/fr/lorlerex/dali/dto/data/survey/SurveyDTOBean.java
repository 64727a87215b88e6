/*
 * Concrete survey bean that adds only a serial version to its abstract parent.
 */
package fr.lorlerex.dali.dto.data.survey;

/**
 * The survey bean.
 */
public class SurveyDTOBean extends AbstractSurveyDTOBean {

    private static final long serialVersionUID = 1499225262675545360L;
}
