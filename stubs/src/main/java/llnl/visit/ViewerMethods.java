package llnl.visit;

import java.util.Vector;

/**
 * Compile-only stand-in for the outside class llnl.visit.ViewerMethods (the viewer's command
 * methods, as returned by ViewerProxy.GetViewerMethods()), written from the program's callers.
 * Every member throws UnsupportedOperationException (issue 9).
 */
public class ViewerMethods {

    public void ShowAllWindows() {
        throw new UnsupportedOperationException("ViewerMethods.ShowAllWindows: issue 9");
    }

    public boolean OpenDatabase(String database, int timeState) {
        throw new UnsupportedOperationException("ViewerMethods.OpenDatabase: issue 9");
    }

    public void OpenClient(String clientName, String program, Vector<String> args) {
        throw new UnsupportedOperationException("ViewerMethods.OpenClient: issue 9");
    }

    public void AddPlot(String plotType, String var) {
        throw new UnsupportedOperationException("ViewerMethods.AddPlot: issue 9");
    }

    public void DrawPlots() {
        throw new UnsupportedOperationException("ViewerMethods.DrawPlots: issue 9");
    }

    public void SaveWindow() {
        throw new UnsupportedOperationException("ViewerMethods.SaveWindow: issue 9");
    }

    public void SetAnnotationAttributes() {
        throw new UnsupportedOperationException("ViewerMethods.SetAnnotationAttributes: issue 9");
    }

    public void SetActiveContinuousColorTable(String name) {
        throw new UnsupportedOperationException("ViewerMethods.SetActiveContinuousColorTable: issue 9");
    }

    public void ResetView() {
        throw new UnsupportedOperationException("ViewerMethods.ResetView: issue 9");
    }

    public boolean RequestMetaData(String database, int timeState) {
        throw new UnsupportedOperationException("ViewerMethods.RequestMetaData: issue 9");
    }
}
