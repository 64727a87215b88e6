package jaxx.runtime.validator.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayer;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jaxx.runtime.SwingUtil;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.junit.Test;

/**
 * Rules read from Person-validation.xml: name required (error), adult must hold (warning).
 */
public class SwingValidatorTest {

  @Test
  public void requiredFieldMakesTheBeanInvalidUntilFilled() throws Exception {
    SwingValidator<Person> validator = SwingValidator.newValidator(Person.class, null);
    List<Object> valid = new ArrayList<>();
    validator.addPropertyChangeListener("valid", event -> valid.add(event.getNewValue()));
    JTextField nameEditor = new JTextField();
    JLayer<?> layer = SwingUtil.boxComponentWithJxLayer(nameEditor);
    validator.setUiClass(ImageValidationUI.class);
    validator.setFieldRepresentation("name", nameEditor);

    Person person = new Person();
    person.setName(" ");
    validator.setBean(person);
    SwingUtilities.invokeAndWait(() -> { });
    assertFalse(validator.isValid());
    assertEquals(List.of("test.name.required"), validator.getMessages("name"));
    assertEquals("a warning does not make the bean invalid", List.of("test.adult"), validator.getMessages("adult"));
    assertTrue(layer.getUI() instanceof ImageValidationUI);
    assertEquals("<html>test.name.required</html>", nameEditor.getToolTipText());

    person.setName("Ann");
    SwingUtilities.invokeAndWait(() -> { });
    assertTrue(validator.isValid());
    assertEquals(List.of(), validator.getMessages("name"));
    assertNull(nameEditor.getToolTipText());
    assertEquals(List.of(false, true), valid);
  }

  /** A bean in the pattern of the program's models. */
  public static class Person {

    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private String name;

    public void addPropertyChangeListener(PropertyChangeListener listener) {
      changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
      changes.removePropertyChangeListener(listener);
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      String old = this.name;
      this.name = name;
      changes.firePropertyChange("name", old, name);
    }

    public boolean isAdult() {
      return false;
    }
  }
}
