// Stands in for the outside nuiton-validator library, which no registry here serves.
package org.nuiton.validator;

/**
 * The scope of a validation rule, most severe first. FATAL and ERROR make a bean invalid;
 * WARNING and INFO only inform.
 */
public enum NuitonValidatorScope {
  FATAL,
  ERROR,
  WARNING,
  INFO
}
