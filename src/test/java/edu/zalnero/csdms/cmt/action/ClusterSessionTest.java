/*
 * Logs in once with the password, waits for the main frame, and shares that CMTData and frame
 * across every test in the class. The tests check the SSH session and its local port forward, and
 * the project dialog's group and project lists and its Done path. They also check that a busy
 * local port is swapped for another, that remote command output arrives whole, that job status is
 * parsed from console output, and that placeholder choices open nothing. Since the tests share
 * state and no order is fixed, a test that changes the local port or the console must leave values
 * the others still accept.
 */
package edu.zalnero.csdms.cmt.action;

import static edu.zalnero.csdms.cmt.GuiTestSupport.find;
import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitForMessage;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.gui.Frame_O_Matic;
import edu.zalnero.csdms.cmt.gui.OpenProjectDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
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

    /**
     * Set once by logIn; it holds the session, the ports, the console and the project fields that
     * every test reads or changes.
     */
    private static CMTData cmtData;
    private static Frame_O_Matic frame;

    /**
     * Runs once before all tests, so the login and the main frame are reused; waitFor blocks until
     * a Frame_O_Matic is showing, and the cast assumes one was found.
     */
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
        // getLocalCMTFolder is joined with no separator, so its value must already end with one
        // for this path to point at the list file.
        assertTrue(new File(cmtData.getLocalCMTFolder() + "cmt_project_list.cfg").isFile());
    }

    @Test
    public void chosenProjectStartsTheSession() throws Exception {
        // The click is queued with invokeLater rather than invokeAndWait because it opens a
        // dialog, and waitFor then polls until that dialog appears.
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "changeProjectMenuItem"))::doClick);
        OpenProjectDialog dialog = (OpenProjectDialog) waitFor(OpenProjectDialog.class);
        JComboBox groups = (JComboBox) find(dialog, "projectGroupListComboBox");
        JComboBox projects = (JComboBox) find(dialog, "projectListComboBox");
        // Only the names after the placeholder are sorted, so the placeholder must stay first, and
        // the groups compare in a fixed order whatever order the list file gives.
        assertEquals(Arrays.asList("--- Select Group ---", "Coastal", "Terrestrial"), sorted(items(groups)));
        // Choosing a group on the event thread fills the project box, so the project items are
        // read only after invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> groups.setSelectedItem("Coastal"));
        assertEquals(Arrays.asList("---Select Project---", "Coastline", "Delta Builder"), sorted(items(projects)));

        SwingUtilities.invokeAndWait(() -> projects.setSelectedItem("Coastline"));
        SwingUtilities.invokeLater(((AbstractButton) find(dialog, "doneButton"))::doClick);
        // Done starts the session asynchronously, so the console line is polled for, with a limit
        // of 30, before the project and job fields are read.
        assertTrue(waitUntil(() -> cmtData.getConsoleTextarea().getText().contains("Ready to load CMT"), 30));
        assertEquals("coastline", cmtData.getProjectName());
        // The job ID must be digits followed by .cluster.ib-net, for example 1234.cluster.ib-net;
        // the ID itself is the failure message.
        assertTrue(cmtData.getJobID(), cmtData.getJobID().matches("\\d+\\.cluster\\.ib-net"));
        String console = cmtData.getConsoleTextarea().getText();
        assertTrue(console.contains("CMT INFO: Job ID of this session is " + cmtData.getJobID()));
        assertTrue(console.contains("Job is up and Running"));
    }

    /**
     * The 60000 ms timeout ends the test if the new SSH connection hangs.
     */
    @Test(timeout = 60000)
    public void busyLocalPortIsTradedForAnother() throws Exception {
        // Port 0 lets the system choose a free loopback port with a backlog of 1, and
        // try-with-resources keeps it bound while sshToServer runs and frees it afterwards.
        try (ServerSocket busy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Giving sshToServer a port that is already bound forces it to choose another, so the
            // test passes only on Successful with a different port that is also forwarded.
            cmtData.setLocalPort(busy.getLocalPort());
            cmtData.getRemoteAction().sshToServer(cmtData);
            assertEquals("Successful", cmtData.getExceptionMessage());
            assertTrue(cmtData.getLocalPort() != busy.getLocalPort());
            String forward = cmtData.getLocalPort() + ":127.0.0.1:" + cmtData.getRemotePort();
            assertTrue(Arrays.asList(cmtData.getSession().getPortForwardingL()).contains(forward));
        }
    }

    @Test
    public void remoteCommandOutputComesWhole() throws Exception {
        // seq 1 1000 prints 1000 lines, so checking both the first and the last lines shows that
        // the reply was read to its end and not cut off after one part.
        String out = cmtData.getRemoteAction().getReturnValue(cmtData.getSession(),
                cmtData.getRemotePort(), "seq 1 1000", "I");
        assertTrue(out.startsWith("1\n2\n"));
        assertTrue(out.endsWith("\n999\n1000\n"));
    }

    @Test
    public void jobStatusIsTakenAfterItsMarker() throws Exception {
        // Resetting the status first means a later value starting with Q can only come from the
        // line printed below.
        cmtData.setCmtJobStatus("Not Set");
        // The test relies on System.out reaching the console that parses the status; the bare
        // marker goes out first, and the sleep lets it be read as its own chunk before the real
        // line arrives.
        System.out.println("CMT-JobStatus:");
        Thread.sleep(300);
        // Only the text after CMT-JobStatus: is the status, here Q, so the words before the marker
        // on this line must not end up in it.
        System.out.println("qstat at 10:42 CMT-JobStatus:Q");
        // As the console reads it: the rest of the chunk may follow the status.
        assertTrue(waitUntil(() -> cmtData.getCmtJobStatus().startsWith("Q"), 10));
    }

    @Test
    public void placeholderChoiceOpensNothing() throws Exception {
        // The frame is fetched again so the test can check that it still shows after each refused
        // Done.
        Frame_O_Matic shown = (Frame_O_Matic) waitFor(Frame_O_Matic.class);
        SwingUtilities.invokeLater(((AbstractButton) find(shown, "changeProjectMenuItem"))::doClick);
        OpenProjectDialog dialog = (OpenProjectDialog) waitFor(OpenProjectDialog.class);
        JComboBox groups = (JComboBox) find(dialog, "projectGroupListComboBox");
        JComboBox projects = (JComboBox) find(dialog, "projectListComboBox");
        AbstractButton done = (AbstractButton) find(dialog, "doneButton");
        // A project, then the placeholder project of that group.
        SwingUtilities.invokeAndWait(() -> groups.setSelectedItem("Coastal"));
        SwingUtilities.invokeAndWait(() -> projects.setSelectedItem("Coastline"));
        // Index 0 is the project placeholder, so Done now has no real project even though
        // Coastline was picked just before.
        SwingUtilities.invokeAndWait(() -> projects.setSelectedIndex(0));
        SwingUtilities.invokeLater(done::doClick);
        // waitForMessage returns the text of the dialog titled Message, and the frame must stay up
        // because nothing was opened.
        assertEquals("Please select a project to proceed!", waitForMessage("Message"));
        assertTrue(shown.isShowing());
        // A project, then the placeholder group.
        SwingUtilities.invokeAndWait(() -> projects.setSelectedItem("Coastline"));
        // Going back to the group placeholder must also count as no project, even with Coastline
        // chosen a moment earlier.
        SwingUtilities.invokeAndWait(() -> groups.setSelectedIndex(0));
        SwingUtilities.invokeLater(done::doClick);
        assertEquals("Please select a project to proceed!", waitForMessage("Message"));
        assertTrue(shown.isShowing());
        // The dialog is closed here so that it is not left open in front of the frame the other
        // tests share.
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    /**
     * Copies the box's items in index order, placeholder included.
     */
    private static List<Object> items(JComboBox combo) {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            list.add(combo.getItemAt(i));
        }
        return list;
    }

    /** Sorts the names after the placeholder, whose order on the screen the list file decides. */
    private static List<Object> sorted(List<Object> list) {
        // subList is a view, so sorting it reorders the given list in place from index 1 onward; a
        // list with no items would make subList(1, 0) throw.
        list.subList(1, list.size()).sort(null);
        return list;
    }
}
