package fr.lorlerex.quadrige3.ui.swing.component.coordinate;

import java.awt.Color;
import java.util.Locale;

import javax.swing.UIManager;

import fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor;
import jaxx.runtime.JAXXObject;

/**
 * A number editor for a latitude or a longitude in decimal degrees. The field's tool tip gives
 * the value in degrees, minutes and seconds; a value beyond the bound of its kind (90 for a
 * latitude, 180 for a longitude) is written in red.
 */
public class CoordinateEditor extends NumberEditor {

  /** Which coordinate the editor holds: its kind gives its bound and its hemisphere letters. */
  public enum CoordinateType {
    LATITUDE_MIN(true),
    LATITUDE_MAX(true),
    LONGITUDE_MIN(false),
    LONGITUDE_MAX(false);

    private final boolean latitude;

    CoordinateType(boolean latitude) {
      this.latitude = latitude;
    }

    public boolean isLatitude() {
      return latitude;
    }

    /** The greatest absolute value of the coordinate. */
    public double getBound() {
      return latitude ? 90 : 180;
    }
  }

  /**
   * The default kind is a latitude, with a bound of 90.
   */
  private CoordinateType coordinateType = CoordinateType.LATITUDE_MIN;

  public CoordinateEditor(JAXXObject ui) {
    super(ui);
    setNumberType(Double.class);
    // Up to 3 integer digits and 8 decimals, with an optional minus. "-" and "12." match while
    // typing, and 999 can be typed and shows in red.
    setNumberPattern("-?\\d{0,3}(\\.\\d{0,8})?");
  }

  public CoordinateType getCoordinateType() {
    return coordinateType;
  }

  public void setCoordinateType(CoordinateType coordinateType) {
    this.coordinateType = coordinateType;
    // The current value is recoloured and given a new tooltip for the new bound.
    numberChanged(getNumberValue());
  }

  /** Whether the value lies within the bound of its kind (no value does). */
  public boolean isInBounds() {
    Number value = getNumberValue();
    return value == null || Math.abs(value.doubleValue()) <= coordinateType.getBound();
  }

  @Override
  protected void numberChanged(Number value) {
    getTextField().setToolTipText(value == null ? null : toDegreesMinutesSeconds(value.doubleValue(), coordinateType.isLatitude()));
    getTextField().setForeground(value != null && Math.abs(value.doubleValue()) > coordinateType.getBound()
        ? Color.RED : UIManager.getColor("TextField.foreground"));
  }

  /** A coordinate in degrees, minutes and seconds with its hemisphere letter, e.g. 47°30'15.0"N. */
  public static String toDegreesMinutesSeconds(double value, boolean latitude) {
    double absolute = Math.abs(value);
    int degrees = (int) absolute;
    double minutesDecimal = (absolute - degrees) * 60;
    int minutes = (int) minutesDecimal;
    double seconds = (minutesDecimal - minutes) * 60;
    // Seconds that round to 60.0 are carried. 0.99999999 gives 59' and 59.99998", which becomes
    // 1°00'00.0" rather than 0°59'60.0".
    if (Math.round(seconds * 10) == 600) {
      seconds = 0;
      minutes++;
    }
    if (minutes == 60) {
      minutes = 0;
      degrees++;
    }
    // Zero, and -0.0, count as N or E.
    char hemisphere = latitude ? (value < 0 ? 'S' : 'N') : (value < 0 ? 'W' : 'E');
    // Locale.ROOT keeps '.' as the decimal sign. %04.1f pads the seconds: 5.2 gives "05.2".
    return String.format(Locale.ROOT, "%d\u00b0%02d'%04.1f\"%c", degrees, minutes, seconds, hemisphere);
  }
}
