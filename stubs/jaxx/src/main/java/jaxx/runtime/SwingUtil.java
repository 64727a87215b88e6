// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.text.JTextComponent;

/**
 * Swing helpers that the generated UIs call.
 */
public final class SwingUtil {

  private SwingUtil() {
  }

  /** Returns the nearest Swing parent of {@code source} that is a {@code type}, or null. */
  public static <O extends Container> O getParentContainer(Object source, Class<O> type) {
    if (!(source instanceof Component component)) {
      return null;
    }
    for (Container c = component.getParent(); c != null; c = c.getParent()) {
      if (type.isInstance(c)) {
        return type.cast(c);
      }
    }
    return null;
  }

  /** The icon of an action: {@code /icons/action-<name>.png}. */
  public static ImageIcon createActionIcon(String name) {
    return createIcon("/icons/action-" + name + ".png");
  }

  /** An image of the icons folder: {@code /icons/<name>}. */
  public static ImageIcon createImageIcon(String name) {
    return createIcon("/icons/" + name);
  }

  /** The image at that class path location, or a blank placeholder when there is none. */
  public static ImageIcon createIcon(String path) {
    URL url = SwingUtil.class.getResource(path);
    if (url == null) {
      return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
    return new ImageIcon(url);
  }

  /** The mnemonic of a label: its first letter or digit, else {@code defaultValue}. */
  public static char getFirstCharAt(String text, char defaultValue) {
    if (text != null) {
      for (char c : text.toCharArray()) {
        if (Character.isLetterOrDigit(c)) {
          return c;
        }
      }
    }
    return defaultValue;
  }

  /** Wraps the component in a layer, on which a validator can later draw its marks. */
  public static JLayer<JComponent> boxComponentWithJxLayer(JComponent component) {
    return new JLayer<>(component);
  }

  /** Sets the text only when it differs, so an unchanged field keeps its caret. */
  public static void setText(JTextComponent component, String text) {
    String value = text == null ? "" : text;
    if (!Objects.equals(component.getText(), value)) {
      component.setText(value);
    }
  }

  public static void setComponentWidth(Component component, int width) {
    component.setPreferredSize(new Dimension(width, component.getPreferredSize().height));
    component.setSize(width, component.getHeight());
  }

  public static void setComponentHeight(Component component, int height) {
    component.setPreferredSize(new Dimension(component.getPreferredSize().width, height));
    component.setSize(component.getWidth(), height);
  }
}
