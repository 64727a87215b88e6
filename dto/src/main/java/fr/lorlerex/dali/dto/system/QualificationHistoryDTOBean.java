/*
 * Concrete qualification history bean; all fields and events come from its abstract parent.
 */
package fr.lorlerex.dali.dto.system;

/**
 * The qualification history bean.
 */
public class QualificationHistoryDTOBean extends AbstractQualificationHistoryDTOBean {

    private static final long serialVersionUID = 2438933589062094187L;
}
