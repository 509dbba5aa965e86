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
import edu.zalnero.csdms.cmt.utils.ReadDefaultsXML;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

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
    private static Frame_O_Matic frame;

    @BeforeClass
    public static void openRiverFlow() throws Exception {
        cmtData = logIn("cmtpass");
        frame = openProject((Frame_O_Matic) waitFor(Frame_O_Matic.class), "Terrestrial", "River Flow");
    }

    /** The program's data as a new start reads it: the defaults, then the saved preferences. */
    private static CMTData restartedData() {
        CMTData data = new CMTData();
        new ReadDefaultsXML().readDefaultXML(data);
        data.setLocalCMTFolder();
        return data.getPreferencesConfig().getPreferenceData(data);
    }

    private static PreferenceDialog preferences() throws Exception {
        SwingUtilities.invokeLater(findText(frame, "Preferences...")::doClick);
        return (PreferenceDialog) waitFor(PreferenceDialog.class);
    }

    @Test
    public void a_preferencesSurviveARestart() throws Exception {
        PreferenceDialog dialog = preferences();
        SwingUtilities.invokeAndWait(() -> {
            ((AbstractButton) find(dialog, "deleteLogCheckBox")).doClick();
            ((JTextField) find(dialog, "nodesTextField")).setText("3");
            ((AbstractButton) find(dialog, "okMainButton")).doClick();
        });
        CMTData restarted = restartedData();
        assertEquals("3", restarted.getNodeCount());
        assertEquals(cmtData.isDeleteLogFiles(), restarted.isDeleteLogFiles());
        assertEquals("cmtuser", restarted.getUsername());
        assertEquals(cmtData.getWorkingDirectory(), restarted.getWorkingDirectory());
    }

    @Test
    public void c_resetBringsBackTheDefaults() throws Exception {
        PreferenceDialog dialog = preferences();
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
        Session before = cmtData.getSession();
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "refreshButton"))::doClick);
        frame = (Frame_O_Matic) waitFor(Frame_O_Matic.class, frame);
        assertNotSame(before, cmtData.getSession());
        assertTrue(cmtData.getSession().isConnected());
        assertFalse(before.isConnected());
        assertEquals("riverflow", cmtData.getProjectName());
        assertTrue(waitUntil(() -> cmtData.getGlobalData().getPalette().getComponentCount() == 2, 10));

        // With a model in the arena, the reopened project rebuilds it.
        place(cmtData, "river.Discharge", "discharge1");
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "refreshButton"))::doClick);
        frame = (Frame_O_Matic) waitFor(Frame_O_Matic.class, frame);
        assertTrue(waitUntil(() -> cmtData.getGlobalData().getComponentRegistry().containsKey("discharge1"), 30));
    }

    @Test
    public void d_workingDirectoryIsCheckedOnTheCluster() throws Exception {
        for (int i = 0; i < 20; i++) {
            String folder = i % 2 == 0 ? "/data/cmt/" : "/data/cmt/etc/";
            enterWorkingDirectory(folder);
            assertTrue("try " + i, waitUntil(() -> cmtData.getWorkingDirectory().equals(folder), 10));
        }
        enterWorkingDirectory("/data/cmt/none/");
        assertTrue(waitForMessage("CMT WARNING").toString().contains("/data/cmt/none/ does not exist"));
        assertEquals("/data/cmt/etc/", cmtData.getWorkingDirectory());
    }

    /** Types the folder into the Working Directory field and presses Enter. */
    private static void enterWorkingDirectory(String folder) throws Exception {
        JTextField field = (JTextField) find(frame, "workingDirectoryTextField");
        SwingUtilities.invokeAndWait(() -> field.setText(folder));
        SwingUtilities.invokeLater(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
    }
}
