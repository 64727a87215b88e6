// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jaxx.runtime.JAXXContext;

/**
 * Values by class and by name (the name may be null). A value not held here is looked up in the
 * parent context.
 */
public class DefaultJAXXContext implements JAXXContext {

  private record Entry(String name, Object value) {
  }

  /** The most recently set first. */
  private final List<Entry> entries = new ArrayList<>();
  private JAXXContext parentContext;

  public void setParentContext(JAXXContext parentContext) {
    this.parentContext = parentContext;
  }

  @Override
  public <T> void setContextValue(T value) {
    setContextValue(value, null);
  }

  /** Replaces the value of the same class held under that name. A null value is ignored. */
  @Override
  public <T> void setContextValue(T value, String name) {
    if (value == null) {
      return;
    }
    entries.removeIf(e -> Objects.equals(e.name(), name) && e.value().getClass() == value.getClass());
    entries.add(0, new Entry(name, value));
  }

  @Override
  public <T> T getContextValue(Class<T> type) {
    return getContextValue(type, null);
  }

  @Override
  public <T> T getContextValue(Class<T> type, String name) {
    for (Entry e : entries) {
      if (Objects.equals(e.name(), name) && type.isInstance(e.value())) {
        return type.cast(e.value());
      }
    }
    return parentContext == null ? null : parentContext.getContextValue(type, name);
  }

  @Override
  public <T> void removeContextValue(Class<T> type) {
    removeContextValue(type, null);
  }

  /** Removes the values held here (not the parent's) under that name that are {@code type}s. */
  @Override
  public <T> void removeContextValue(Class<T> type, String name) {
    entries.removeIf(e -> Objects.equals(e.name(), name) && type.isInstance(e.value()));
  }
}
