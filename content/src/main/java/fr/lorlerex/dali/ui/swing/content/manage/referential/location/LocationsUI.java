/*
 * Screen for locations. It fills the generic referential screen with its own handler, a locations
 * menu built around this screen, and the i18n key of its title.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.location;

import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.location.menu.LocationMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Locations screen: the locations menu above the table of the locations found.
 */
public class LocationsUI extends AbstractReferentialUI<LocationDTO, LocationsRowModel, LocationMenuUI, LocationsUIHandler> {

  private static final long serialVersionUID = 1L;

  public LocationsUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected LocationsUIHandler createHandler() {
    // A new handler for each call.
    return new LocationsUIHandler();
  }

  @Override
  protected LocationMenuUI newMenuUI() {
    // The menu receives this screen as its parent.
    return new LocationMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    // An i18n key, not the title text.
    return "dali.main.menu.configuration.referential.location";
  }
}
