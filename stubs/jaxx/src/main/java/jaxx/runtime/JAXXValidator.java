// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime;

import java.util.List;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * A generated UI that holds validators.
 */
public interface JAXXValidator {

  /** Returns the validator of that id, or null. */
  SwingValidator<?> getValidator(String validatorId);

  List<String> getValidatorIds();

  /** Registers the editors of the UI's {@code @ValidatorField} fields with their validators. */
  void registerValidatorFields();
}
