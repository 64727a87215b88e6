/*
 * Configures the equipment filter element: supplies a SamplingEquipmentsMenuUI as referential
 * menu, then adjusts the list and menu around the base initialization.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.equipment.element;

import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.menu.SamplingEquipmentsMenuUI;

public class FilterElementEquipmentUIHandler extends AbstractFilterElementUIHandler<SamplingEquipmentDTO, FilterElementEquipmentUI, SamplingEquipmentsMenuUI> {

  @Override
  protected SamplingEquipmentsMenuUI createNewReferentialMenuUI() {
    return new SamplingEquipmentsMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementEquipmentUI ui) {

    // Typed before super.afterInit so the double list has its bean type during base setup;
    // afterwards the name combo's whole parent container is hidden.
    getUI().getFilterDoubleList().setBeanType(SamplingEquipmentDTO.class);

    super.afterInit(ui);

    // Hide the name combo
    getReferentialMenuUI().getNameCombo().getParent().setVisible(false);


  }
}
