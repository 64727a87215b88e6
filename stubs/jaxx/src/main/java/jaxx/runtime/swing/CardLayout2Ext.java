// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.swing;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.LinkedHashMap;
import java.util.Map;

import jaxx.runtime.JAXXObject;

/**
 * A card layout that remembers its cards by name and the one shown. It knows its container by
 * the id under which the UI holds it, so a card can be shown by name alone.
 */
public class CardLayout2Ext extends CardLayout {

  private final JAXXObject ui;
  private final String containerName;
  private final Map<String, Component> cards = new LinkedHashMap<>();
  private String selected;

  public CardLayout2Ext(JAXXObject ui, String containerName) {
    this.ui = ui;
    this.containerName = containerName;
  }

  @Override
  public void addLayoutComponent(Component component, Object name) {
    super.addLayoutComponent(component, name);
    cards.put((String) name, component);
    if (selected == null) {
      selected = (String) name;
    }
  }

  @Override
  public void removeLayoutComponent(Component component) {
    super.removeLayoutComponent(component);
    cards.values().remove(component);
    if (!cards.containsKey(selected)) {
      selected = cards.isEmpty() ? null : cards.keySet().iterator().next();
    }
  }

  @Override
  public void show(Container parent, String name) {
    super.show(parent, name);
    if (cards.containsKey(name)) {
      selected = name;
    }
  }

  /** Shows the card of that name in the layout's container. */
  public void setSelected(String name) {
    if (!cards.containsKey(name)) {
      throw new IllegalArgumentException("No card " + name + " in " + containerName);
    }
    show((Container) ui.getObjectById(containerName), name);
  }

  /** The name of the card shown, or null when there is no card. */
  public String getSelected() {
    return selected;
  }
}
