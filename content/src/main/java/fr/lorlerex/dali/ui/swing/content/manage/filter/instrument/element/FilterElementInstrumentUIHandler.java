/*
 * Analysis instrument kind of the filter elements handler: it supplies an
 * AnalysisInstrumentsMenuUI as the search menu, types the double list with AnalysisInstrumentDTO,
 * and hides the menu's name combo.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.instrument.element;

import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu.AnalysisInstrumentsMenuUI;

/**
 * Binds the generic filter element to analysis instrument DTOs and their referential menu.
 */
public class FilterElementInstrumentUIHandler extends AbstractFilterElementUIHandler<AnalysisInstrumentDTO, FilterElementInstrumentUI, AnalysisInstrumentsMenuUI> {

  @Override
  protected AnalysisInstrumentsMenuUI createNewReferentialMenuUI() {
    return new AnalysisInstrumentsMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementInstrumentUI ui) {
    // Set before super.afterInit, which binds the double list to the model.
    getUI().getFilterDoubleList().setBeanType(AnalysisInstrumentDTO.class);
    // The menu is created inside super.afterInit, so its name combo can be hidden only after that
    // call returns.
    super.afterInit(ui);

    // Hide the name combo
    getReferentialMenuUI().getNameCombo().getParent().setVisible(false);
  }
}
