// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.binding;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXObject;

/**
 * A binding of a generated UI. The subclass listens (applyDataBinding), stops listening
 * (removeDataBinding) and pushes the values (processDataBinding); each change it hears re-runs
 * processDataBinding through the UI, so the UI's guard against re-entry applies.
 */
public abstract class DefaultJAXXBinding implements JAXXBinding, PropertyChangeListener {

  private final JAXXObject source;
  private final String id;

  /**
   * @param defaultBinding true for the bindings that the UI registers itself; every binding here
   *     behaves the same, so the flag is only accepted
   */
  public DefaultJAXXBinding(JAXXObject source, String id, boolean defaultBinding) {
    this.source = source;
    this.id = id;
  }

  /**
   * @param severalSources true when the binding listens to more than one property; accepted only,
   *     like {@code defaultBinding}
   */
  public DefaultJAXXBinding(JAXXObject source, String id, boolean defaultBinding, boolean severalSources) {
    this(source, id, defaultBinding);
  }

  @Override
  public String getId() {
    return id;
  }

  /** The event may be null: the binding is then re-run all the same. */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    source.processDataBinding(id);
  }
}
