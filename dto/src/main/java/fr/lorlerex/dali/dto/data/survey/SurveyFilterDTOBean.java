/*
 * Instantiable filter bean whose criteria and change events all come from
 * AbstractSurveyFilterDTOBean.
 */
package fr.lorlerex.dali.dto.data.survey;

/**
 * The survey filter bean.
 */
public class SurveyFilterDTOBean extends AbstractSurveyFilterDTOBean {

    private static final long serialVersionUID = 4598275330702079018L;
}
