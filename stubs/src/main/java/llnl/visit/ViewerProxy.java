package llnl.visit;

import java.io.File;

/**
 * Stand-in for the outside class llnl.visit.ViewerProxy (the viewer connection), written from the
 * program's callers. The stand-in viewer runs in the program's process (see ViewerMethods):
 * Create checks that the bin path holds the viewer's launcher, "visit", and from then on the
 * viewer runs. Every call finishes its work before it returns.
 */
public class ViewerProxy {

    /** The plot plugins the stand-in offers. */
    private static final String[] PLOT_NAMES = {"Contour", "Mesh", "Pseudocolor", "Vector"};

    private String binPath;
    private boolean verbose;
    private final ViewerState state = new ViewerState();
    private final ViewerMethods methods = new ViewerMethods(state);

    public ViewerProxy() {
    }

    /**
     * Sets the folder holding the viewer's launcher.
     */
    public void SetBinPath(String path) {
        binPath = path;
    }

    /**
     * Sets whether Create reports the viewer's start.
     */
    public void SetVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /**
     * Starts the viewer.
     *
     * @param port the port the viewer would listen on; the stand-in runs in this process
     * @return false when the bin path holds no launcher that can be run
     */
    public boolean Create(int port) {
        File launcher = new File(binPath, "visit");
        if (!launcher.canExecute()) {
            System.out.println("Viewer: no launcher " + launcher);
            return false;
        }
        if (verbose) {
            System.out.println("Viewer: started, launcher " + launcher + ", port " + port);
        }
        methods.running = true;
        return true;
    }

    /**
     * Sets whether calls wait for the viewer. The stand-in's calls always do.
     */
    public void SetSynchronous(boolean synchronous) {
    }

    public ViewerMethods GetViewerMethods() {
        return methods;
    }

    public ViewerState GetViewerState() {
        return state;
    }

    /**
     * Returns the number of plot plugins: Contour, Mesh, Pseudocolor and Vector.
     */
    public int GetNumPlotPlugins() {
        return PLOT_NAMES.length;
    }

    public String GetPlotName(int index) {
        return PLOT_NAMES[index];
    }

    /**
     * Ends the viewer and closes its window.
     */
    public void Close() {
        methods.close();
    }
}
