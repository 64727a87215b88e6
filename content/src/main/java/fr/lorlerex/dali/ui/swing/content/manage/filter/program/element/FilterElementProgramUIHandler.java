/*
 * Binds the generic filter element panel to programs: it supplies the programs search menu and
 * sets the double list's bean type.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.program.element;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.program.menu.ProgramsMenuUI;

/**
 * Binds the generic filter element to programs and to their search menu.
 */
public class FilterElementProgramUIHandler extends AbstractFilterElementUIHandler<ProgramDTO, FilterElementProgramUI, ProgramsMenuUI> {

  @Override
  protected ProgramsMenuUI createNewReferentialMenuUI() {
    return new ProgramsMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementProgramUI ui) {
    // This is set before the parent's afterInit, so the double list knows its bean type during the
    // shared setup.
    getUI().getFilterDoubleList().setBeanType(ProgramDTO.class);
    super.afterInit(ui);
  }
}
