// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.validator.swing;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jaxx.runtime.validator.swing.ui.AbstractValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.validator.NuitonValidatorScope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Validates a bean against the rules of its model class, read from the resource
 * {@code <Model>-validation.xml} beside the class, and also from
 * {@code <Model>-<context>-validation.xml} when a context is given and that resource exists:
 *
 * <pre>
 * &lt;validation&gt;
 *   &lt;required field="name" message="dali.validator.name.required"/&gt;
 *   &lt;check field="latitudeMin" property="latitudeValid" message="dali.validator.latitude" scope="WARNING"/&gt;
 * &lt;/validation&gt;
 * </pre>
 *
 * {@code required}: the field is not null, not a blank string, not an empty collection or map.
 * {@code check}: the boolean property is true; the message goes to {@code field} (by default the
 * property itself). {@code message} is an i18n key; {@code scope} is FATAL, ERROR (the default),
 * WARNING or INFO, and only FATAL and ERROR make the bean invalid.
 *
 * <p>The validator re-validates on each property change of its bean, fires the property change
 * "valid", and marks the editors of the failed fields (tool tip, and the validation UI installed
 * on the layer around the editor).
 */
public class SwingValidator<B> {

  private static final Log log = LogFactory.getLog(SwingValidator.class);
  /** Client property keeping an editor's own tool tip while it shows the messages. */
  private static final String OWN_TOOL_TIP = "SwingValidator.toolTipText";

  private record Rule(String field, Method read, boolean required, String message, NuitonValidatorScope scope) {

    boolean fails(Object bean) {
      Object value;
      try {
        value = read.invoke(bean);
      } catch (IllegalAccessException | InvocationTargetException e) {
        throw new IllegalStateException("Cannot read " + read.getName() + " of " + bean, e);
      }
      if (!required) {
        return !Boolean.TRUE.equals(value);
      }
      return value == null
          || value instanceof CharSequence text && text.toString().isBlank()
          || value instanceof Collection<?> collection && collection.isEmpty()
          || value instanceof Map<?, ?> map && map.isEmpty();
    }
  }

  private final List<Rule> rules;
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private final PropertyChangeListener beanListener = event -> validate(false);
  private final Map<String, JComponent> editors = new LinkedHashMap<>();
  private final Map<String, AbstractValidationUI> uis = new HashMap<>();
  private Class<? extends AbstractValidationUI> uiClass;
  private B bean;
  private volatile Map<String, List<Rule>> failures = Map.of();
  private volatile boolean valid = true;

  private SwingValidator(List<Rule> rules) {
    this.rules = rules;
  }

  /**
   * @param scopes the scopes of the rules to check; none means all of them
   */
  public static <B> SwingValidator<B> newValidator(Class<B> type, String context, NuitonValidatorScope... scopes) {
    List<Rule> rules = new ArrayList<>();
    boolean found = readRules(type, type.getSimpleName() + "-validation.xml", rules);
    if (context != null) {
      found |= readRules(type, type.getSimpleName() + "-" + context + "-validation.xml", rules);
    }
    if (!found) {
      log.warn("No validation rules for " + type.getName());
    }
    List<NuitonValidatorScope> kept = List.of(scopes);
    rules.removeIf(rule -> !kept.isEmpty() && !kept.contains(rule.scope()));
    return new SwingValidator<>(rules);
  }

  /** Validates {@code bean}, then again on each of its property changes. */
  public void setBean(B bean) {
    if (this.bean != null) {
      listen(this.bean, "removePropertyChangeListener");
    }
    this.bean = bean;
    if (bean != null) {
      listen(bean, "addPropertyChangeListener");
    }
    validate(true);
  }

  /** True when no FATAL or ERROR rule fails. */
  public boolean isValid() {
    return valid;
  }

  /** The message keys of the failed rules of that field. */
  public List<String> getMessages(String field) {
    return failures.getOrDefault(field, List.of()).stream().map(Rule::message).toList();
  }

  /** The class of the validation UI installed on the layer around each editor. */
  public void setUiClass(Class<? extends AbstractValidationUI> uiClass) {
    this.uiClass = uiClass;
    editors.forEach(this::install);
    onEventThread(this::markEditors);
  }

  /** Shows the messages of {@code field} on {@code editor}. */
  public void setFieldRepresentation(String field, JComponent editor) {
    editors.put(field, editor);
    install(field, editor);
    onEventThread(() -> mark(field, editor));
  }

  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    changes.addPropertyChangeListener(propertyName, listener);
  }

  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    changes.removePropertyChangeListener(propertyName, listener);
  }

  /** On a new bean "valid" fires even when unchanged, so that its listeners follow that bean. */
  private void validate(boolean newBean) {
    Map<String, List<Rule>> found = new LinkedHashMap<>();
    if (bean != null) {
      for (Rule rule : rules) {
        if (rule.fails(bean)) {
          found.computeIfAbsent(rule.field(), field -> new ArrayList<>()).add(rule);
        }
      }
    }
    boolean old = valid;
    failures = found;
    valid = found.values().stream().flatMap(List::stream)
        .noneMatch(rule -> rule.scope().compareTo(NuitonValidatorScope.ERROR) <= 0);
    changes.firePropertyChange("valid", newBean ? null : (Boolean) old, (Boolean) valid);
    onEventThread(this::markEditors);
  }

  private void listen(Object bean, String methodName) {
    try {
      bean.getClass().getMethod(methodName, PropertyChangeListener.class).invoke(bean, beanListener);
    } catch (NoSuchMethodException e) {
      // A bean without property change listeners is validated once, when it is set.
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw new IllegalStateException("Cannot call " + methodName + " on " + bean, e);
    }
  }

  @SuppressWarnings("unchecked")
  private void install(String field, JComponent editor) {
    if (uiClass == null || !(editor.getParent() instanceof JLayer<?> layer)) {
      return;
    }
    try {
      AbstractValidationUI ui = uiClass.getDeclaredConstructor().newInstance();
      ((JLayer<JComponent>) layer).setUI(ui);
      uis.put(field, ui);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + uiClass.getName(), e);
    }
  }

  private void markEditors() {
    editors.forEach(this::mark);
  }

  private void mark(String field, JComponent editor) {
    List<Rule> failed = failures.getOrDefault(field, List.of());
    NuitonValidatorScope scope = failed.stream().map(Rule::scope).min(Comparator.naturalOrder()).orElse(null);
    AbstractValidationUI ui = uis.get(field);
    if (ui != null) {
      ui.setScope(scope);
    }
    if (scope != null) {
      if (editor.getClientProperty(OWN_TOOL_TIP) == null) {
        String own = editor.getToolTipText();
        editor.putClientProperty(OWN_TOOL_TIP, own == null ? "" : own);
      }
      editor.setToolTipText(failed.stream().map(rule -> translate(rule.message()))
          .collect(Collectors.joining("<br>", "<html>", "</html>")));
    } else if (editor.getClientProperty(OWN_TOOL_TIP) instanceof String own) {
      editor.putClientProperty(OWN_TOOL_TIP, null);
      editor.setToolTipText(own.isEmpty() ? null : own);
    }
  }

  private static void onEventThread(Runnable task) {
    if (SwingUtilities.isEventDispatchThread()) {
      task.run();
    } else {
      SwingUtilities.invokeLater(task);
    }
  }

  /** Translates a message key with the program's i18n library when it is on the class path. */
  private static String translate(String key) {
    try {
      return (String) Class.forName("org.nuiton.i18n.I18n").getMethod("t", String.class, Object[].class)
          .invoke(null, key, new Object[0]);
    } catch (ReflectiveOperationException | LinkageError e) {
      return key;
    }
  }

  private static boolean readRules(Class<?> type, String resource, List<Rule> rules) {
    URL url = type.getResource(resource);
    if (url == null) {
      return false;
    }
    try (InputStream in = url.openStream()) {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
      for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
        if (node instanceof Element element) {
          rules.add(rule(type, element, url));
        }
      }
    } catch (IOException | ParserConfigurationException | SAXException e) {
      throw new IllegalStateException("Cannot read " + url, e);
    }
    return true;
  }

  private static Rule rule(Class<?> type, Element element, URL url) {
    boolean required = switch (element.getTagName()) {
      case "required" -> true;
      case "check" -> false;
      default -> throw new IllegalStateException("Unknown rule " + element.getTagName() + " in " + url);
    };
    String field = element.getAttribute("field");
    String property = required ? field : element.getAttribute("property");
    String scope = element.getAttribute("scope");
    return new Rule(field.isEmpty() ? property : field, readMethod(type, property, url), required,
        element.getAttribute("message"),
        scope.isEmpty() ? NuitonValidatorScope.ERROR : NuitonValidatorScope.valueOf(scope));
  }

  private static Method readMethod(Class<?> type, String property, URL url) {
    try {
      for (PropertyDescriptor descriptor : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
        if (descriptor.getName().equals(property) && descriptor.getReadMethod() != null) {
          Method read = descriptor.getReadMethod();
          read.setAccessible(true);
          return read;
        }
      }
    } catch (IntrospectionException e) {
      throw new IllegalStateException("Cannot read the properties of " + type.getName(), e);
    }
    throw new IllegalStateException("No readable property '" + property + "' in " + type.getName()
        + " for " + url);
  }
}
