package llnl.visit;

/**
 * Compile-only stand-in for the outside class llnl.visit.AnnotationAttributes (the annotation
 * settings), written from the program's callers. Every member throws UnsupportedOperationException
 * (issue 9).
 */
public class AnnotationAttributes {

    public void SetBackgroundMode(int mode) {
        throw new UnsupportedOperationException("AnnotationAttributes.SetBackgroundMode: issue 9");
    }

    public void SetGradientBackgroundStyle(int style) {
        throw new UnsupportedOperationException("AnnotationAttributes.SetGradientBackgroundStyle: issue 9");
    }

    public void SetGradientColor1(ColorAttribute color) {
        throw new UnsupportedOperationException("AnnotationAttributes.SetGradientColor1: issue 9");
    }

    public void SetGradientColor2(ColorAttribute color) {
        throw new UnsupportedOperationException("AnnotationAttributes.SetGradientColor2: issue 9");
    }

    public void SetForegroundColor(ColorAttribute color) {
        throw new UnsupportedOperationException("AnnotationAttributes.SetForegroundColor: issue 9");
    }

    public Axes3D GetAxes3D() {
        throw new UnsupportedOperationException("AnnotationAttributes.GetAxes3D: issue 9");
    }

    public void SetAxes3D(Axes3D axes) {
        throw new UnsupportedOperationException("AnnotationAttributes.SetAxes3D: issue 9");
    }

    public void Notify() {
        throw new UnsupportedOperationException("AnnotationAttributes.Notify: issue 9");
    }
}
