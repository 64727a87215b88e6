package fr.lorlerex.dali.ui.swing.content.manage.program.pmfms.edit;

import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

/**
 * Handler of the dialog that edits PMFM strategies: validating gives the choices to every edited
 * PMFM strategy, cancelling leaves them as they were.
 */
public class EditPmfmDialogUIHandler extends AbstractDaliUIHandler<EditPmfmDialogUIModel, EditPmfmDialogUI> {

    @Override
    public void beforeInit(EditPmfmDialogUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new EditPmfmDialogUIModel());
    }

    @Override
    public void afterInit(EditPmfmDialogUI ui) {
        initUI(ui);
    }

    public void valid() {
        EditPmfmDialogUIModel model = getModel();
        for (PmfmStrategyDTO pmfmStrategy : model.getPmfmStrategies()) {
            pmfmStrategy.setSurvey(model.isSurvey());
            pmfmStrategy.setSampling(model.isSampling());
            pmfmStrategy.setGrouping(model.isGrouping());
            pmfmStrategy.setUnique(model.isUnique());
        }
        ui.dispose();
    }

    public void cancel() {
        ui.dispose();
    }
}
