package llnl.visit;

/**
 * Compile-only stand-in for the outside class llnl.visit.Axes3D (the 3D axes settings), written
 * from the program's callers. Every member throws UnsupportedOperationException (issue 9).
 */
public class Axes3D {

    public Axes3D(Axes3D other) {
        throw new UnsupportedOperationException("Axes3D.Axes3D: issue 9");
    }

    public void SetAxesType(int type) {
        throw new UnsupportedOperationException("Axes3D.SetAxesType: issue 9");
    }

    public void SetVisible(boolean visible) {
        throw new UnsupportedOperationException("Axes3D.SetVisible: issue 9");
    }
}
