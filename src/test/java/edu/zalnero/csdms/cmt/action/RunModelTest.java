/*
 * Places and wires a driver and a discharge component in River Flow once. Then, in name order, the
 * tests save and reopen that model, run it, open a prewired model, save the console and finally
 * stop a long run. The static data, frame and GlobalData are shared, so each test starts from what
 * the one before left. a_ relies on the wiring from setup and b_ on the arena a_ reopened, and d_
 * must stay last because stopping the run brings up the restart dialog. Debug mode puts the
 * framework's replies into the console, which is how most steps are confirmed.
 */
package edu.zalnero.csdms.cmt.action;

import static edu.zalnero.csdms.cmt.GuiTestSupport.answer;
import static edu.zalnero.csdms.cmt.GuiTestSupport.chooseLocal;
import static edu.zalnero.csdms.cmt.GuiTestSupport.chooseRemote;
import static edu.zalnero.csdms.cmt.GuiTestSupport.click;
import static edu.zalnero.csdms.cmt.GuiTestSupport.console;
import static edu.zalnero.csdms.cmt.GuiTestSupport.contents;
import static edu.zalnero.csdms.cmt.GuiTestSupport.find;
import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.openProject;
import static edu.zalnero.csdms.cmt.GuiTestSupport.place;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitForMessage;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.gui.Frame_O_Matic;
import edu.zalnero.csdms.cmt.gui.RestartDialog;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Saves, opens and runs a model on the stand-in cluster, as a user would. The
 * last test stops a run, which ends the session's framework.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RunModelTest {

    private static CMTData cmtData;
    private static Frame_O_Matic frame;
    private static GlobalData global;

    @BeforeClass
    public static void openRiverFlow() throws Exception {
        cmtData = logIn("cmtpass");
        frame = openProject((Frame_O_Matic) waitFor(Frame_O_Matic.class), "Terrestrial", "River Flow");
        global = cmtData.getGlobalData();
        // With debug mode on, the framework's replies, the lines starting with <, show in the
        // console, so console() can wait for them.
        cmtData.setDebugMode(true);
        ComponentInstance driver = place(cmtData, "river.Driver", "driver1");
        ComponentInstance discharge = place(cmtData, "river.Discharge", "discharge1");
        // Clicking the driver's port and then the discharge's port wires them, and the framework
        // confirms this with a connection line.
        click(find(driver, "driver1.Discharge"), 1);
        click(find(discharge, "discharge1.Discharge"), 1);
        assertTrue(console(cmtData, "< connection driver1 Discharge discharge1 Discharge"));
    }

    @Test
    public void a_saveThenOpenGivesTheSameArena() throws Exception {
        // The parameter goes straight to the framework as a command and is saved as a double, so 7
        // reads back as 7.0.
        global.getActionsPanel().sendCommand("parameter discharge1 Configure rainfall 7");
        Point position = global.getArena().getComponentInstance("discharge1").getLocation();
        // The test expects the remote save to land at this path, and deleting the file first means
        // only this save can put the text there.
        File saved = new File("/home/cmtuser/cmt_output/model.bld");
        saved.delete();
        // The click is queued so the file chooser can open without blocking this thread, and
        // chooseRemote then picks the name in it.
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "saveConfigurationButton"))::doClick);
        chooseRemote("model.bld");
        assertTrue(waitUntil(() -> contents(saved).contains("parameter discharge1 Configure rainfall 7.0"), 10));

        SwingUtilities.invokeLater(((AbstractButton) find(frame, "clearArenaButton"))::doClick);
        // The registry must be empty before opening, or the count of 2 below could come from the
        // old instances.
        assertTrue(waitUntil(() -> global.getComponentRegistry().isEmpty(), 10));
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "openMenuItem"))::doClick);
        chooseRemote("model.bld");
        assertTrue(waitUntil(() -> global.getComponentRegistry().size() == 2, 10));
        assertTrue(waitUntil(() -> global.getArena().getConnections().size() == 1, 10));
        assertEquals("connect driver1 Discharge discharge1 Discharge", global.getArena().getConnections().get(0));
        // The saved file keeps positions, so discharge1 must come back exactly where it was.
        assertEquals(position, global.getArena().getComponentInstance("discharge1").getLocation());
        assertEquals("model.bld", global.getDocName());
        assertTrue(console(cmtData, "< field discharge1 Configure rainfall double 7.0"));
    }

    @Test
    public void b_runOutputReachesTheConsole() throws Exception {
        global.getActionsPanel().sendCommand("parameter discharge1 Configure rainfall 4");
        // The log path is the remote log folder joined to the troubleshoot file name, and its
        // current length marks where the session part ends.
        File log = new File(cmtData.getRemoteLogFilePath() + cmtData.getTroubleshootLogFile());
        long session = log.length();
        click(find(global.getArena().getComponentInstance("driver1"), "driver1.go"), 1);
        // steps 3: rainfall 4 times area 1.5 is 6.00 at step 1 and 18.00 at step 3
        assertTrue(console(cmtData, "step 1: discharge1 6.00"));
        assertTrue(console(cmtData, "step 3: discharge1 18.00"));
        assertTrue(console(cmtData, "CMT INFO: Run finished"));
        // After a run that has finished, the crash event is General, while during the run in d_ it
        // is RUN.
        assertEquals("General", cmtData.getCMTCrashes().getCrashEvent());
        // The session's log on the cluster: its session part, then the run's.
        assertTrue(waitUntil(() -> log.length() > session, 10));
        String text = new String(Files.readAllBytes(log.toPath()));
        assertTrue(text, text.startsWith("[cmt_session]") && text.contains("[cmt_run_1]"));
    }

    /**
     * Named c2_ so it runs before c_, because NAME_ASCENDING compares characters and 2 sorts
     * before _.
     */
    @Test
    public void c2_prewiredModelOpens() throws Exception {
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "openPrewiredBldMenuItem"))::doClick);
        chooseRemote("riverflow_prewired.bld");
        // sediment1 comes only from the prewired file, and that file brings two connections.
        assertTrue(waitUntil(() -> global.getComponentRegistry().containsKey("sediment1"), 10));
        assertTrue(waitUntil(() -> global.getArena().getConnections().size() == 2, 10));
        assertEquals("riverflow_prewired.bld", global.getDocName());
    }

    @Test
    public void c_savedConsoleHoldsItsText() throws Exception {
        File file = File.createTempFile("console", ".log");
        String text = cmtData.getConsoleTextarea().getText();
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "saveConsoleOutputMenuItem"))::doClick);
        chooseLocal(file);
        // The file must be at least as long as the text captured before the click, and console
        // output added later may follow that text, hence startsWith.
        assertTrue(waitUntil(() -> file.length() >= text.length(), 10));
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith(text));
    }

    @Test
    public void d_stopEndsTheRun() throws Exception {
        // With 100 steps the run lasts long enough to be stopped partway through.
        global.getActionsPanel().sendCommand("parameter driver1 Configure steps 100");
        click(find(global.getArena().getComponentInstance("driver1"), "driver1.go"), 1);
        assertTrue(console(cmtData, "step 4: discharge1"));
        assertTrue(((AbstractButton) find(frame, "stopRunButton")).isEnabled());
        // Closing the warning keeps the run going.
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "stopRunButton"))::doClick);
        waitForMessage("alert");
        assertTrue(console(cmtData, "step 8: discharge1"));
        // While the run is going, the crash event reads RUN.
        assertEquals("RUN", cmtData.getCMTCrashes().getCrashEvent());
        // The second click is answered OK, which stops the run and brings up the restart dialog.
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "stopRunButton"))::doClick);
        answer(null, "OK");
        RestartDialog restart = (RestartDialog) waitFor(RestartDialog.class);
        assertNotNull("restart dialog", restart);
        assertTrue(console(cmtData, "CMT WARNING: Run is interupted"));
        // The pause gives late output time to arrive, so the missing step 100 shows the run really
        // ended.
        Thread.sleep(1000);
        assertFalse(cmtData.getConsoleTextarea().getText().contains("step 100: discharge1"));
        SwingUtilities.invokeAndWait(restart::dispose);
    }
}
