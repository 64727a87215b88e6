package fr.lorlerex.dali.ui.swing.util.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import jaxx.runtime.validator.swing.ui.AbstractValidationUI;

/**
 * Draws a border around an editor whose rules failed: red for an error, orange for a warning,
 * blue for an information.
 */
public class BorderValidationUI extends AbstractValidationUI {

    private static final float WIDTH = 2f;

    @Override
    public void paint(Graphics g, JComponent layer) {
        super.paint(g, layer);
        // With no scope the rules passed, so only the base painting is drawn.
        if (getScope() == null) {
            return;
        }
        // Draws on a copy so the colour and stroke set here do not carry over into later painting;
        // the finally block always disposes it.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setColor(switch (getScope()) {
                case FATAL, ERROR -> Color.RED;
                case WARNING -> Color.ORANGE;
                case INFO -> Color.BLUE;
            });
            g2.setStroke(new BasicStroke(WIDTH));
            // The 1-pixel inset keeps the 2-pixel stroke, centred on the outline, inside the
            // layer: a 100 × 20 layer gets a rectangle from (1,1) to (99,19).
            g2.drawRect(1, 1, layer.getWidth() - 2, layer.getHeight() - 2);
        } finally {
            g2.dispose();
        }
    }
}
