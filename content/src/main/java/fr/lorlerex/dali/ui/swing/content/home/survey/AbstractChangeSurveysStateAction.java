package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Changes the state of the selected surveys that allow it (controls, validates, qualifies them...)
 * and saves them. Surveys with unsaved changes must be saved first.
 */
public abstract class AbstractChangeSurveysStateAction
        extends AbstractApplicationAction<SurveysTableUIModel, SurveysTableUI, SurveysTableUIHandler> {

    /**
     * Parallel to surveys: surveys.get(i) is the bean of rows.get(i). postSuccessAction relies on
     * this pairing.
     */
    protected final List<SurveysTableRowModel> rows = new ArrayList<>();

    protected final List<SurveyDTO> surveys = new ArrayList<>();

    protected AbstractChangeSurveysStateAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    /** True when the survey's state may be changed by this action. */
    protected abstract boolean accept(SurveyDTO survey);

    /** Asks the user what the change needs (a comment...); false cancels it. */
    protected boolean ask() {
        return true;
    }

    /** Changes the state of the surveys and saves them. */
    protected abstract void change(List<SurveyDTO> surveys) throws Exception;

    @Override
    public boolean prepareAction() {
        // Cleared so nothing from a previous run remains.
        rows.clear();
        surveys.clear();
        // A single unsaved or never-saved selected row cancels the whole action, before any
        // filtering.
        if (getModel().getSelectedRows().stream().anyMatch(row -> row.isDirty() || row.getId() == null)) {
            getContext().showErrorMessage(t("dali.home.survey.edit.saveFirst"), null);
            return false;
        }
        for (SurveysTableRowModel row : getModel().getSelectedRows()) {
            if (accept(row)) {
                rows.add(row);
                surveys.add(row.toBean());
            }
        }
        // When no selected survey accepts the change, an error is shown.
        if (rows.isEmpty()) {
            getContext().showErrorMessage(t("dali.home.survey.state.none"), null);
            return false;
        }
        return ask();
    }

    @Override
    public void doAction() throws Exception {
        change(surveys);
    }

    protected ObservationService getService() {
        return getHandler().getContext().getObservationService();
    }

    @Override
    public void postSuccessAction() {
        for (int i = 0; i < rows.size(); i++) {
            // Writes the changed beans back into their rows, which are clean again after the save.
            rows.get(i).fromBean(surveys.get(i));
            rows.get(i).setDirty(false);
        }
        // Recomputed over all rows, so other unsaved rows keep the modify flag set.
        getModel().setModify(getModel().getRows().stream().anyMatch(SurveyDTO::isDirty));
    }
}
