// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime;

import java.awt.Container;
import java.util.Map;

/**
 * A generated UI: its objects by id, its data bindings and its context.
 */
public interface JAXXObject extends JAXXContext {

  Object getObjectById(String id);

  Map<String, Object> get$objectMap();

  JAXXBinding getDataBinding(String bindingId);

  JAXXBinding[] getDataBindings();

  void registerDataBinding(JAXXBinding binding);

  void applyDataBinding(String bindingId);

  void processDataBinding(String bindingId);

  void processDataBinding(String bindingId, boolean force);

  void removeDataBinding(String bindingId);

  void firePropertyChange(String propertyName, Object oldValue, Object newValue);

  JAXXContext getDelegateContext();

  <O extends Container> O getParentContainer(Class<O> type);

  <O extends Container> O getParentContainer(Object source, Class<O> type);
}
