package fr.lorlerex.quadrige3.ui.swing.component.date;

import java.util.Date;
import java.util.Objects;

import org.jdesktop.swingx.JXDatePicker;

/**
 * A date editor for a {@link Date}: a text field with a calendar popup. Each change of its date
 * (typed, then Enter or leaving the field; picked in the calendar; or set) fires one ActionEvent,
 * whose source is the picker.
 */
public class JDatePicker extends JXDatePicker {

  /** Every change of date passes here, the user's ones through the picker's editor. */
  @Override
  public void setDate(Date date) {
    // Only a real change fires. Setting the same date again fires nothing.
    Date old = getDate();
    super.setDate(date);
    if (!Objects.equals(old, getDate())) {
      // This calls super because this class's own fireActionPerformed drops every event.
      super.fireActionPerformed(COMMIT_KEY);
    }
  }

  /**
   * The picker's own commit and cancel events are dropped: setDate fires one event per change
   * instead, which also covers a date typed and left without Enter.
   */
  @Override
  protected void fireActionPerformed(String actionCommand) {
  }
}
