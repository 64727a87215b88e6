package fr.lorlerex.quadrige3.ui.swing.component.time;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A field for a time of day, written HH:mm, held as seconds since midnight. Only digits and a colon
 * can be typed; a text that is no time is written in red. The time is taken when the user presses
 * Enter or leaves the field: then an ActionEvent, whose source is the editor, tells that it
 * changed, while a text that is no time gives the last time back. setTimeInSecond shows a time
 * and fires nothing.
 */
public class LocalTimeEditor extends JTextField {

  /**
   * One or two hour digits, an optional colon, then exactly two minute digits. "930" is read as 9
   * and 30, and "123" as 1 and 23, since the hours give a digit back so that two remain for the
   * minutes.
   */
  private static final Pattern TIME = Pattern.compile("(\\d{1,2}):?(\\d{2})");

  private Integer timeInSecond;
  private boolean adjusting;

  public LocalTimeEditor() {
    super(5);
    ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
      @Override
      public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
        // Inserting is a replace of nothing, so typing and pasting pass the same check.
        replace(fb, offset, 0, string, attr);
      }

      @Override
      public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        // A null text removes the selection, so it counts as adding nothing.
        String added = text == null ? "" : text;
        // While adjusting, setText may write anything. Otherwise only digits and colons are let
        // in, and the length after the change must stay at most 5: with "12:3" selected and "0"
        // typed at the end, 4 - 0 + 1 = 5 passes; with "12:30" a sixth character is refused.
        if (adjusting || added.matches("[0-9:]*") && fb.getDocument().getLength() - length + added.length() <= 5) {
          fb.replace(offset, length, text, attrs);
        } else {
          UIManager.getLookAndFeel().provideErrorFeedback(LocalTimeEditor.this);
        }
      }
    });
    getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        // The colour is worked out again after every edit, so red follows the text as it is typed.
        mark();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        mark();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
      }
    });
    addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        // Leaving the field takes the time just as Enter does.
        postActionEvent();
      }
    });
  }

  /** The time in seconds since midnight, or null. */
  public Integer getTimeInSecond() {
    return timeInSecond;
  }

  /** Shows the time (seconds since midnight, or null); fires nothing. */
  public void setTimeInSecond(Integer timeInSecond) {
    this.timeInSecond = timeInSecond;
    String text = format(timeInSecond);
    // When the text already matches, it is left alone, so no document events and no recolouring
    // happen.
    if (!Objects.equals(text, getText())) {
      adjusting = true;
      try {
        setText(text);
      } finally {
        adjusting = false;
      }
    }
  }

  /** Whether the text is a time, or empty. */
  public boolean isTextValid() {
    return getText().isBlank() || parse(getText()) != null;
  }

  /** Takes the typed time (or gives the last one back), and tells the listeners when it changed. */
  @Override
  protected void fireActionPerformed() {
    // Ignores actions fired while setTimeInSecond is writing the text.
    if (adjusting) {
      return;
    }
    Integer typed = getText().isBlank() ? null : parse(getText());
    // A text that is no time brings back the text of the last time, and nothing is fired.
    if (!getText().isBlank() && typed == null) {
      setTimeInSecond(timeInSecond);
      return;
    }
    // Compared before setTimeInSecond replaces the last time.
    boolean changed = !Objects.equals(typed, timeInSecond);
    setTimeInSecond(typed);
    if (changed) {
      super.fireActionPerformed();
    }
  }

  /** The seconds since midnight of a text H:mm, HH:mm or HHmm, or null when it is no time. */
  public static Integer parse(String text) {
    Matcher matcher = TIME.matcher(text.trim());
    if (!matcher.matches()) {
      return null;
    }
    int hours = Integer.parseInt(matcher.group(1));
    int minutes = Integer.parseInt(matcher.group(2));
    // "9:30" gives 9 * 3600 + 30 * 60 = 34200. "24:00" and "12:60" give null.
    return hours < 24 && minutes < 60 ? hours * 3600 + minutes * 60 : null;
  }

  /** The text HH:mm of a time in seconds since midnight. */
  public static String format(Integer timeInSecond) {
    if (timeInSecond == null) {
      return "";
    }
    // The hours wrap past a day: 90000 seconds gives "01:00". Seconds under a minute are dropped.
    return String.format("%02d:%02d", timeInSecond / 3600 % 24, timeInSecond / 60 % 60);
  }

  private void mark() {
    // Blank text is valid, so it keeps the normal colour.
    setForeground(isTextValid() ? UIManager.getColor("TextField.foreground") : Color.RED);
  }
}
