package llnl.visit;

/**
 * Stand-in for the outside class llnl.visit.ColorAttribute (a color value), written from the
 * program's callers. The stand-in viewer draws without annotations, so the color is not kept.
 */
public class ColorAttribute {

    /**
     * Makes an opaque color.
     *
     * @param red red, 0 to 255
     * @param green green, 0 to 255
     * @param blue blue, 0 to 255
     */
    public ColorAttribute(int red, int green, int blue) {
    }
}
