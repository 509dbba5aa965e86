/*
 * Exercises preferences and session restart after one login that opens River Flow. The tests cover
 * saving preferences, refreshing the connection, resetting to defaults, changing the working
 * directory, saving a drive-letter project path and reading a version from a command's output.
 * NAME_ASCENDING runs a to f, so c's reset comes after a's save and undoes it. restartedData
 * builds a fresh CMTData the way a new start would, so the tests can compare what was written to
 * disk against the live cmtData.
 */
package edu.zalnero.csdms.cmt.gui;

import static edu.zalnero.csdms.cmt.GuiTestSupport.find;
import static edu.zalnero.csdms.cmt.GuiTestSupport.findText;
import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.openProject;
import static edu.zalnero.csdms.cmt.GuiTestSupport.place;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitForMessage;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.jcraft.jsch.Session;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.utils.CMTRuntimeCommand;
import edu.zalnero.csdms.cmt.utils.ReadDefaultsXML;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.ini4j.Ini;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Preferences and the session's restart, on the stand-in cluster, as a user
 * would use them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SessionLifecycleTest {

    private static CMTData cmtData;
    /**
     * Reassigned after each refresh, because the refresh brings up a main window that the tests
     * then use.
     */
    private static Frame_O_Matic frame;

    @BeforeClass
    public static void openRiverFlow() throws Exception {
        cmtData = logIn("cmtpass");
        frame = openProject((Frame_O_Matic) waitFor(Frame_O_Matic.class), "Terrestrial", "River Flow");
    }

    /** The program's data as a new start reads it: the defaults, then the saved preferences. */
    private static CMTData restartedData() {
        // The order matters: defaults are read first, then the local folder is set so the
        // preference file can be found, and then the saved preferences are laid over the defaults.
        CMTData data = new CMTData();
        new ReadDefaultsXML().readDefaultXML(data);
        data.setLocalCMTFolder();
        return data.getPreferencesConfig().getPreferenceData(data);
    }

    private static PreferenceDialog preferences() throws Exception {
        // Posted with invokeLater, so the test waits for the dialog instead of blocking inside the
        // click.
        SwingUtilities.invokeLater(findText(frame, "Preferences...")::doClick);
        return (PreferenceDialog) waitFor(PreferenceDialog.class);
    }

    @Test
    public void a_preferencesSurviveARestart() throws Exception {
        PreferenceDialog dialog = preferences();
        // The click toggles whatever the delete-log setting was, so the check below compares
        // against cmtData rather than against a fixed value.
        SwingUtilities.invokeAndWait(() -> {
            ((AbstractButton) find(dialog, "deleteLogCheckBox")).doClick();
            ((JTextField) find(dialog, "nodesTextField")).setText("3");
            ((AbstractButton) find(dialog, "okMainButton")).doClick();
        });
        // A freshly read copy shows what OK wrote: node count 3, the toggled delete-log flag, the
        // user name and the working directory.
        CMTData restarted = restartedData();
        assertEquals("3", restarted.getNodeCount());
        assertEquals(cmtData.isDeleteLogFiles(), restarted.isDeleteLogFiles());
        assertEquals("cmtuser", restarted.getUsername());
        assertEquals(cmtData.getWorkingDirectory(), restarted.getWorkingDirectory());
    }

    @Test
    public void c_resetBringsBackTheDefaults() throws Exception {
        PreferenceDialog dialog = preferences();
        // Reset runs synchronously; once it returns, the live data, the saved file and the
        // dialog's visibility must all reflect the defaults.
        SwingUtilities.invokeAndWait(((AbstractButton) find(dialog, "resetButton"))::doClick);
        CMTData defaults = new CMTData();
        new ReadDefaultsXML().readDefaultXML(defaults);
        assertEquals(defaults.getNodeCount(), cmtData.getNodeCount());
        assertEquals(defaults.isDeleteLogFiles(), cmtData.isDeleteLogFiles());
        assertEquals(defaults.getNodeCount(), restartedData().getNodeCount());
        assertFalse(dialog.isVisible());
    }

    @Test
    public void b_refreshReconnectsToTheSameProject() throws Exception {
        // Kept so the test can show that refresh opens a new Session and disconnects this one.
        Session before = cmtData.getSession();
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "refreshButton"))::doClick);
        frame = (Frame_O_Matic) waitFor(Frame_O_Matic.class, frame);
        assertNotSame(before, cmtData.getSession());
        assertTrue(cmtData.getSession().isConnected());
        assertFalse(before.isConnected());
        assertEquals("riverflow", cmtData.getProjectName());
        // River Flow's palette holds two classes, so a count of 2 shows the project was reloaded
        // after the reconnect.
        assertTrue(waitUntil(() -> cmtData.getGlobalData().getPalette().getComponentCount() == 2, 10));

        // With a model in the arena, the reopened project rebuilds it.
        place(cmtData, "river.Discharge", "discharge1");
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "refreshButton"))::doClick);
        frame = (Frame_O_Matic) waitFor(Frame_O_Matic.class, frame);
        // Rebuilding the placed model after the reconnect gets a longer wait of 30.
        assertTrue(waitUntil(() -> cmtData.getGlobalData().getComponentRegistry().containsKey("discharge1"), 30));
    }

    @Test
    public void d_workingDirectoryIsCheckedOnTheCluster() throws Exception {
        // Twenty alternating entries, with even i going to /data/cmt/ and odd i to /data/cmt/etc/,
        // check that every Enter is applied; the loop ends at i=19, so /data/cmt/etc/ is the last
        // accepted value.
        for (int i = 0; i < 20; i++) {
            String folder = i % 2 == 0 ? "/data/cmt/" : "/data/cmt/etc/";
            enterWorkingDirectory(folder);
            assertTrue("try " + i, waitUntil(() -> cmtData.getWorkingDirectory().equals(folder), 10));
        }
        // A folder that is absent on the cluster brings a CMT WARNING naming it and leaves the
        // working directory at the last accepted value.
        enterWorkingDirectory("/data/cmt/none/");
        assertTrue(waitForMessage("CMT WARNING").toString().contains("/data/cmt/none/ does not exist"));
        assertEquals("/data/cmt/etc/", cmtData.getWorkingDirectory());
    }

    /** A default project on a drive letter's path is saved with its path and help whole. */
    @Test
    public void e_defaultProjectOnADriveIsSavedWhole() throws Exception {
        CMTData data = restartedData();
        // The path C:\models\riverflow\ itself contains a colon, so splitting this value at every
        // colon would cut the path in two; the saved projectpath must keep it whole.
        data.setDefaultProject("riverflow:River Flow:C:\\models\\riverflow\\:riverflow.html");
        data.setProjectExampleHelp("riverflow.html");
        data.getPreferencesConfig().savePreferences(data);
        // Reads the written file back with ini4j, from the local folder joined to the preferences
        // file name.
        Ini saved = new Ini(new File(data.getLocalCMTFolder() + data.getPreferencesFileName()));
        assertEquals("C:\\models\\riverflow\\", saved.get("defaultproject", "projectpath"));
        assertEquals("riverflow.html", saved.get("defaultproject", "projecthelp"));
    }

    /** The local VisIt version is read from a launcher that also writes much to its other stream. */
    @Test(timeout = 30000)
    public void f_versionIsReadPastMuchOtherOutput() throws Exception {
        File visit = File.createTempFile("visit", ".sh");
        // The script writes a million zero bytes to standard output, then the version line to
        // standard error; that line is the expected result.
        Files.write(visit.toPath(), "head -c 1000000 /dev/zero\necho version 2.4.2 >&2\n".getBytes());
        // The 30-second timeout turns a hang into a failure: a child process whose output pipe is
        // not read blocks once the pipe buffer fills.
        assertEquals("version 2.4.2", new CMTRuntimeCommand().executeCommand(cmtData, "sh " + visit));
    }

    /** Types the folder into the Working Directory field and presses Enter. */
    private static void enterWorkingDirectory(String folder) throws Exception {
        JTextField field = (JTextField) find(frame, "workingDirectoryTextField");
        // The text is set synchronously; Enter is then posted with invokeLater, so the test thread
        // stays free to wait for any message it brings.
        SwingUtilities.invokeAndWait(() -> field.setText(folder));
        // A KEY_PRESSED event with VK_ENTER and the character '\n' triggers the field's Enter
        // handling.
        SwingUtilities.invokeLater(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
    }
}
