/*
 * Saves the dirty rows of a referential table. prepareAction shows an error and stops when the
 * model is invalid; otherwise it picks the dirty rows and turns each one into a bean. doAction
 * sends those beans to the referential service. postSuccessAction copies each bean back into its
 * row, clears the dirty flags and the modified state, then reloads the editors and the menu.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the entries created or changed in a referential table; none is saved while a row lacks a
 * required value.
 */
public class SaveReferentialAction<B extends BaseReferentialDTO, R extends AbstractReferentialRowModel<B, R>>
        extends AbstractApplicationAction<ReferentialUIModel<B, R>, AbstractReferentialUI<B, R, ?, ?>, AbstractReferentialUIHandler<B, R>> {

    private List<R> rows;

    /**
     * Built in the same order as rows, so index i of saved belongs to row i; postSuccessAction
     * relies on that pairing.
     */
    private List<B> saved;

    public SaveReferentialAction(AbstractReferentialUIHandler<B, R> handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        if (!getModel().isValid()) {
            getContext().showErrorMessage(t("dali.referential.save.invalid"), null);
            return false;
        }
        // When no row is dirty, both lists are empty and the service gets an empty list.
        rows = getModel().getRows().stream().filter(R::isDirty).toList();
        saved = rows.stream().map(R::toBean).toList();
        return true;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getReferentialService().saveReferentials(getHandler().getEntryType(), saved);
    }

    @Override
    public void postSuccessAction() {
        for (int i = 0; i < rows.size(); i++) {
            // The row takes back the bean as it stands after the save.
            rows.get(i).fromBean(saved.get(i));
            rows.get(i).setDirty(false);
        }
        // Every dirty row was saved, so the screen is left unmodified.
        getModel().setModify(false);
        getHandler().loadEditors();
        getHandler().getMenuHandler().loadData();
    }
}
