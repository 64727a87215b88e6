package fr.lorlerex.dali.ui.swing.content.manage.rule;

import fr.lorlerex.dali.ui.swing.content.manage.program.SelectElementsDialog;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.util.List;
import java.util.function.Function;

/**
 * Base of the handlers of the tables of the control rules screen: they reach the screen, and
 * elements are chosen in a dialog.
 */
public abstract class AbstractRulesTableUIHandler<R extends AbstractDaliRowUIModel<?, R>, M extends AbstractDaliTableUIModel<?, R, M>, UI extends DaliUI<M, ?>>
        extends AbstractDaliTableUIHandler<R, M, UI> {

    /** The control rules screen that holds this table. */
    public RulesUI getRulesUI() {
        // The rules screen is found as the parent UI in the context. This works only while the
        // table sits inside a RulesUI.
        return ui.getContextValue(RulesUI.class, ApplicationUIUtil.PARENT_UI);
    }

    /** Lets the user choose elements among others; null when the dialog is cancelled. */
    protected <B> List<B> chooseElements(String title, List<B> universe, List<B> selected, Function<B, String> label) {
        SelectElementsDialog<B> dialog = new SelectElementsDialog<>(getContext().getMainUI(), title, universe, selected, label);
        // The dialog is modal, so this call returns only once it is closed, and the result read
        // next is final.
        getContext().openModalDialog(dialog);
        return dialog.getResult();
    }
}
