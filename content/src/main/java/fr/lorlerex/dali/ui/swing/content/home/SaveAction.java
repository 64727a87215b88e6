/*
 * Saves every dirty survey row in one call to the observation service, after checking that both
 * tables are valid. It then refreshes the rows from the saved beans and clears all modified flags.
 */
package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableRowModel;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the changed surveys with their sampling operations; none is saved while one of them, or
 * one of the operations, lacks a required field.
 */
public class SaveAction extends AbstractApplicationAction<HomeUIModel, HomeUI, HomeUIHandler> {

    private List<SurveysTableRowModel> rows;

    private final List<SurveyDTO> saved = new ArrayList<>();

    public SaveAction(HomeUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        if (!getModel().getSurveysTableUIModel().isValid() || !getModel().getOperationsTableUIModel().isValid()) {
            getContext().showErrorMessage(t("dali.home.save.invalid"), null);
            return false;
        }
        // getSurveysToSave first puts edited operations back into their survey, so a survey whose
        // only change is in its operations is dirty and is included.
        rows = getHandler().getSurveysToSave();
        saved.clear();
        rows.forEach(row -> saved.add(row.toBean()));
        return true;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getObservationService().saveSurveys(saved);
    }

    @Override
    public void postSuccessAction() {
        // Pairs rows and saved beans by index, which holds because prepareAction filled both lists
        // in the same order.
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).fromBean(saved.get(i));
            rows.get(i).setDirty(false);
        }
        getModel().getSurveysTableUIModel().setModify(false);
        getModel().getOperationsTableUIModel().setModify(false);
    }
}
