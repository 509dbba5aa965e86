package llnl.visit;

/**
 * Compile-only stand-in for the outside class llnl.visit.ViewerProxy (the viewer connection),
 * written from the program's callers. Every member throws UnsupportedOperationException (issue 9).
 */
public class ViewerProxy {

    public ViewerProxy() {
        throw new UnsupportedOperationException("ViewerProxy.ViewerProxy: issue 9");
    }

    public void SetBinPath(String path) {
        throw new UnsupportedOperationException("ViewerProxy.SetBinPath: issue 9");
    }

    public void SetVerbose(boolean verbose) {
        throw new UnsupportedOperationException("ViewerProxy.SetVerbose: issue 9");
    }

    public boolean Create(int port) {
        throw new UnsupportedOperationException("ViewerProxy.Create: issue 9");
    }

    public void SetSynchronous(boolean synchronous) {
        throw new UnsupportedOperationException("ViewerProxy.SetSynchronous: issue 9");
    }

    public ViewerMethods GetViewerMethods() {
        throw new UnsupportedOperationException("ViewerProxy.GetViewerMethods: issue 9");
    }

    public ViewerState GetViewerState() {
        throw new UnsupportedOperationException("ViewerProxy.GetViewerState: issue 9");
    }

    public int GetNumPlotPlugins() {
        throw new UnsupportedOperationException("ViewerProxy.GetNumPlotPlugins: issue 9");
    }

    public String GetPlotName(int index) {
        throw new UnsupportedOperationException("ViewerProxy.GetPlotName: issue 9");
    }

    public void Close() {
        throw new UnsupportedOperationException("ViewerProxy.Close: issue 9");
    }
}
