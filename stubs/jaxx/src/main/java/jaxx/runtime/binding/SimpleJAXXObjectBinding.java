// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.binding;

import java.awt.Component;

import jaxx.runtime.JAXXObject;

/**
 * A binding whose sources are properties of the UI itself.
 */
public abstract class SimpleJAXXObjectBinding extends DefaultJAXXBinding {

  private final Component source;
  private final String[] propertyNames;

  /** @param source the UI, a Swing component */
  public SimpleJAXXObjectBinding(JAXXObject source, String id, boolean defaultBinding, String... propertyNames) {
    super(source, id, defaultBinding);
    this.source = (Component) source;
    this.propertyNames = propertyNames;
  }

  @Override
  public void applyDataBinding() {
    for (String name : propertyNames) {
      source.addPropertyChangeListener(name, this);
    }
  }

  @Override
  public void removeDataBinding() {
    for (String name : propertyNames) {
      source.removePropertyChangeListener(name, this);
    }
  }
}
