/*
 * Switches to the observation screen for the single selected survey. The survey must already be
 * saved, and the parent screen-change checks must pass. Only then are the survey id and the tab
 * index stored in the context for that screen; subclasses just choose the tab.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

import static org.nuiton.i18n.I18n.t;

/**
 * Opens the observation screen on the selected survey, once it is saved.
 */
public abstract class AbstractEditSurveyAction extends AbstractChangeScreenAction {

    private final int tabIndex;

    /**
     * @param tabIndex the tab of the observation screen to open on
     */
    protected AbstractEditSurveyAction(SurveysTableUIHandler handler, int tabIndex) {
        super(handler, DaliScreen.OBSERVATION);
        this.tabIndex = tabIndex;
    }

    @Override
    public boolean prepareAction() {
        SurveysTableRowModel row = ((SurveysTableUIModel) getModel()).getSingleSelectedRow();
        if (row == null) {
            return false;
        }
        // A row that was never saved has no id, and a dirty row differs from what is stored, so
        // both are refused.
        if (row.getId() == null || row.isDirty()) {
            getContext().showErrorMessage(t("dali.home.survey.edit.saveFirst"), null);
            return false;
        }
        // The context values are set only after the parent check passes, so a refused change
        // leaves them untouched.
        if (!super.prepareAction()) {
            return false;
        }
        ((DaliUIContext) getContext()).setSelectedSurveyId(row.getId());
        ((DaliUIContext) getContext()).setObservationTabIndex(tabIndex);
        return true;
    }
}
