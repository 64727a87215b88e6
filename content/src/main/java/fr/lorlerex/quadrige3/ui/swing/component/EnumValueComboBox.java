package fr.lorlerex.quadrige3.ui.swing.component;

import javax.swing.JComboBox;

/**
 * A combo box of the constants of an enumeration, shown by their toString(); the first is chosen.
 *
 * @param <E> the enumeration
 */
public class EnumValueComboBox<E extends Enum<E>> extends JComboBox<E> {

    private final Class<E> enumType;

    public EnumValueComboBox(Class<E> enumType) {
        // The items are fixed here; JComboBox selects the first item when the array is not empty.
        super(enumType.getEnumConstants());
        this.enumType = enumType;
    }

    public Class<E> getEnumType() {
        return enumType;
    }

    /** The chosen constant, or null. */
    public E getSelectedValue() {
        // Class.cast passes null through; a non-editable combo only selects items from its own
        // list.
        return enumType.cast(getSelectedItem());
    }

    public void setSelectedValue(E value) {
        setSelectedItem(value);
    }
}
