package llnl.visit;

/**
 * Compile-only stand-in for the outside class llnl.visit.ViewerState (the viewer's state, as
 * returned by ViewerProxy.GetViewerState()), written from the program's callers. Every member
 * throws UnsupportedOperationException (issue 9).
 */
public class ViewerState {

    public HostProfileList GetHostProfileList() {
        throw new UnsupportedOperationException("ViewerState.GetHostProfileList: issue 9");
    }

    public AnnotationAttributes GetAnnotationAttributes() {
        throw new UnsupportedOperationException("ViewerState.GetAnnotationAttributes: issue 9");
    }

    public avtDatabaseMetaData GetDatabaseMetaData() {
        throw new UnsupportedOperationException("ViewerState.GetDatabaseMetaData: issue 9");
    }
}
