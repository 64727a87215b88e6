package fr.lorlerex.quadrige3.ui.swing.component.number;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import jaxx.runtime.JAXXObject;

/**
 * A text field for a number that edits one property of a bean. The text must match the number
 * pattern (keys that would break it are refused), the number is read in the number type and
 * written to the bean through the property's setter on each change, with a "numberValue" property
 * change; setNumberValue shows a value without writing it. A reset button clears the number; a
 * keypad, opened by its button or when the field gains the focus (auto popup), types in the field.
 * With the client property "selectOnFocus" set to true, the text is selected when the field gains
 * the focus.
 */
public class NumberEditor extends JPanel {

  public static final String PROPERTY_NUMBER_VALUE = "numberValue";

  /** Any decimal number, signed, while it is typed. */
  public static final String DEFAULT_PATTERN = "-?\\d*(\\.\\d*)?";

  private final JTextField textField = new JTextField(8);
  private final JButton resetButton = new JButton("\u00d7");
  private final JButton popupButton = new JButton("\u2026");
  private final JPopupMenu keypad = new JPopupMenu();

  private Object bean;
  private String property;
  private Class<? extends Number> numberType = Double.class;
  private Pattern numberPattern = Pattern.compile(DEFAULT_PATTERN);
  /**
   * Null when the text is empty or holds no complete number, such as "-".
   */
  private Number numberValue;
  private boolean autoPopup;
  /** The text is being set from the value: it is no typing. */
  private boolean adjusting;

  /** The generated UIs pass themselves; the editor needs nothing from them. */
  public NumberEditor(JAXXObject ui) {
    this();
  }

  public NumberEditor() {
    super(new BorderLayout());
    JPanel buttons = new JPanel();
    buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
    buttons.setOpaque(false);
    for (AbstractButton button : List.of(resetButton, popupButton)) {
      button.setFocusable(false);
      button.setMargin(new Insets(0, 2, 0, 2));
      buttons.add(button);
    }
    add(textField, BorderLayout.CENTER);
    add(buttons, BorderLayout.LINE_END);
    resetButton.setVisible(false);
    popupButton.setVisible(false);
    // The document listener then sets the number to null and writes it to the bean.
    resetButton.addActionListener(e -> textField.setText(""));
    popupButton.addActionListener(e -> toggleKeypad());
    buildKeypad();

    ((AbstractDocument) textField.getDocument()).setDocumentFilter(new PatternFilter());
    textField.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        typed();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        typed();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
      }
    });
    textField.addFocusListener(new FocusAdapter() {
      @Override
      public void focusGained(FocusEvent e) {
        if (Boolean.TRUE.equals(getClientProperty("selectOnFocus"))) {
          // Selection happens later, after the field has handled its own focus.
          SwingUtilities.invokeLater(textField::selectAll);
        }
        // The keypad can only open under a field that is on screen.
        if (autoPopup && textField.isEnabled() && textField.isShowing() && !keypad.isVisible()) {
          showKeypad();
        }
      }

      @Override
      public void focusLost(FocusEvent e) {
        // The text of an incomplete number ("-", "1.") is written again as the number it holds.
        setText(numberValue);
      }
    });
  }

  public JTextField getTextField() {
    return textField;
  }

  public Object getBean() {
    return bean;
  }

  /** The bean whose property receives the typed number. */
  public void setBean(Object bean) {
    this.bean = bean;
  }

  public String getProperty() {
    return property;
  }

  public void setProperty(String property) {
    this.property = property;
  }

  public Class<? extends Number> getNumberType() {
    return numberType;
  }

  /** The class of the numbers: Integer, Long, Short, Double, Float, BigInteger or BigDecimal. */
  @SuppressWarnings("unchecked")
  public void setNumberType(Class<?> numberType) {
    // Any type not listed is read as a Double.
    this.numberType = (Class<? extends Number>) numberType;
  }

  public String getNumberPattern() {
    return numberPattern.pattern();
  }

  /** The regular expression that the whole text matches at every step of its typing. */
  public void setNumberPattern(String pattern) {
    // Null brings back the default. The current text is not checked again.
    this.numberPattern = Pattern.compile(pattern == null ? DEFAULT_PATTERN : pattern);
  }

  public Number getNumberValue() {
    return numberValue;
  }

  /** Shows the number, without writing it to the bean. */
  public void setNumberValue(Number value) {
    Number old = numberValue;
    numberValue = value;
    // A text that already holds the same number, such as "1.50" for 1.5, is left as typed.
    if (!sameNumber(parse(textField.getText()), value)) {
      setText(value);
    }
    // The bean is not written. numberChanged runs only if the text was rewritten.
    firePropertyChange(PROPERTY_NUMBER_VALUE, old, value);
  }

  public void setShowReset(boolean showReset) {
    resetButton.setVisible(showReset);
  }

  public void setShowPopupButton(boolean showPopupButton) {
    popupButton.setVisible(showPopupButton);
  }

  public boolean isAutoPopup() {
    return autoPopup;
  }

  /** Opens the keypad when the field gains the focus. */
  public void setAutoPopup(boolean autoPopup) {
    this.autoPopup = autoPopup;
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    textField.setEnabled(enabled);
    resetButton.setEnabled(enabled);
    popupButton.setEnabled(enabled);
  }

  @Override
  public void requestFocus() {
    textField.requestFocus();
  }

  /** The number written by a text that is complete, else null. */
  protected Number parse(String text) {
    if (text == null || text.isBlank()) {
      return null;
    }
    BigDecimal decimal;
    try {
      // "-" or "." alone is no number and gives null. "1." reads as 1.
      decimal = new BigDecimal(text.trim());
    } catch (NumberFormatException e) {
      return null;
    }
    if (numberType == Integer.class) {
      // Integer types: an out-of-range value gives null rather than wrapping, and a fraction is
      // cut toward zero ("12.7" gives 12).
      return fits(decimal, Integer.MIN_VALUE, Integer.MAX_VALUE) ? decimal.intValue() : null;
    } else if (numberType == Long.class) {
      return fits(decimal, Long.MIN_VALUE, Long.MAX_VALUE) ? decimal.longValue() : null;
    } else if (numberType == Short.class) {
      return fits(decimal, Short.MIN_VALUE, Short.MAX_VALUE) ? decimal.shortValue() : null;
    } else if (numberType == Float.class) {
      // Float and Double have no range check: a value too large becomes infinity.
      return decimal.floatValue();
    } else if (numberType == BigInteger.class) {
      // The fraction is dropped.
      return decimal.toBigInteger();
    } else if (numberType == BigDecimal.class) {
      return decimal;
    }
    return decimal.doubleValue();
  }

  /** Whether the integer part of the decimal lies within min and max. */
  private static boolean fits(BigDecimal decimal, long min, long max) {
    BigInteger integer = decimal.toBigInteger();
    // Only the integer part is checked: "2147483647.9" fits and gives Integer.MAX_VALUE.
    return integer.compareTo(BigInteger.valueOf(min)) >= 0 && integer.compareTo(BigInteger.valueOf(max)) <= 0;
  }

  /** The text of a number: plain digits, without trailing zeros after the point. */
  protected String format(Number value) {
    if (value == null) {
      return "";
    }
    // 1.50 gives "1.5" and 1E+3 gives "1000".
    return toDecimal(value).stripTrailingZeros().toPlainString();
  }

  /** Called once the number changed, before the bean is written. */
  protected void numberChanged(Number value) {
  }

  private void typed() {
    if (adjusting) {
      return;
    }
    Number value = parse(textField.getText());
    // "1.0" after "1" is the same number: nothing is written and nothing fires.
    if (sameNumber(value, numberValue)) {
      return;
    }
    Number old = numberValue;
    numberValue = value;
    // Order: hook, then bean, then event. If the setter throws, numberValue has already changed
    // and no event fires.
    numberChanged(value);
    writeBean(value);
    firePropertyChange(PROPERTY_NUMBER_VALUE, old, value);
  }

  private void setText(Number value) {
    String text = format(value);
    // Unchanged text is not rewritten, so the caret stays put.
    if (Objects.equals(text, textField.getText())) {
      return;
    }
    // While set, the document listener ignores the change and the pattern filter lets any text
    // through.
    adjusting = true;
    try {
      textField.setText(text);
    } finally {
      adjusting = false;
    }
    numberChanged(value);
  }

  private void writeBean(Number value) {
    if (bean == null || property == null) {
      return;
    }
    try {
      // This constructor needs a standard getter and setter, else IntrospectionException is
      // rethrown as IllegalStateException.
      new PropertyDescriptor(property, bean.getClass()).getWriteMethod().invoke(bean, value);
    } catch (IntrospectionException | IllegalAccessException e) {
      throw new IllegalStateException("Cannot set " + property + " of " + bean + " to " + value, e);
    } catch (InvocationTargetException e) {
      throw new IllegalStateException("Cannot set " + property + " of " + bean + " to " + value, e.getCause());
    }
  }

  private static boolean sameNumber(Number a, Number b) {
    // Null equals only null.
    if (a == null || b == null) {
      return a == b;
    }
    // compareTo ignores scale: 1.5 and 1.50 are the same.
    return toDecimal(a).compareTo(toDecimal(b)) == 0;
  }

  private static BigDecimal toDecimal(Number value) {
    if (value instanceof BigDecimal decimal) {
      return decimal;
    }
    if (value instanceof BigInteger integer) {
      return new BigDecimal(integer);
    }
    if (value instanceof Double || value instanceof Float) {
      // A float becomes a double first: 0.1f gives 0.10000000149011612.
      return BigDecimal.valueOf(value.doubleValue());
    }
    // Any other Number goes through longValue, and its fraction is lost.
    return BigDecimal.valueOf(value.longValue());
  }

  /* -- Keypad -- */

  private void buildKeypad() {
    // A 4 by 4 grid. The blank key is an empty panel that fills its cell.
    JPanel keys = new JPanel(new GridLayout(4, 4, 2, 2));
    for (String key : List.of("7", "8", "9", "\u2190", "4", "5", "6", "C", "1", "2", "3", "\u00b1", "0", ".", " ", "OK")) {
      if (key.isBlank()) {
        keys.add(new JPanel());
        continue;
      }
      JButton button = new JButton(key);
      // Keys never take the focus, so the field keeps its caret and selection.
      button.setFocusable(false);
      button.setMargin(new Insets(2, 4, 2, 4));
      button.addActionListener(e -> pressed(key));
      keys.add(button);
    }
    keypad.add(keys);
  }

  private void pressed(String key) {
    String text = textField.getText();
    switch (key) {
      case "\u2190" -> {
        if (textField.getSelectedText() != null) {
          textField.replaceSelection("");
        } else if (textField.getCaretPosition() > 0) {
          int caret = textField.getCaretPosition();
          // setText runs the whole new text through the pattern filter. A refused change leaves
          // the text as it was.
          textField.setText(text.substring(0, caret - 1) + text.substring(caret));
          textField.setCaretPosition(Math.min(caret - 1, textField.getText().length()));
        }
      }
      case "C" -> textField.setText("");
      // The leading minus is toggled. A pattern without a minus refuses it.
      case "\u00b1" -> textField.setText(text.startsWith("-") ? text.substring(1) : "-" + text);
      case "OK" -> keypad.setVisible(false);
      // The key's text replaces the selection at the caret, subject to the pattern.
      default -> textField.replaceSelection(key);
    }
  }

  private void toggleKeypad() {
    if (keypad.isVisible()) {
      keypad.setVisible(false);
    } else {
      showKeypad();
    }
  }

  private void showKeypad() {
    if (isShowing()) {
      // The keypad opens just below the editor, at its left edge.
      keypad.show(this, 0, getHeight());
    }
  }

  /** Refuses the changes after which the text no longer matches the pattern. */
  private final class PatternFilter extends DocumentFilter {

    @Override
    public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
      // Every change goes through replace, so the pattern always sees the whole resulting text.
      replace(fb, offset, 0, string, attr);
    }

    @Override
    public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
      replace(fb, offset, length, "", null);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
      String current = fb.getDocument().getText(0, fb.getDocument().getLength());
      String next = current.substring(0, offset) + (text == null ? "" : text) + current.substring(offset + length);
      // While the value's own text is set, it passes even when it does not match the pattern, e.g.
      // a Double with more digits than the pattern allows.
      if (adjusting || numberPattern.matcher(next).matches()) {
        fb.replace(offset, length, text, attrs);
      } else {
        // A refused change gets the look and feel's error feedback, and the text stays as it was.
        UIManager.getLookAndFeel().provideErrorFeedback(textField);
      }
    }
  }
}
