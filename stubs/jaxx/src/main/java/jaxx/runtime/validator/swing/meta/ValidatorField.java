// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.validator.swing.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a UI field: the UI's field {@code editorName} edits the property {@code propertyName} of
 * the bean of validator {@code validatorId}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ValidatorField {

  String validatorId();

  String propertyName();

  String editorName();
}
