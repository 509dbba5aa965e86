package llnl.visit;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * Stand-in for the outside class llnl.visit.ViewerMethods (the viewer's command methods, as
 * returned by ViewerProxy.GetViewerMethods()), written from the program's callers.
 * <p>
 * The stand-in viewer runs in the program's process and has one window: a plain frame showing the
 * window's picture, drawn by PlotRenderer. It opens data files at the path it is given (on this
 * machine; the stand-in cluster is this machine too) in the format LegacyVtkFile reads, and plots
 * their variables with the plots ViewerProxy offers. It has no GUI or other clients to launch:
 * OpenClient shows the viewer window. Opening a file starts the window afresh, without plots.
 * Annotations, color tables and views draw no differently.
 * <p>
 * SaveWindow writes the window's picture as a PNG file next to the open data file, named after
 * the file and the last plot added: the plot of variable "depth" in "/data/run/river.vtk" with
 * the Pseudocolor plot is saved to "/data/run/river_Pseudocolor_depth.png" (without plots,
 * "river.png"). A later save of the same plot writes over it.
 */
public class ViewerMethods {

    private final ViewerState state;

    /** Set by ViewerProxy.Create once the viewer runs. */
    boolean running;

    private LegacyVtkFile database;
    private String[] plot;
    private BufferedImage picture;
    private JFrame window;
    private JLabel view;

    ViewerMethods(ViewerState state) {
        this.state = state;
        picture = PlotRenderer.draw(null, null);
    }

    /**
     * Shows the viewer window.
     */
    public void ShowAllWindows() {
        if (window == null) {
            view = new JLabel(new ImageIcon(picture));
            window = new JFrame("Viewer window");
            window.setName("viewerWindow");
            window.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            window.getContentPane().add(view);
            window.pack();
        }
        window.setVisible(true);
    }

    /**
     * Opens a data file and clears the window's plots.
     *
     * @param database the file's path
     * @param timeState the time state; the format has one
     * @return false when the viewer does not run or the file cannot be read
     */
    public boolean OpenDatabase(String database, int timeState) {
        LegacyVtkFile file = read(database);
        if (file == null) {
            return false;
        }
        this.database = file;
        plot = null;
        return true;
    }

    /**
     * Launches a client of the viewer. The stand-in has no clients: it shows the viewer window.
     */
    public void OpenClient(String clientName, String program, Vector<String> args) {
        System.out.println("Viewer: no client " + clientName + " (" + program + " " + String.join(" ", args)
                + ") in the stand-in; showing the viewer window");
        ShowAllWindows();
    }

    /**
     * Sets the plot of a variable of the open file, drawn by the next DrawPlots. A plot the viewer
     * does not offer, or a variable of the wrong kind for it, is reported and not added.
     *
     * @param plotType the plot's name, one of ViewerProxy's plot names
     * @param var the mesh's or variable's name
     */
    public void AddPlot(String plotType, String var) {
        boolean fits;
        if (plotType.equals("Mesh")) {
            fits = var.equals(LegacyVtkFile.MESH);
        } else if (plotType.equals("Pseudocolor") || plotType.equals("Contour")) {
            fits = database.scalars.containsKey(var);
        } else if (plotType.equals("Vector")) {
            fits = database.vectors.containsKey(var);
        } else {
            fits = false;
        }
        if (!fits) {
            System.out.println("Viewer: cannot add a " + plotType + " plot of " + var);
            return;
        }
        plot = new String[] {plotType, var};
    }

    /**
     * Draws the plots in the window.
     */
    public void DrawPlots() {
        redraw();
    }

    /**
     * Writes the window's picture to the file named at the top.
     */
    public void SaveWindow() {
        String name = new File(database.path).getName().replaceFirst("\\.[^.]*$", "");
        if (plot != null) {
            name += "_" + plot[0] + "_" + plot[1];
        }
        File file = new File(new File(database.path).getAbsoluteFile().getParentFile(), name + ".png");
        try {
            ImageIO.write(picture, "png", file);
            System.out.println("Viewer: saved the window to " + file);
        } catch (IOException ex) {
            System.out.println("Viewer: could not save the window to " + file + ": " + ex.getMessage());
        }
    }

    /**
     * Applies the annotation settings of the viewer state; the stand-in draws without them.
     */
    public void SetAnnotationAttributes() {
    }

    /**
     * Sets the continuous color table; the stand-in draws with its one color scale.
     */
    public void SetActiveContinuousColorTable(String name) {
    }

    /**
     * Fits the view to the data; the stand-in's view always fits it.
     */
    public void ResetView() {
    }

    /**
     * Reads the meshes and variables of a data file into the viewer state's database metadata.
     *
     * @param database the file's path
     * @param timeState the time state; the format has one
     * @return false when the viewer does not run or the file cannot be read
     */
    public boolean RequestMetaData(String database, int timeState) {
        LegacyVtkFile file = read(database);
        if (file == null) {
            return false;
        }
        state.databaseMetaData = new avtDatabaseMetaData(file);
        return true;
    }

    /**
     * Closes the viewer window.
     */
    void close() {
        running = false;
        if (window != null) {
            window.dispose();
        }
    }

    private LegacyVtkFile read(String path) {
        if (!running) {
            System.out.println("Viewer: the viewer does not run");
            return null;
        }
        try {
            return LegacyVtkFile.open(path);
        } catch (IOException ex) {
            System.out.println("Viewer: cannot open " + path + ": " + ex.getMessage());
            return null;
        }
    }

    private void redraw() {
        picture = PlotRenderer.draw(database, plot);
        if (view != null) {
            view.setIcon(new ImageIcon(picture));
        }
    }
}
