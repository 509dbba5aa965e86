package llnl.visit;

import java.awt.Color;

/**
 * Stand-in for the outside class llnl.visit.ColorAttribute (a color value), written from the
 * program's callers.
 */
public class ColorAttribute {

    private final Color color;

    /**
     * Makes an opaque color.
     *
     * @param red red, 0 to 255
     * @param green green, 0 to 255
     * @param blue blue, 0 to 255
     */
    public ColorAttribute(int red, int green, int blue) {
        color = new Color(red, green, blue);
    }

    /** The color for drawing the stand-in viewer's picture. */
    Color toColor() {
        return color;
    }
}
