// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.swing.help;

import java.awt.Component;

/**
 * A UI with help: its help broker, the help ids of its components, and showing a help page.
 *
 * @param <B> the type of the help broker
 */
public interface JAXXHelpUI<B> {

  B getBroker();

  void registerHelpId(B broker, Component component, String helpId);

  void showHelp(String helpId);
}
