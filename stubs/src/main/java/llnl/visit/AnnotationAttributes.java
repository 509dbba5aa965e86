package llnl.visit;

/**
 * Stand-in for the outside class llnl.visit.AnnotationAttributes (the annotation settings of the
 * viewer window), written from the program's callers. The stand-in viewer draws without
 * annotations, so the settings are taken and not kept.
 */
public class AnnotationAttributes {

    private final Axes3D axes3D = new Axes3D();

    public void SetBackgroundMode(int mode) {
    }

    public void SetGradientBackgroundStyle(int style) {
    }

    public void SetGradientColor1(ColorAttribute color) {
    }

    public void SetGradientColor2(ColorAttribute color) {
    }

    public void SetForegroundColor(ColorAttribute color) {
    }

    /**
     * Returns the axes settings; change a copy and give it back with SetAxes3D.
     */
    public Axes3D GetAxes3D() {
        return axes3D;
    }

    public void SetAxes3D(Axes3D axes) {
    }

    /**
     * Sends the settings to the viewer, which draws without them.
     */
    public void Notify() {
    }
}
