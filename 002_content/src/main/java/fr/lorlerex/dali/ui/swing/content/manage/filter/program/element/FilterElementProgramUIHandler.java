package fr.lorlerex.dali.ui.swing.content.manage.filter.program.element;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.FilterElementMenuUI;

/**
 * Binds the generic filter element to programs and a plain search of them by name.
 */
public class FilterElementProgramUIHandler extends AbstractFilterElementUIHandler<ProgramDTO, FilterElementProgramUI, FilterElementMenuUI> {

  @Override
  protected FilterElementMenuUI createNewReferentialMenuUI() {
    return new FilterElementMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementProgramUI ui) {
    getUI().getFilterDoubleList().setBeanType(ProgramDTO.class);
    super.afterInit(ui);
  }
}
