/*
 * Drives the Visualize tab from a generated data file and checks the plot types it offers, the
 * variables each plot lists and the picture a plot writes. Setup logs in, switches to the tab at
 * index 1 and writes the file into a new temporary directory. Tests run in name order: a_ clears
 * the path field, b_ fills it and sets up the viewer, and c_ plots with that viewer. variables
 * selects a plot and reads the variable box back, which is how b_ and c_ drive the choice.
 */
package edu.zalnero.csdms.cmt.action;

import static edu.zalnero.csdms.cmt.GuiTestSupport.find;
import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitForMessage;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.zalnero.csdms.cmt.gui.Frame_O_Matic;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Plots a model's output in the Visualize tab with the stand-in viewer, as a user would: a data
 * file in the legacy VTK format with two scalars and a vector, the viewer set up on it, a plot
 * and a variable chosen, and the plot drawn.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VisitTest {

    private static Frame_O_Matic frame;
    private static File data;

    @BeforeClass
    public static void openVisualizeTab() throws Exception {
        // The returned data is not kept, because the tests work only through the frame's
        // components.
        logIn("cmtpass");
        frame = (Frame_O_Matic) waitFor(Frame_O_Matic.class);
        JTabbedPane tabs = (JTabbedPane) find(frame, "workAreaTabbedPane");
        // The fields looked up by the tests belong to the tab at index 1.
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));

        // A 30 x 20 grid with the scalars elevation and depth and the vector velocity.
        data = Files.createTempDirectory("visit").resolve("river.vtk").toFile();
        // DIMENSIONS 30 20 1 and POINT_DATA 600 in the header must agree with nx and ny, since 30
        // times 20 gives 600 values per scalar and 600 vectors.
        int nx = 30, ny = 20;
        StringBuilder text = new StringBuilder("# vtk DataFile Version 3.0\nriver output\nASCII\n"
                + "DATASET STRUCTURED_POINTS\nDIMENSIONS 30 20 1\nORIGIN 0 0 0\nSPACING 10 10 1\n"
                + "POINT_DATA 600\nSCALARS elevation float 1\nLOOKUP_TABLE default\n");
        for (int j = 0; j < ny; j++) {
            for (int i = 0; i < nx; i++) {
                // Elevation falls by 2 per column and by 1 per row, for example 100 at (0,0) and
                // 100 - 58 - 19 = 23 at (29,19); each row ends with a newline instead of a space.
                text.append(100 - 2 * i - j).append(i < nx - 1 ? " " : "\n");
            }
        }
        text.append("SCALARS depth float 1\nLOOKUP_TABLE default\n");
        for (int j = 0; j < ny; j++) {
            for (int i = 0; i < nx; i++) {
                // Depth is sin(i/5) times cos(j/4), so every value lies between -1 and 1 and the
                // first column is 0.
                text.append(Math.sin(i / 5.0) * Math.cos(j / 4.0)).append(i < nx - 1 ? " " : "\n");
            }
        }
        text.append("VECTORS velocity float\n");
        for (int j = 0; j < ny; j++) {
            for (int i = 0; i < nx; i++) {
                // Each point gets its own line of three components, with z always 0.
                text.append(Math.cos(j / 4.0)).append(' ').append(Math.sin(i / 5.0)).append(" 0\n");
            }
        }
        // Written in US-ASCII to match the ASCII mode the header declares.
        Files.write(data.toPath(), text.toString().getBytes("US-ASCII"));
    }

    @Test
    public void a_emptyFileFieldWarns() throws Exception {
        // An empty path must stop setup with a warning before any connection is made.
        SwingUtilities.invokeAndWait(() -> ((JTextField) find(frame, "visitFilePathTextField")).setText(""));
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "setUpVisitViewerButton"))::doClick);
        assertEquals("All fields must be filled!", waitForMessage("Warning"));
    }

    @Test
    public void b_setUpListsThePlotsAndTheVariablesOfTheFile() throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JTextField) find(frame, "visitFilePathTextField")).setText(data.getPath()));
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "setUpVisitViewerButton"))::doClick);
        assertEquals("Successfully connected to the local machine!", waitForMessage("Message"));
        JComboBox plots = (JComboBox) find(frame, "visitPlotComboBox");
        // The plot box is filled after setup reports success, so it is polled rather than read at
        // once.
        assertTrue(waitUntil(() -> plots.getItemCount() > 0, 10));

        // Both scalar plots offer the two scalars in file order, while Vector offers only the
        // vector field and Mesh offers the mesh.
        assertEquals(Arrays.asList("elevation", "depth"), variables("Pseudocolor"));
        assertEquals(Arrays.asList("elevation", "depth"), variables("Contour"));
        assertEquals(Arrays.asList("velocity"), variables("Vector"));
        assertEquals(Arrays.asList("mesh"), variables("Mesh"));
    }

    @Test
    public void c_plotSavesThePicture() throws Exception {
        // The expected picture sits next to the data file, named from the file's base name, the
        // plot and the variable joined by underscores.
        File picture = new File(data.getParentFile(), "river_Pseudocolor_depth.png");
        // Called only to select Pseudocolor, so that depth is among the variables offered.
        variables("Pseudocolor");
        SwingUtilities.invokeAndWait(() -> ((JComboBox) find(frame, "visitPlotVariableComboBox")).setSelectedItem("depth"));
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "plotRadioButton"))::doClick);
        assertTrue(waitUntil(picture::isFile, 10));
    }

    /** Chooses the plot and returns the variables the variable box then offers. */
    private static List<Object> variables(String plot) throws Exception {
        // Both the selection and the read run through invokeAndWait, so the list holds the
        // variables after the new plot has taken effect.
        SwingUtilities.invokeAndWait(() -> ((JComboBox) find(frame, "visitPlotComboBox")).setSelectedItem(plot));
        List<Object> list = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> list.addAll(items((JComboBox) find(frame, "visitPlotVariableComboBox"))));
        return list;
    }

    private static List<Object> items(JComboBox box) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < box.getItemCount(); i++) {
            list.add(box.getItemAt(i));
        }
        return list;
    }
}
