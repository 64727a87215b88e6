/*
 * Campaign elements panel: the base constructor builds the menu panel and the double list, then
 * this constructor runs the campaign handler, whose beforeInit puts the model into the context and
 * whose afterInit adds the menu and binds the list.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.campaign.element;

import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * FilterElement campaigns UI
 */
public class FilterElementCampaignUI extends FilterElementUI<CampaignDTO> {

  private static final long serialVersionUID = 1L;

  /**
   * Separate from the base class's private flag of the same name, so it starts false here even
   * though the base class has already built its components.
   */
  private boolean allComponentsCreated;

  /**
   * Field initializers run after the base constructor returns, so the handler is created once the
   * components exist and before $initialize below calls it.
   */
  protected final FilterElementCampaignUIHandler handler = createHandler();

  public FilterElementCampaignUI(ApplicationUI applicationUI) {
    super(applicationUI);
    $initialize();
  }

  @Override
  public FilterElementCampaignUIHandler getHandler() {
    return handler;
  }

  protected FilterElementCampaignUIHandler createHandler() {
    return new FilterElementCampaignUIHandler();
  }

  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    handler.beforeInit(this);
    $objectMap.put("filterElementUI", this);
    setName("filterElementUI");
    allComponentsCreated = true;
    handler.afterInit(this);
  }
}
