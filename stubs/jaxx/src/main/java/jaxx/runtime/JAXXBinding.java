// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime;

/**
 * A data binding of a generated UI, known by its id.
 */
public interface JAXXBinding {

  String getId();

  /** Starts listening to the binding's sources. */
  void applyDataBinding();

  /** Pushes the sources' current values into the target. */
  void processDataBinding();

  /** Stops listening to the binding's sources. */
  void removeDataBinding();
}
