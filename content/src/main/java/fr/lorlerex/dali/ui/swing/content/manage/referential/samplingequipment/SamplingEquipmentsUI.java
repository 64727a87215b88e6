/*
 * Builds the sampling equipment screen from the generic referential screen. It supplies the
 * screen's handler, its SamplingEquipmentsMenuUI menu and the key of its title.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment;

import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.menu.SamplingEquipmentsMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Sampling equipment screen: the sampling equipment menu above the table of the equipment found.
 */
public class SamplingEquipmentsUI extends AbstractReferentialUI<SamplingEquipmentDTO, SamplingEquipmentsRowModel, SamplingEquipmentsMenuUI, SamplingEquipmentsUIHandler> {

  private static final long serialVersionUID = 1L;

  public SamplingEquipmentsUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected SamplingEquipmentsUIHandler createHandler() {
    return new SamplingEquipmentsUIHandler();
  }

  @Override
  protected SamplingEquipmentsMenuUI newMenuUI() {
    // The menu is given this screen as its parent.
    return new SamplingEquipmentsMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    // This is a translation key, not the shown title.
    return "dali.main.menu.configuration.referential.samplingEquipments";
  }
}
