/*
 * Concrete context bean; it adds no state beyond AbstractContextDTOBean.
 */
package fr.lorlerex.dali.dto.configuration.context;

/**
 * The context bean.
 */
public class ContextDTOBean extends AbstractContextDTOBean {

    private static final long serialVersionUID = 2838872911129603497L;
}
