/*
 * The constructor fills the two date pickers and the department combo from its arguments. The
 * caller shows the dialog and afterwards reads the three values back, checking isValidated first.
 * Both buttons close the dialog, but only the validate button sets the flag.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.locations;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.swing.Table;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.time.LocalDate;
import java.util.List;
import java.util.Vector;

import static org.nuiton.i18n.I18n.t;

/**
 * A modal dialog giving the period (start and end dates) and the sampling department of locations
 * in a strategy; empty dates and department take the locations out of the strategy.
 */
public class UpdatePeriodDialog extends JDialog {

    private final JLocalDatePicker startDatePicker = new JLocalDatePicker();

    private final JLocalDatePicker endDatePicker = new JLocalDatePicker();

    private final JComboBox<DepartmentDTO> departmentCombo;

    private final JButton validButton = new JButton(t("dali.common.validate"));

    private final JButton cancelButton = new JButton(t("dali.common.cancel"));

    /**
     * This flag is false by default and stays false when the dialog is cancelled or closed from
     * its window frame.
     */
    private boolean validated;

    public UpdatePeriodDialog(Window owner, List<DepartmentDTO> departments, LocalDate startDate, LocalDate endDate,
                              DepartmentDTO department) {
        // With APPLICATION_MODAL, setVisible(true) blocks until the dialog is disposed, so the
        // caller can read the results on the very next line.
        super(owner, t("dali.program.location.periods"), ModalityType.APPLICATION_MODAL);
        Vector<DepartmentDTO> items = new Vector<>(departments);
        // The null entry at index 0 gives the combo an empty choice, which is how the department
        // is cleared.
        items.add(0, null);
        departmentCombo = new JComboBox<>(items);
        startDatePicker.setLocalDate(startDate);
        endDatePicker.setLocalDate(endDate);
        // A null department selects the empty entry. On a non-editable combo, a department that
        // equals no list item leaves the empty entry selected.
        departmentCombo.setSelectedItem(department);
        Table fields = new Table();
        add(fields, 0, new JLabel(t("dali.program.location.startDate")), startDatePicker);
        add(fields, 1, new JLabel(t("dali.program.location.endDate")), endDatePicker);
        add(fields, 2, new JLabel(t("dali.program.location.department")), departmentCombo);
        validButton.setIcon(SwingUtil.createActionIcon("accept"));
        cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
        validButton.addActionListener(event -> {
            // The flag is set before dispose(), so it is already true when the caller's
            // setVisible(true) returns.
            validated = true;
            dispose();
        });
        cancelButton.addActionListener(event -> dispose());
        // GridLayout(1, 0) puts the buttons in one row at equal widths, with cancel to the left of
        // validate.
        JPanel buttons = new JPanel(new GridLayout(1, 0));
        buttons.add(cancelButton);
        buttons.add(validButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.PAGE_END);
        // pack() sizes the dialog to the preferred sizes of the fields and buttons.
        pack();
    }

    /**
     * Each field takes one grid row. The label goes in column 0 with no extra width, and the
     * editor goes in column 1 with weightx 1, so only the editors grow when the dialog is widened.
     * setLabelFor links each label to its editor.
     */
    private static void add(Table fields, int row, JLabel label, java.awt.Component editor) {
        label.setLabelFor(editor);
        fields.add(label, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3), 0, 0));
        fields.add(editor, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(3, 3, 3, 3), 0, 0));
    }

    public JLocalDatePicker getStartDatePicker() {
        return startDatePicker;
    }

    public JLocalDatePicker getEndDatePicker() {
        return endDatePicker;
    }

    public JComboBox<DepartmentDTO> getDepartmentCombo() {
        return departmentCombo;
    }

    public JButton getValidButton() {
        return validButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /** True once the user validated the dialog. */
    public boolean isValidated() {
        return validated;
    }

    /**
     * The pickers are read as they stand, so the values are those last shown even after a cancel;
     * only isValidated tells the two cases apart.
     */
    public LocalDate getStartDate() {
        return startDatePicker.getLocalDate();
    }

    public LocalDate getEndDate() {
        return endDatePicker.getLocalDate();
    }

    public DepartmentDTO getDepartment() {
        // This returns null when the empty entry is selected.
        return (DepartmentDTO) departmentCombo.getSelectedItem();
    }
}
