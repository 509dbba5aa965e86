package llnl.visit;

/**
 * Stand-in for the outside class llnl.visit.Axes3D (the axes settings of the annotation), written
 * from the program's callers. The stand-in viewer draws its pictures flat, so it uses only the
 * visibility: visible axes are drawn around the plotted data with its extents. The axes type is
 * kept, and draws no differently.
 */
public class Axes3D {

    int axesType;
    boolean visible = true;

    /** The defaults of a new annotation: visible axes of type 0. */
    Axes3D() {
    }

    /**
     * Makes a copy of other.
     */
    public Axes3D(Axes3D other) {
        axesType = other.axesType;
        visible = other.visible;
    }

    public void SetAxesType(int type) {
        axesType = type;
    }

    public void SetVisible(boolean visible) {
        this.visible = visible;
    }
}
