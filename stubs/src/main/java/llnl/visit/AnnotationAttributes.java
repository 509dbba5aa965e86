package llnl.visit;

import java.awt.Color;

/**
 * Stand-in for the outside class llnl.visit.AnnotationAttributes (the annotation settings of the
 * viewer window), written from the program's callers. The stand-in viewer draws its picture with
 * them once ViewerMethods.SetAnnotationAttributes is called: a background of one color (mode 0,
 * the default: white) or, in any other background mode, a gradient from the first gradient color
 * at the top to the second at the bottom; text, legend frame and axes in the foreground color
 * (black by default); the axes as Axes3D says. The gradient style is kept and draws no
 * differently.
 */
public class AnnotationAttributes {

    int backgroundMode;
    int gradientBackgroundStyle;
    Color backgroundColor = Color.WHITE;
    Color gradientColor1 = Color.WHITE;
    Color gradientColor2 = Color.WHITE;
    Color foregroundColor = Color.BLACK;
    Axes3D axes3D = new Axes3D();

    /** The defaults of a new viewer window. */
    AnnotationAttributes() {
    }

    /** Makes a copy of other. */
    AnnotationAttributes(AnnotationAttributes other) {
        backgroundMode = other.backgroundMode;
        gradientBackgroundStyle = other.gradientBackgroundStyle;
        backgroundColor = other.backgroundColor;
        gradientColor1 = other.gradientColor1;
        gradientColor2 = other.gradientColor2;
        foregroundColor = other.foregroundColor;
        axes3D = new Axes3D(other.axes3D);
    }

    public void SetBackgroundMode(int mode) {
        backgroundMode = mode;
    }

    public void SetGradientBackgroundStyle(int style) {
        gradientBackgroundStyle = style;
    }

    public void SetGradientColor1(ColorAttribute color) {
        gradientColor1 = color.toColor();
    }

    public void SetGradientColor2(ColorAttribute color) {
        gradientColor2 = color.toColor();
    }

    public void SetForegroundColor(ColorAttribute color) {
        foregroundColor = color.toColor();
    }

    /**
     * Returns the axes settings; change a copy and give it back with SetAxes3D.
     */
    public Axes3D GetAxes3D() {
        return axes3D;
    }

    public void SetAxes3D(Axes3D axes) {
        axes3D = new Axes3D(axes);
    }

    /**
     * Sends the settings to the viewer: the stand-in keeps them here, where
     * ViewerMethods.SetAnnotationAttributes reads them, so there is nothing to send.
     */
    public void Notify() {
    }
}
