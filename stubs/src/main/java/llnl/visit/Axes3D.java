package llnl.visit;

/**
 * Stand-in for the outside class llnl.visit.Axes3D (the axes settings of the annotation), written
 * from the program's callers. The stand-in viewer draws no axes, so the settings are not kept.
 */
public class Axes3D {

    Axes3D() {
    }

    /**
     * Makes a copy of other.
     */
    public Axes3D(Axes3D other) {
    }

    public void SetAxesType(int type) {
    }

    public void SetVisible(boolean visible) {
    }
}
