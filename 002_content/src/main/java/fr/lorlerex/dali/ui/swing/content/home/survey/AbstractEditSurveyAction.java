package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

import static org.nuiton.i18n.I18n.t;

/**
 * Opens the observation screen on the selected survey, once it is saved.
 */
public abstract class AbstractEditSurveyAction extends AbstractChangeScreenAction {

    protected AbstractEditSurveyAction(SurveysTableUIHandler handler) {
        super(handler, DaliScreen.OBSERVATION);
    }

    @Override
    public boolean prepareAction() {
        SurveysTableRowModel row = ((SurveysTableUIModel) getModel()).getSingleSelectedRow();
        if (row == null) {
            return false;
        }
        if (row.getId() == null || row.isDirty()) {
            getContext().showErrorMessage(t("dali.home.survey.edit.saveFirst"), null);
            return false;
        }
        if (!super.prepareAction()) {
            return false;
        }
        ((DaliUIContext) getContext()).setSelectedSurveyId(row.getId());
        return true;
    }
}
