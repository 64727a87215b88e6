package fr.lorlerex.quadrige3.ui.swing.component.date;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Objects;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;

/**
 * A date editor for a {@link LocalDate}: a text field with a calendar popup. Each time the user
 * changes the date (typed, then Enter or leaving the field; or picked in the calendar) it fires
 * one ActionEvent, whose source is the picker, and a "localDate" property change; setLocalDate
 * fires the property change only. With the client property "selectOnFocus" set to true, the text
 * is selected when the field gains the focus.
 */
public class JLocalDatePicker extends JXDatePicker {

  /**
   * True during setLocalDate, which fires the property change but no action event.
   */
  private boolean setting;
  /**
   * Kept so that setEditor can move it. It is null while the superclass constructor runs, so
   * setEditor then skips it and the constructor adds it afterwards.
   */
  private FocusListener selectOnFocus;

  public JLocalDatePicker() {
    selectOnFocus = new FocusAdapter() {
      @Override
      public void focusGained(FocusEvent e) {
        if (Boolean.TRUE.equals(getClientProperty("selectOnFocus"))) {
          // Later: the formatted field resets its text when it gains the focus.
          SwingUtilities.invokeLater(getEditor()::selectAll);
        }
      }
    };
    getEditor().addFocusListener(selectOnFocus);
  }

  public LocalDate getLocalDate() {
    Date date = getDate();
    // The day is read in the picker's time zone.
    return date == null ? null : date.toInstant().atZone(zone()).toLocalDate();
  }

  public void setLocalDate(LocalDate localDate) {
    setting = true;
    try {
      // Midnight in the picker's zone, so getLocalDate gives back the same day.
      setDate(localDate == null ? null : Date.from(localDate.atStartOfDay(zone()).toInstant()));
    } finally {
      setting = false;
    }
  }

  /** Every change of date passes here, the user's ones through the picker's editor. */
  @Override
  public void setDate(Date date) {
    LocalDate old = getLocalDate();
    super.setDate(date);
    // Dates are compared by day: another time on the same day fires nothing.
    LocalDate now = getLocalDate();
    if (!Objects.equals(old, now)) {
      firePropertyChange("localDate", old, now);
      if (!setting) {
        super.fireActionPerformed(COMMIT_KEY);
      }
    }
  }

  /**
   * The picker's own commit and cancel events are dropped: setDate fires one event per change
   * instead, which also covers a date typed and left without Enter.
   */
  @Override
  protected void fireActionPerformed(String actionCommand) {
  }

  @Override
  public void setEditor(JFormattedTextField editor) {
    // The focus listener moves from the old editor to the new one.
    if (selectOnFocus != null && getEditor() != null) {
      getEditor().removeFocusListener(selectOnFocus);
    }
    super.setEditor(editor);
    if (selectOnFocus != null && editor != null) {
      editor.addFocusListener(selectOnFocus);
    }
  }

  private ZoneId zone() {
    return getTimeZone().toZoneId();
  }
}
