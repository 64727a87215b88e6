package jaxx.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JPanel;

import jaxx.runtime.binding.SimpleJAXXObjectBinding;
import jaxx.runtime.context.DefaultJAXXContext;

import org.junit.Test;

/**
 * The bindings, contexts and event listeners that the generated UIs rely on.
 */
public class JaxxRuntimeTest {

  @Test
  public void bindingFollowsItsSourceUntilRemoved() {
    TestUI ui = new TestUI();
    int[] runs = {0};
    ui.registerDataBinding(new SimpleJAXXObjectBinding(ui, "label.text", true, "title") {
      @Override
      public void processDataBinding() {
        runs[0]++;
      }
    });
    JAXXUtil.applyDataBinding(ui, List.of("label.text"));
    assertEquals("applying runs the binding once", 1, runs[0]);
    ui.firePropertyChange("title", "a", "b");
    assertEquals(2, runs[0]);
    ui.firePropertyChange("other", "a", "b");
    assertEquals(2, runs[0]);
    ui.removeDataBinding("label.text");
    ui.firePropertyChange("title", "b", "c");
    assertEquals(2, runs[0]);
  }

  @Test
  public void contextFindsValuesByClassAndNameThroughItsParent() {
    DefaultJAXXContext parent = new DefaultJAXXContext();
    parent.setContextValue("from parent");
    parent.setContextValue(42, "answer");
    TestUI ui = new TestUI();
    JAXXUtil.initContext(ui, parent);

    assertEquals("from parent", ui.getContextValue(String.class));
    assertEquals(42, ui.getContextValue(Number.class, "answer"));
    assertNull(ui.getContextValue(Number.class));
    ui.setContextValue("local");
    assertEquals("local", ui.getContextValue(CharSequence.class));
    ui.removeContextValue(String.class);
    assertEquals("from parent", ui.getContextValue(String.class));
  }

  @Test
  public void eventListenerCallsTheNamedMethodOnly() {
    List<Object> events = new ArrayList<>();
    Object target = new Object() {
      public void onEvent(Object event) {
        events.add(event);
      }
    };
    ActionEvent action = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "go");
    JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", target, "onEvent").actionPerformed(action);
    assertEquals(List.of(action), events);

    JButton button = new JButton();
    MouseListener clicks = JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", target, "onEvent");
    clicks.mouseEntered(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 0, 0, 0, false));
    assertEquals(1, events.size());

    button.addMouseListener(clicks);
    assertSame(clicks, JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", target, "onEvent"));
    button.removeMouseListener(JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", target, "onEvent"));
    assertFalse(List.of(button.getMouseListeners()).contains(clicks));
  }

  /** A UI in the pattern of the generated ones, reduced to what these tests use. */
  private static class TestUI extends JPanel implements JAXXObject {

    private final Map<String, JAXXBinding> bindings = new TreeMap<>();
    private final JAXXContext delegateContext = new DefaultJAXXContext();

    public Object getObjectById(String id) {
      return null;
    }

    public Map<String, Object> get$objectMap() {
      return Map.of();
    }

    public JAXXBinding getDataBinding(String id) {
      return bindings.get(id);
    }

    public JAXXBinding[] getDataBindings() {
      return bindings.values().toArray(new JAXXBinding[0]);
    }

    public void registerDataBinding(JAXXBinding binding) {
      bindings.put(binding.getId(), binding);
    }

    public void applyDataBinding(String id) {
      bindings.get(id).applyDataBinding();
      processDataBinding(id);
    }

    public void processDataBinding(String id) {
      processDataBinding(id, false);
    }

    public void processDataBinding(String id, boolean force) {
      bindings.get(id).processDataBinding();
    }

    public void removeDataBinding(String id) {
      bindings.get(id).removeDataBinding();
    }

    @Override
    public void firePropertyChange(String name, Object oldValue, Object newValue) {
      super.firePropertyChange(name, oldValue, newValue);
    }

    public JAXXContext getDelegateContext() {
      return delegateContext;
    }

    public <O extends Container> O getParentContainer(Class<O> type) {
      return SwingUtil.getParentContainer(this, type);
    }

    public <O extends Container> O getParentContainer(Object source, Class<O> type) {
      return SwingUtil.getParentContainer(source, type);
    }

    public <T> void setContextValue(T value) {
      delegateContext.setContextValue(value);
    }

    public <T> void setContextValue(T value, String name) {
      delegateContext.setContextValue(value, name);
    }

    public <T> T getContextValue(Class<T> type) {
      return delegateContext.getContextValue(type);
    }

    public <T> T getContextValue(Class<T> type, String name) {
      return delegateContext.getContextValue(type, name);
    }

    public <T> void removeContextValue(Class<T> type) {
      delegateContext.removeContextValue(type);
    }

    public <T> void removeContextValue(Class<T> type, String name) {
      delegateContext.removeContextValue(type, name);
    }
  }
}
