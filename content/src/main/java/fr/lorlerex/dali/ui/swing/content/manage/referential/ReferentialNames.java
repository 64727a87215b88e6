package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import org.jdesktop.swingx.renderer.DefaultTableRenderer;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import java.awt.Component;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Shows referential entries by their names, in table cells, cell editors and combos.
 */
public final class ReferentialNames {

    private ReferentialNames() {
    }

    /** The name of an entry, the names of a collection of entries, else the value's text. */
    public static String nameOf(Object value) {
        if (value instanceof BaseReferentialDTO entry) {
            // A null name shows as an empty text.
            return Objects.toString(entry.getName(), "");
        }
        if (value instanceof Collection<?> values) {
            // Entries A and B give "A, B"; nested collections are flattened the same way.
            return values.stream().map(ReferentialNames::nameOf).collect(Collectors.joining(", "));
        }
        // Null shows as an empty text.
        return value == null ? "" : value.toString();
    }

    /** A list renderer writing the names of the entries. */
    public static DefaultListCellRenderer listRenderer() {
        return new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                // Only the shown value changes; the default renderer still draws selection and
                // focus.
                return super.getListCellRendererComponent(list, nameOf(value), index, isSelected, cellHasFocus);
            }
        };
    }

    /** Shows the entries of the combos by their names. */
    public static void renderNames(ExtendedComboBox<?>... combos) {
        for (ExtendedComboBox<?> combo : combos) {
            // Each combo gets its own renderer.
            combo.setRenderer(listRenderer());
        }
    }

    /**
     * Edits the cells of a type with a combo of the entries (and an empty choice), cells and
     * choices showing the entries' names.
     */
    public static <T> void setNamedEditor(AbstractDaliTableUIHandler<?, ?, ?> handler, Class<T> type, List<? extends T> entries) {
        handler.setEditor(type, entries);
        ((JComboBox<?>) ((DefaultCellEditor) handler.getTable().getDefaultEditor(type)).getComponent()).setRenderer(listRenderer());
        // Cells show the names outside edition too.
        handler.getTable().setDefaultRenderer(type, new DefaultTableRenderer(ReferentialNames::nameOf));
    }
}
