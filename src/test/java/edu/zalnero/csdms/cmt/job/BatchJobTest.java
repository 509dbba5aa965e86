/*
 * Submits the River Flow model as batch jobs and checks them in the Job Status table. The tests
 * cover a finished run's output, quitting a running job, rerunning and deleting a done job, and
 * two failure paths with a changed remote job folder. Setup connects a driver and a discharge
 * instance and sets 2 nodes, 4 processors per node and performance efficient mode, so a go click
 * submits a separate job. Tests share firstJob and newestBefore and depend on NAME_ASCENDING,
 * since c uses the job a recorded. newestJobIs waits for a job newer than the one noteNewest saw
 * to reach the top in the wanted state.
 */
package edu.zalnero.csdms.cmt.job;

import static edu.zalnero.csdms.cmt.GuiTestSupport.click;
import static edu.zalnero.csdms.cmt.GuiTestSupport.console;
import static edu.zalnero.csdms.cmt.GuiTestSupport.find;
import static edu.zalnero.csdms.cmt.GuiTestSupport.findText;
import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.openProject;
import static edu.zalnero.csdms.cmt.GuiTestSupport.place;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.gui.Frame_O_Matic;
import edu.zalnero.csdms.cmt.gui.PreferenceDialog;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Runs models as batch jobs on the stand-in cluster's batch system and follows
 * them in the Job Status tab, as a user would.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BatchJobTest {

    private static CMTData cmtData;
    private static Frame_O_Matic frame;
    /**
     * Id of the job that a finished; c finds, reruns and deletes it by this id.
     */
    private static String firstJob;
    /**
     * Id of the top row just before a submission; empty when the table had no rows.
     */
    private static String newestBefore;

    @BeforeClass
    public static void openRiverFlowInPerformanceEfficientMode() throws Exception {
        cmtData = logIn("cmtpass");
        frame = openProject((Frame_O_Matic) waitFor(Frame_O_Matic.class), "Terrestrial", "River Flow");
        ComponentInstance driver = place(cmtData, "river.Driver", "driver1");
        ComponentInstance discharge = place(cmtData, "river.Discharge", "discharge1");
        click(find(driver, "driver1.Discharge"), 1);
        click(find(discharge, "discharge1.Discharge"), 1);
        // Clicking the same-named port on each instance joins the two, so exactly one connection
        // is expected.
        assertTrue(waitUntil(() -> cmtData.getGlobalData().getArena().getConnections().size() == 1, 10));

        // The PBS Job tab of the preferences.
        SwingUtilities.invokeLater(findText(frame, "Preferences...")::doClick);
        PreferenceDialog preferences = (PreferenceDialog) waitFor(PreferenceDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) find(preferences, "nodesTextField")).setText("2");
            ((JTextField) find(preferences, "processorsTextField")).setText("4");
            ((AbstractButton) find(preferences, "performanceEfficientModeCheckBox")).doClick();
            preferences.dispose();
        });
    }

    private static JTable jobs() {
        // The job table is the view inside the scroll pane's viewport.
        return (JTable) ((JScrollPane) find(frame, "jobTableScrollPane")).getViewport().getView();
    }

    /** The state of the job in a view row; the table is sorted by id, newest first. */
    private static String state(int row) {
        // Column 7 holds the state; rows are view rows, so row 0 is the newest job.
        return (String) jobs().getValueAt(row, 7);
    }

    /** Notes the job listed first, so that only a newer job counts as the newest. */
    private static void noteNewest() {
        // Column 1 holds the job id.
        newestBefore = jobs().getRowCount() > 0 ? (String) jobs().getValueAt(0, 1) : "";
    }

    private static void run() throws Exception {
        noteNewest();
        // Clicking driver1's go port starts a run; in the mode set up above it is sent as a job,
        // which the console line confirms.
        click(find(cmtData.getGlobalData().getArena().getComponentInstance("driver1"), "driver1.go"), 1);
        assertTrue(console(cmtData, "Submiting run as a separate job"));
    }

    private static boolean newestJobIs(String state) throws Exception {
        return waitUntil(() -> {
            try {
                // Each poll first clicks Check Status to refresh the table; an exception there
                // ends the wait as a failure.
                SwingUtilities.invokeAndWait(((AbstractButton) find(frame, "checkStatusButton"))::doClick);
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
            // Three conditions must hold: the table has rows, the top id differs from the one
            // noted, and the state starts with the wanted word, so a longer state text that begins
            // with it also matches.
            return jobs().getRowCount() > 0 && !newestBefore.equals(jobs().getValueAt(0, 1)) && state(0).startsWith(state);
        }, 40);
    }

    private static void select(int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> jobs().setRowSelectionInterval(row, row));
    }

    @Test
    public void a_batchRunIsListedAndShowsItsOutput() throws Exception {
        // Sets discharge1's rainfall before the run; this fixes the value checked in the job
        // output below.
        cmtData.getGlobalData().getActionsPanel().sendCommand("parameter discharge1 Configure rainfall 4");
        SwingUtilities.invokeAndWait(() -> ((JTabbedPane) find(frame, "workAreaTabbedPane")).setSelectedIndex(2));
        run();
        assertTrue(newestJobIs("Done"));
        firstJob = (String) jobs().getValueAt(0, 1);
        String tag = (String) jobs().getValueAt(0, 2);
        // The tag in column 2 names the job's folder under /data/cmt/jobs, where its bocca.sh
        // script is read.
        String script = new String(Files.readAllBytes(new File("/data/cmt/jobs/" + tag + "/bocca.sh").toPath()));
        assertTrue(script, script.startsWith("#!") && script.split("\n")[1].startsWith("#PBS"));
        assertTrue(script, script.contains("#PBS -l nodes=2:ppn=4\n"));

        Rectangle cell = jobs().getCellRect(0, 1, true);
        // A click count of 2 near the corner of the id cell makes a double click, which is
        // expected to fill the job details area.
        SwingUtilities.invokeLater(() -> jobs().dispatchEvent(new MouseEvent(jobs(), MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1)));
        JTextArea pane = (JTextArea) find(frame, "jobDetailsTextArea");
        // steps 3: rainfall 4 times area 1.5 is 18.00 at step 3
        assertTrue(waitUntil(() -> pane.getText().contains("output step 3: discharge1 18.00"), 20));
    }

    @Test
    public void b_runningJobIsQuit() throws Exception {
        // 100 steps keeps the job running long enough for it to be seen as Running and then quit.
        cmtData.getGlobalData().getActionsPanel().sendCommand("parameter driver1 Configure steps 100");
        run();
        assertTrue(newestJobIs("Running"));
        select(0);
        SwingUtilities.invokeAndWait(((AbstractButton) find(frame, "quitButton"))::doClick);
        assertTrue(newestJobIs("Aborted"));
    }

    @Test
    public void c_doneJobIsRerunThenRemoved() throws Exception {
        int rows = jobs().getRowCount();
        // The row is found by id, because rows shift when the rerun adds a newer job at the top.
        select(rowOf(firstJob));
        noteNewest();
        SwingUtilities.invokeAndWait(((AbstractButton) find(frame, "rerunButton"))::doClick);
        assertTrue(newestJobIs("Done"));
        // The rerun adds one row, so the count goes from rows to rows + 1.
        assertEquals(rows + 1, jobs().getRowCount());

        select(rowOf(firstJob));
        SwingUtilities.invokeAndWait(((AbstractButton) find(frame, "deleteButton"))::doClick);
        // Delete runs synchronously; the count falls back to rows, and the id must vanish from
        // both the table and joblist.xml.
        assertEquals(rows, jobs().getRowCount());
        assertEquals(-1, rowOf(firstJob));
        String list = new String(Files.readAllBytes(new File("/data/cmt/jobs/joblist.xml").toPath()));
        assertFalse(list.contains("<id>" + firstJob + "</id>"));
    }

    /** A job list that cannot be copied, as before any job was listed, gives an empty table. */
    @Test
    public void e_jobFolderThatCannotBeMadeStopsTheSubmission() throws Exception {
        String folder = cmtData.getRemoteJobFolder();
        // New folders cannot be created under /proc, so making the job folder fails; finally
        // restores the real folder for the tests after this one.
        cmtData.setRemoteJobFolder("/proc/cmt/");
        try {
            run();
            assertTrue(console(cmtData, "CMT WARNING: Unable to create the job folder /proc/cmt/"));
        } finally {
            cmtData.setRemoteJobFolder(folder);
        }
    }

    @Test
    public void d_uncopiedJobListGivesAnEmptyTable() throws Exception {
        String folder = cmtData.getRemoteJobFolder();
        // A folder that does not exist; populateTable must return an empty model rather than fail.
        cmtData.setRemoteJobFolder("/data/cmt/none/");
        try {
            // populateTable is called on a new JobStatusPanelAction with a throwaway text area,
            // outside the frame.
            assertEquals(0, new JobStatusPanelAction(cmtData, new JTextArea()).populateTable().getRowCount());
        } finally {
            cmtData.setRemoteJobFolder(folder);
        }
    }

    private static int rowOf(String id) {
        // Scans the view rows, comparing column 1 with the id; returns -1 when no row matches.
        for (int row = 0; row < jobs().getRowCount(); row++) {
            if (id.equals(jobs().getValueAt(row, 1))) {
                return row;
            }
        }
        return -1;
    }
}
