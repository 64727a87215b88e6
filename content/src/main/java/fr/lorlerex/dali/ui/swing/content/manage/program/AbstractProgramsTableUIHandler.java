package fr.lorlerex.dali.ui.swing.content.manage.program;

import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLayer;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.function.Function;

/**
 * Base of the handlers of the tables of the programs screen: rows that a rule refuses are shown
 * in red, a table may take the whole screen, and elements are chosen in a dialog.
 */
public abstract class AbstractProgramsTableUIHandler<R extends AbstractDaliRowUIModel<?, R>, M extends AbstractDaliTableUIModel<?, R, M>, UI extends DaliUI<M, ?>>
        extends AbstractDaliTableUIHandler<R, M, UI> {

    /** Background of the rows that cannot be saved. */
    public static final Color INVALID_ROW_COLOR = new Color(255, 204, 204);

    /** The programs screen that holds this table. */
    public ProgramsUI getProgramsUI() {
        return ui.getContextValue(ProgramsUI.class, ApplicationUIUtil.PARENT_UI);
    }

    @Override
    protected void initTable(SwingTable table, AbstractDaliTableModel<R> tableModel) {
        super.initTable(table, tableModel);
        // adapter.row is a view index: it is converted before the model entry is read, and indexes
        // past the model's rows are left unpainted.
        table.addHighlighter(new ColorHighlighter((renderer, adapter) -> adapter.row < tableModel.getRowCount()
                && !tableModel.getEntry(adapter.convertRowIndexToModel(adapter.row)).isValid(), INVALID_ROW_COLOR, null));
    }

    /** Blocks the table while its model loads: the layer UI goes on the layer around its pane. */
    @SuppressWarnings("unchecked")
    protected void installBlockingLayer(JComponent pane, WaitBlockingLayerUI layerUI) {
        // A pane that is not wrapped in a JLayer gets no blocking layer.
        if (pane.getParent() instanceof JLayer<?> layer) {
            ((JLayer<JComponent>) layer).setUI(layerUI);
        }
    }

    /** Checks the row again, as after a change of its content made elsewhere. */
    public void checkRow(R row) {
        // The flag is set before updateValid so the table's validity counts it; the repaint
        // updates the red rows.
        row.setValid(isRowValid(row));
        updateValid();
        getTable().repaint();
    }

    /**
     * Shows the table alone in the screen while the button is selected (the other tables are
     * hidden), all the tables else.
     */
    public void toggleFullScreen(JComponent tablePanel, AbstractButton button) {
        // When the pane is wrapped, the layer is the child of the content, so it is the component
        // kept visible.
        Component box = tablePanel.getParent() instanceof JLayer<?> layer ? layer : tablePanel;
        Container content = box.getParent();
        // Not yet in a container: there is nothing to hide or show.
        if (content == null) {
            return;
        }
        for (Component component : content.getComponents()) {
            if (component != box) {
                // Selected hides the siblings; deselected shows them all again.
                component.setVisible(!button.isSelected());
            }
        }
        // Visibility changes the layout, hence the revalidate.
        content.revalidate();
        content.repaint();
    }

    /**
     * Lets the user choose elements among others in a dialog; null when the dialog is cancelled.
     *
     * @param universe the elements that may be chosen
     * @param selected the elements chosen at first
     * @param label    the text shown for an element
     */
    protected <B> List<B> chooseElements(String title, List<B> universe, List<B> selected, Function<B, String> label) {
        // The main window owns the dialog; its result is read once setVisible returns.
        SelectElementsDialog<B> dialog = new SelectElementsDialog<>(getContext().getMainUI(), title, universe, selected, label);
        dialog.setLocationRelativeTo(getContext().getMainUI());
        dialog.setVisible(true);
        return dialog.getResult();
    }
}
