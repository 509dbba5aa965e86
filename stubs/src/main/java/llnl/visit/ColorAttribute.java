package llnl.visit;

/**
 * Compile-only stand-in for the outside class llnl.visit.ColorAttribute (a color value), written
 * from the program's callers. Every member throws UnsupportedOperationException (issue 9).
 */
public class ColorAttribute {

    public ColorAttribute(int red, int green, int blue) {
        throw new UnsupportedOperationException("ColorAttribute.ColorAttribute: issue 9");
    }
}
