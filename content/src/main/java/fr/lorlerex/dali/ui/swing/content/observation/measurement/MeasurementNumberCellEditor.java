package fr.lorlerex.dali.ui.swing.content.observation.measurement;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

/**
 * Cell editor of a numerical measurement: the text must be a number with at most the allowed
 * number of decimals; otherwise the field is framed in red and the edit goes on.
 */
public class MeasurementNumberCellEditor extends DefaultCellEditor {

    private final Integer maximumDecimals;

    /**
     * @param maximumDecimals the greatest number of decimals, or null for any
     */
    public MeasurementNumberCellEditor(Integer maximumDecimals) {
        super(new JTextField());
        this.maximumDecimals = maximumDecimals;
        getComponent().setHorizontalAlignment(JTextField.RIGHT);
    }

    @Override
    public JTextField getComponent() {
        return (JTextField) super.getComponent();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The border is reset to black on each edit, which clears the red of an earlier rejected
        // text.
        getComponent().setBorder(BorderFactory.createLineBorder(Color.BLACK));
        // toPlainString shows no exponent: 1E+3 is shown as 1000.
        getComponent().setText(value instanceof BigDecimal decimal ? decimal.toPlainString() : value == null ? "" : value.toString());
        return getComponent();
    }

    /** Whether the text is empty or a number with the allowed number of decimals. */
    public boolean isTextValid() {
        String text = getComponent().getText().trim();
        return text.isEmpty() || parse(text) != null;
    }

    @Override
    public Object getCellEditorValue() {
        String text = getComponent().getText().trim();
        // Empty text gives null, which clears the measurement's value.
        return text.isEmpty() ? null : parse(text);
    }

    @Override
    public boolean stopCellEditing() {
        if (!isTextValid()) {
            // Returning false keeps the editor open with the text as typed.
            getComponent().setBorder(BorderFactory.createLineBorder(Color.RED, 2));
            return false;
        }
        return super.stopCellEditing();
    }

    private BigDecimal parse(String text) {
        try {
            // A comma is accepted as the decimal separator: "1,5" gives 1.5.
            BigDecimal value = new BigDecimal(text.replace(',', '.'));
            // Trailing zeros do not count as decimals. With at most 2 decimals, "1.500" passes
            // (scale 1) and "1.234" fails. A whole number such as 100 gets a negative scale and
            // always passes.
            return maximumDecimals != null && value.stripTrailingZeros().scale() > maximumDecimals ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
