/*
 * Screen for analysis instruments. It fills the generic referential screen with three parts: its
 * own handler, a menu built around this screen, and the i18n key of its title.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments;

import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu.AnalysisInstrumentsMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Analysis instruments screen: the analysis instruments menu above the table of the instruments
 * found.
 */
public class AnalysisInstrumentsUI extends AbstractReferentialUI<AnalysisInstrumentDTO, AnalysisInstrumentsRowModel, AnalysisInstrumentsMenuUI, AnalysisInstrumentsUIHandler> {

  private static final long serialVersionUID = 1L;

  public AnalysisInstrumentsUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected AnalysisInstrumentsUIHandler createHandler() {
    // A new handler for each call; the generic screen decides when to call it.
    return new AnalysisInstrumentsUIHandler();
  }

  @Override
  protected AnalysisInstrumentsMenuUI newMenuUI() {
    // The menu receives this screen as its parent.
    return new AnalysisInstrumentsMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    // An i18n key, not the title text itself.
    return "dali.main.menu.configuration.referential.analysisInstruments";
  }
}
