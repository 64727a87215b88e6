/*
 * A modal dialog holding a double list: the stored taxa to pick from, and the group's taxa as the
 * selection. Multi-selection is on, and both lists use ReferentialNames.listRenderer. Validating
 * records the selected list in chosen and closes the dialog. Cancelling only closes it, so a
 * caller reading getChosen afterwards gets null.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup;

import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialNames;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Chooses the taxa that a taxon group holds: the stored taxa on the left, those of the group on
 * the right.
 */
public class TaxonsDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final ExtendedBeanDoubleList<TaxonDTO> doubleList = new ExtendedBeanDoubleList<>();

    private final JButton validButton = new JButton(t("dali.common.validate"));

    private final JButton cancelButton = new JButton(t("dali.common.cancel"));

    /**
     * Stays null until the validate button is pressed; closing the window any other way leaves it
     * null.
     */
    private List<TaxonDTO> chosen;

    public TaxonsDialog(Window owner, List<TaxonDTO> universe, List<TaxonDTO> taxons) {
        // APPLICATION_MODAL blocks input to the application's other windows while the dialog is
        // shown.
        super(owner, t("dali.property.taxonGroup.taxons"), ModalityType.APPLICATION_MODAL);
        doubleList.setBeanType(TaxonDTO.class);
        doubleList.setUseMultiSelect(true);
        doubleList.getUniverseList().setCellRenderer(ReferentialNames.listRenderer());
        doubleList.getSelectedList().setCellRenderer(ReferentialNames.listRenderer());
        // The universe is set before the selection.
        doubleList.setUniverse(universe);
        doubleList.setSelected(taxons);
        validButton.addActionListener(event -> {
            chosen = doubleList.getSelected();
            dispose();
        });
        cancelButton.addActionListener(event -> dispose());
        // One row with as many equal-width columns as buttons: cancel on the left, validate on the
        // right.
        JPanel buttons = new JPanel(new GridLayout(1, 0));
        buttons.add(cancelButton);
        buttons.add(validButton);
        getContentPane().add(doubleList, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.PAGE_END);
    }

    public ExtendedBeanDoubleList<TaxonDTO> getDoubleList() {
        return doubleList;
    }

    public JButton getValidButton() {
        return validButton;
    }

    /** The taxa chosen, or null when the choice was cancelled. */
    public List<TaxonDTO> getChosen() {
        return chosen;
    }
}
