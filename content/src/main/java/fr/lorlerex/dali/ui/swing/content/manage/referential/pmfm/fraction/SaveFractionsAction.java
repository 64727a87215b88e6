/*
 * Saves the changed fraction rows in three steps: prepareAction, doAction, then postSuccessAction.
 * prepareAction checks that the rows are valid and takes a snapshot of the dirty rows and their
 * beans. doAction sends the beans to the referential service. postSuccessAction loads the beans
 * back into their rows and resets the modified state. The two list fields carry the snapshot from
 * one step to the next.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction;

import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialUIModel;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the fractions created or changed in the table, and links each one to the matrices chosen
 * for it; none is saved while a row lacks a required value.
 */
public class SaveFractionsAction extends AbstractApplicationAction<ReferentialUIModel<FractionDTO, ManageFractionsRowModel>,
        AbstractReferentialUI<FractionDTO, ManageFractionsRowModel, ?, ?>, ManageFractionsUIHandler> {

    private List<ManageFractionsRowModel> rows;

    private List<FractionDTO> saved;

    public SaveFractionsAction(ManageFractionsUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        if (!getModel().isValid()) {
            getContext().showErrorMessage(t("dali.referential.save.invalid"), null);
            return false;
        }
        // Only dirty rows are kept; if none is dirty, both lists are empty.
        rows = getModel().getRows().stream().filter(ManageFractionsRowModel::isDirty).toList();
        // The beans follow the rows index for index: dirty rows r1 and r3 give beans b1 and b3 at
        // positions 0 and 1.
        saved = rows.stream().map(ManageFractionsRowModel::toBean).toList();
        return true;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getReferentialService().saveFractions(saved);
    }

    @Override
    public void postSuccessAction() {
        for (int i = 0; i < rows.size(); i++) {
            // Pairs by that shared index, so each row reloads from its own saved bean.
            rows.get(i).fromBean(saved.get(i));
            rows.get(i).setDirty(false);
        }
        getModel().setModify(false);
        // Asks the menu handler to load its data again after the save.
        getHandler().getMenuHandler().loadData();
    }
}
