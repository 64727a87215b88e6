// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import jaxx.runtime.context.DefaultJAXXContext;

/**
 * Helpers that the generated UIs call while they build themselves.
 */
public final class JAXXUtil {

  /**
   * The listeners made by getEventListener, by target, then by listener type and methods. Weak
   * on both sides: a target or a listener no longer in use is forgotten.
   */
  private static final Map<Object, Map<String, WeakReference<Object>>> LISTENERS = new WeakHashMap<>();

  private JAXXUtil() {
  }

  /**
   * Gives the UI's delegate context {@code parent} as its parent, so the parent's values can be
   * reached from the UI.
   */
  public static void initContext(JAXXObject ui, JAXXContext parent) {
    if (!(ui.getDelegateContext() instanceof DefaultJAXXContext context)) {
      throw new IllegalArgumentException("The delegate context of " + ui.getClass().getName()
          + " is not a DefaultJAXXContext");
    }
    context.setParentContext(parent);
  }

  /** Applies each binding of {@code bindingIds}, through the UI's own applyDataBinding. */
  public static void applyDataBinding(JAXXObject ui, Collection<String> bindingIds) {
    for (String id : new ArrayList<>(bindingIds)) {
      ui.applyDataBinding(id);
    }
  }

  /**
   * The generated UIs carry their descriptor in a compressed form. None is decoded: nothing at
   * run time reads a descriptor, so this returns an empty one and holds no decoder.
   */
  public static JAXXObjectDescriptor decodeCompressedJAXXObjectDescriptor(String compressed) {
    return new JAXXObjectDescriptor();
  }

  /**
   * Returns a listener whose method {@code listenerMethod} calls {@code target}'s method
   * {@code targetMethod} with the event; its other methods do nothing. While a listener is in use,
   * the same arguments give back that same listener, so that it can be removed with a new call.
   */
  public static <L> L getEventListener(Class<L> listenerType, String listenerMethod, Object target,
      String targetMethod) {
    String key = listenerType.getName() + "." + listenerMethod + ">" + targetMethod;
    synchronized (LISTENERS) {
      Map<String, WeakReference<Object>> made = LISTENERS.computeIfAbsent(target, t -> new HashMap<>());
      WeakReference<Object> reference = made.get(key);
      Object listener = reference == null ? null : reference.get();
      if (listener == null) {
        listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] {listenerType},
            new Forward(listenerMethod, target, findMethod(target.getClass(), targetMethod)));
        made.put(key, new WeakReference<>(listener));
      }
      return listenerType.cast(listener);
    }
  }

  /** Same, with every method of the listener calling {@code target}'s method. */
  public static <L> L getEventListener(Class<L> listenerType, Object target, String targetMethod) {
    return getEventListener(listenerType, null, target, targetMethod);
  }

  private static Method findMethod(Class<?> type, String name) {
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      for (Method m : c.getDeclaredMethods()) {
        if (m.getName().equals(name) && m.getParameterCount() == 1) {
          m.setAccessible(true);
          return m;
        }
      }
    }
    throw new IllegalArgumentException("No method " + name + "(event) in " + type.getName());
  }

  /** Forwards a listener method (every one when {@code listenerMethod} is null) to the target. */
  private record Forward(String listenerMethod, Object target, Method method)
      implements InvocationHandler {

    @Override
    public Object invoke(Object proxy, Method called, Object[] args) throws Throwable {
      switch (called.getName()) {
        case "equals":
          return proxy == args[0];
        case "hashCode":
          return System.identityHashCode(proxy);
        case "toString":
          return "listener calling " + method.getName() + " on " + target;
        default:
          if (listenerMethod == null || listenerMethod.equals(called.getName())) {
            try {
              method.invoke(target, args[0]);
            } catch (InvocationTargetException e) {
              throw e.getCause();
            }
          }
          return null;
      }
    }
  }
}
