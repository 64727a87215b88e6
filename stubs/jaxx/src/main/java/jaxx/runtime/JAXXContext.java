// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime;

/**
 * Values kept by class and by name (the name may be null).
 */
public interface JAXXContext {

  <T> void setContextValue(T value);

  <T> void setContextValue(T value, String name);

  <T> T getContextValue(Class<T> type);

  /** Returns a value assignable to {@code type} held under {@code name}, or null. */
  <T> T getContextValue(Class<T> type, String name);

  <T> void removeContextValue(Class<T> type);

  <T> void removeContextValue(Class<T> type, String name);
}
