/*
 * These tests exercise three widgets without any screen around them. An ExtendedComboBox is bound
 * to the city property of a small bean and holds three city names, and combo() builds it the same
 * way for both combo tests. The JLocalDatePicker must fire action events only for commits, not for
 * dates the program sets. The WaitBlockingLayerUI must swallow mouse clicks while blocked. find()
 * walks the component tree to reach the combo's reset button, and click() sends a raw mouse press
 * and release. The layer test needs a display and is skipped when headless.
 */
package fr.lorlerex.quadrige3.ui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayer;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import org.junit.Test;

/**
 * The widgets that the screens rest on: the combo that edits a bean property, the date picker
 * that reports the user's date, the layer that blocks its view.
 */
public class SwingWidgetsTest {

  /** A bean with one property, as the screens' models have. */
  public static class Place {
    /**
     * The property the combos read and write through the name "city".
     */
    private String city;

    public String getCity() {
      return city;
    }

    public void setCity(String city) {
      this.city = city;
    }
  }

  @Test
  public void choosingAnItemSetsTheBeanPropertyAndResetClearsIt() {
    Place place = new Place();
    ExtendedComboBox<String> combo = combo(place);
    List<Object> fired = new ArrayList<>();
    combo.addPropertyChangeListener("selectedItem", e -> fired.add(e.getNewValue()));

    // Index 1 of Brest, Bordeaux, Lorient writes "Bordeaux" into the bean.
    combo.getCombobox().setSelectedIndex(1);
    assertEquals("Bordeaux", place.getCity());
    assertEquals("Bordeaux", combo.getSelectedItem());

    // The reset button: the other button of the combo than its action and arrow buttons.
    JButton reset = (JButton) find(combo, c -> c instanceof JButton && c != combo.getActionButton()
        && !(c.getParent() instanceof JComboBox));
    reset.doClick();
    assertNull(place.getCity());
    assertNull(combo.getSelectedItem());
    // Two events are expected: the choice of Bordeaux, then the reset. Only the first value is
    // checked.
    assertEquals(List.of("Bordeaux"), fired.subList(0, 1));
    assertEquals(2, fired.size());
  }

  @Test
  public void typingNarrowsTheListAndEnterChoosesTheOnlyMatch() {
    Place place = new Place();
    ExtendedComboBox<String> combo = combo(place);
    combo.setFilterable(true);
    JTextField editor = (JTextField) combo.getCombobox().getEditor().getEditorComponent();

    // "OR" must match Bordeaux and Lorient but not Brest, so the filter ignores case.
    editor.setText("OR");
    assertEquals(2, combo.getCombobox().getItemCount());
    editor.setText("ori");
    assertEquals(1, combo.getCombobox().getItemCount());
    editor.postActionEvent();
    assertEquals("Lorient", place.getCity());
    assertEquals("the full list comes back", 3, combo.getCombobox().getItemCount());
    assertEquals("Lorient", editor.getText());

    // "r" matches all three names. Enter then changes nothing, and the editor keeps showing
    // Lorient.
    editor.setText("r");
    editor.postActionEvent();
    assertEquals("several matches keep the choice", "Lorient", place.getCity());
    assertEquals("Lorient", editor.getText());
  }

  @Test
  public void datePickerReportsTheUsersDateOnly() throws Exception {
    JLocalDatePicker picker = new JLocalDatePicker();
    List<ActionEvent> events = new ArrayList<>();
    picker.addActionListener(events::add);

    picker.setLocalDate(LocalDate.of(2020, 3, 1));
    assertEquals(LocalDate.of(2020, 3, 1), picker.getLocalDate());
    // Only user commits count as events, so setting the date from code fires none.
    assertEquals("a date set by the program is no user's commit", 0, events.size());

    LocalDate typed = LocalDate.of(2021, 6, 15);
    DateFormat format = picker.getFormats()[0];
    // The date is turned into start of day in the system zone, so the first format prints that
    // same calendar day for the editor.
    picker.getEditor().setText(format.format(Date.from(typed.atStartOfDay(ZoneId.systemDefault()).toInstant())));
    picker.commitEdit();
    assertEquals(typed, picker.getLocalDate());
    assertEquals(1, events.size());
    // After commitEdit exactly one event arrives, and its source is the picker itself.
    assertSame(picker, events.get(0).getSource());
  }

  @Test
  public void blockedLayerSwallowsTheMouse() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless());
    JButton button = new JButton("go");
    int[] clicks = {0};
    button.addActionListener(e -> clicks[0]++);
    WaitBlockingLayerUI blocking = new WaitBlockingLayerUI();
    JFrame frame = new JFrame();
    // The frame is built and shown on the event dispatch thread.
    SwingUtilities.invokeAndWait(() -> {
      frame.add(new JLayer<JComponent>(button, blocking));
      frame.pack();
      frame.setVisible(true);
    });
    try {
      // While blocked the click is swallowed. After unblocking the same click reaches the button
      // once.
      blocking.setBlock(true);
      SwingUtilities.invokeAndWait(() -> click(button));
      assertEquals(0, clicks[0]);
      blocking.setBlock(false);
      SwingUtilities.invokeAndWait(() -> click(button));
      assertEquals(1, clicks[0]);
    } finally {
      SwingUtilities.invokeAndWait(frame::dispose);
    }
  }

  private static ExtendedComboBox<String> combo(Place place) {
    ExtendedComboBox<String> combo = new ExtendedComboBox<>(null);
    combo.setBeanType(String.class);
    combo.setBean(place);
    combo.setProperty("city");
    // The reset button is enabled here so the first test can find and press it.
    combo.setShowReset(true);
    combo.setData(List.of("Brest", "Bordeaux", "Lorient"));
    return combo;
  }

  /**
   * Raw events are used instead of doClick so the press and release go through the mouse handling
   * the JLayer sees.
   */
  private static void click(JButton button) {
    long now = System.currentTimeMillis();
    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, now, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
  }

  /**
   * Depth-first and in child order: returns the first component that matches, or null if none
   * matches.
   */
  private static Component find(Container parent, Predicate<Component> wanted) {
    for (Component c : parent.getComponents()) {
      if (wanted.test(c)) {
        return c;
      }
      Component inside = c instanceof Container container ? find(container, wanted) : null;
      if (inside != null) {
        return inside;
      }
    }
    return null;
  }
}
