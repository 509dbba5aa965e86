package llnl.visit;

/**
 * Stand-in for the outside class llnl.visit.ViewerState (the viewer's state, as returned by
 * ViewerProxy.GetViewerState()), written from the program's callers. The stand-in viewer runs in
 * the program's process and shares these objects with it.
 */
public class ViewerState {

    private final HostProfileList hostProfileList = new HostProfileList();
    private final AnnotationAttributes annotationAttributes = new AnnotationAttributes();
    avtDatabaseMetaData databaseMetaData;

    public HostProfileList GetHostProfileList() {
        return hostProfileList;
    }

    /**
     * Returns the annotation settings.
     */
    public AnnotationAttributes GetAnnotationAttributes() {
        return annotationAttributes;
    }

    /**
     * Returns the metadata of the file of the last ViewerMethods.RequestMetaData, or null before
     * the first.
     */
    public avtDatabaseMetaData GetDatabaseMetaData() {
        return databaseMetaData;
    }
}
