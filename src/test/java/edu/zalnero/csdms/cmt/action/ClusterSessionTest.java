package edu.zalnero.csdms.cmt.action;

import static edu.zalnero.csdms.cmt.GuiTestSupport.find;
import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.gui.Frame_O_Matic;
import edu.zalnero.csdms.cmt.gui.OpenProjectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Logs in to the stand-in cluster (stubs/cluster) as a user would and opens
 * a project from the cluster's project list.
 */
public class ClusterSessionTest {

    private static CMTData cmtData;
    private static Frame_O_Matic frame;

    @BeforeClass
    public static void logInToCluster() throws Exception {
        cmtData = logIn("cmtpass");
        frame = (Frame_O_Matic) waitFor(Frame_O_Matic.class);
    }

    @Test
    public void rightPasswordConnectsAndForwards() throws Exception {
        assertNotNull("main frame", frame);
        assertEquals("Successful", cmtData.getExceptionMessage());
        assertTrue(cmtData.getSession().isConnected());
        String forward = cmtData.getLocalPort() + ":127.0.0.1:" + cmtData.getRemotePort();
        assertTrue(Arrays.asList(cmtData.getSession().getPortForwardingL()).contains(forward));
        assertTrue(new File(cmtData.getLocalCMTFolder() + "cmt_project_list.cfg").isFile());
    }

    @Test
    public void chosenProjectStartsTheSession() throws Exception {
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "changeProjectMenuItem"))::doClick);
        OpenProjectDialog dialog = (OpenProjectDialog) waitFor(OpenProjectDialog.class);
        JComboBox groups = (JComboBox) find(dialog, "projectGroupListComboBox");
        JComboBox projects = (JComboBox) find(dialog, "projectListComboBox");
        assertEquals(Arrays.asList("--- Select Group ---", "Coastal", "Terrestrial"), sorted(items(groups)));
        SwingUtilities.invokeAndWait(() -> groups.setSelectedItem("Coastal"));
        assertEquals(Arrays.asList("---Select Project---", "Coastline", "Delta Builder"), sorted(items(projects)));

        SwingUtilities.invokeAndWait(() -> projects.setSelectedItem("Coastline"));
        SwingUtilities.invokeLater(((AbstractButton) find(dialog, "doneButton"))::doClick);
        assertTrue(waitUntil(() -> cmtData.getConsoleTextarea().getText().contains("Ready to load CMT"), 30));
        assertEquals("coastline", cmtData.getProjectName());
        assertTrue(cmtData.getJobID(), cmtData.getJobID().matches("\\d+\\.cluster\\.ib-net"));
        String console = cmtData.getConsoleTextarea().getText();
        assertTrue(console.contains("CMT INFO: Job ID of this session is " + cmtData.getJobID()));
        assertTrue(console.contains("Job is up and Running"));
    }

    private static List<Object> items(JComboBox combo) {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            list.add(combo.getItemAt(i));
        }
        return list;
    }

    /** Sorts the names after the placeholder, whose order on the screen the list file decides. */
    private static List<Object> sorted(List<Object> list) {
        list.subList(1, list.size()).sort(null);
        return list;
    }
}
