/*
 * Binds a table column by name to a JavaBeans property of the row, along with its translated
 * header and tooltip, its value class and whether a row must fill it. Values are read and written
 * by reflection on each call, through a new PropertyDescriptor on the row's runtime class. The
 * header texts are translated again on each call. The mandatory flag can only be set through the
 * second factory.
 */
package fr.lorlerex.dali.ui.swing.util.table;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import static org.nuiton.i18n.I18n.t;

/**
 * A column of a table: the row property it shows, its header and its type.
 */
public class DaliColumnIdentifier<R> {

    /**
     * Must be non-empty, since the accessor names are built from its first character.
     */
    private final String propertyName;

    /**
     * Translated by t on each getHeader call, not once at construction.
     */
    private final String headerI18nKey;

    private final String headerTipI18nKey;

    /**
     * Given to the table as the column class, which the table uses to pick its default renderer
     * and editor, such as those registered by setEditor.
     */
    private final Class<?> propertyType;

    private final boolean mandatory;

    private DaliColumnIdentifier(String propertyName, String headerI18nKey, String headerTipI18nKey,
                                 Class<?> propertyType, boolean mandatory) {
        this.propertyName = propertyName;
        this.headerI18nKey = headerI18nKey;
        this.headerTipI18nKey = headerTipI18nKey;
        this.propertyType = propertyType;
        this.mandatory = mandatory;
    }

    /**
     * A column that rows may leave empty.
     */
    public static <R> DaliColumnIdentifier<R> newId(String propertyName, String headerI18nKey,
                                                    String headerTipI18nKey, Class<?> propertyType) {
        return new DaliColumnIdentifier<>(propertyName, headerI18nKey, headerTipI18nKey, propertyType, false);
    }

    /** A column that a row must fill to be valid. */
    public static <R> DaliColumnIdentifier<R> newMandatoryId(String propertyName, String headerI18nKey,
                                                             String headerTipI18nKey, Class<?> propertyType) {
        return new DaliColumnIdentifier<>(propertyName, headerI18nKey, headerTipI18nKey, propertyType, true);
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getHeader() {
        return t(headerI18nKey);
    }

    public String getHeaderTip() {
        return t(headerTipI18nKey);
    }

    public Class<?> getPropertyType() {
        return propertyType;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public Object getValue(R row) {
        try {
            // The getter name is passed explicitly so that an is-getter wins over a get-getter,
            // and the null setter name leaves the descriptor read-only, so read-only properties
            // can still be shown.
            return new PropertyDescriptor(propertyName, row.getClass(), getterName(row), null).getReadMethod().invoke(row);
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            // Checked reflection failures become one unchecked exception that names the property
            // and the row class.
            throw new IllegalStateException("Cannot read " + propertyName + " of " + row.getClass().getName(), e);
        }
    }

    public void setValue(R row, Object value) {
        try {
            // This constructor looks up both a getter and a setter named after the property, and
            // throws IntrospectionException if either one is missing.
            new PropertyDescriptor(propertyName, row.getClass()).getWriteMethod().invoke(row, value);
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot write " + propertyName + " of " + row.getClass().getName(), e);
        }
    }

    private String getterName(R row) {
        // For example, "comment" gives "Comment", so the candidates are isComment and then
        // getComment.
        String suffix = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
        try {
            // getMethod only finds public methods, inherited ones included, that take no
            // arguments; its return type is not checked here.
            row.getClass().getMethod("is" + suffix);
            return "is" + suffix;
        } catch (NoSuchMethodException e) {
            return "get" + suffix;
        }
    }

    @Override
    public String toString() {
        // The property name also serves as the column's text form.
        return propertyName;
    }
}
