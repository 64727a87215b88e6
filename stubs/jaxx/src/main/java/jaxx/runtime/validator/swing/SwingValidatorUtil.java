// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.validator.swing;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import jaxx.runtime.JAXXValidator;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;

/**
 * Reads the validator annotations of a UI's fields.
 */
public final class SwingValidatorUtil {

  private SwingValidatorUtil() {
  }

  /** The ids of the UI's fields marked {@link Validator}. */
  public static List<String> detectValidators(JAXXValidator ui) {
    List<String> ids = new ArrayList<>();
    for (Field field : fields(ui.getClass())) {
      Validator validator = field.getAnnotation(Validator.class);
      if (validator != null) {
        ids.add(validator.validatorId());
      }
    }
    return ids;
  }

  /** Registers the editor of each field marked {@link ValidatorField} with its validator. */
  public static void detectValidatorFields(JAXXValidator ui) {
    for (Field field : fields(ui.getClass())) {
      ValidatorField meta = field.getAnnotation(ValidatorField.class);
      if (meta == null) {
        continue;
      }
      SwingValidator<?> validator = ui.getValidator(meta.validatorId());
      if (validator == null) {
        throw new IllegalStateException("No validator " + meta.validatorId() + " in " + ui.getClass().getName());
      }
      if (value(ui, meta.editorName()) instanceof JComponent editor) {
        validator.setFieldRepresentation(meta.propertyName(), editor);
      }
    }
  }

  /** Shows the failed rules of the UI's validators on the editors of its fields. */
  public static void installUI(JAXXValidator ui) {
    ui.registerValidatorFields();
  }

  private static List<Field> fields(Class<?> type) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
      fields.addAll(List.of(c.getDeclaredFields()));
    }
    return fields;
  }

  private static Object value(Object ui, String fieldName) {
    for (Field field : fields(ui.getClass())) {
      if (field.getName().equals(fieldName)) {
        try {
          field.setAccessible(true);
          return field.get(ui);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException("Cannot read " + fieldName + " of " + ui.getClass().getName(), e);
        }
      }
    }
    throw new IllegalStateException("No field " + fieldName + " in " + ui.getClass().getName());
  }
}
