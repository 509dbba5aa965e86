/*
 * Opens River Flow once and then, in name order, breaks the framework link, takes the remote port
 * and opens a project that has problems. Each case is checked through the console line, message or
 * login window it brings. Order matters: b replaces the shared cmtData and frame with those of a
 * new login, and c works on that new session and ends with a login window again.
 */
package edu.zalnero.csdms.cmt.action;

import static edu.zalnero.csdms.cmt.GuiTestSupport.console;
import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.openProject;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitForMessage;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.gui.Frame_O_Matic;
import edu.zalnero.csdms.cmt.launch.CMTLogin;

import java.net.InetAddress;
import java.net.ServerSocket;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The session's crash markers on the stand-in cluster and how each is handled.
 * A stopped run (RUN) is in RunModelTest.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CrashHandlingTest {

    private static CMTData cmtData;
    private static Frame_O_Matic frame;

    @BeforeClass
    public static void openRiverFlow() throws Exception {
        cmtData = logIn("cmtpass");
        frame = openProject((Frame_O_Matic) waitFor(Frame_O_Matic.class), "Terrestrial", "River Flow");
    }

    @Test
    public void a_lostFrameworkIsReported() throws Exception {
        // Writing quit on the view socket ends the framework, so the client must report the broken
        // link in the console.
        cmtData.getGlobalData().getViewSocket().write("quit");
        assertTrue(console(cmtData, "CMT WARNING: Looks like the communication to the server is broken"));
    }

    @Test
    public void b_takenRemotePortRestartsTheLogin() throws Exception {
        // Binding the remote port on loopback first makes openSelectedProject find it in use, and
        // the socket is closed at the end of the block so the new login can use that port.
        try (ServerSocket taken = new ServerSocket(cmtData.getRemotePort(), 1, InetAddress.getLoopbackAddress())) {
            // Run later on the event thread because it raises a message dialog that the test must
            // wait for from outside.
            SwingUtilities.invokeLater(() -> cmtData.getCMTAction().openSelectedProject(cmtData, null));
            assertTrue(((String) waitForMessage("Message")).startsWith("Sorry, Remote Port is already in use"));
        }
        CMTLogin login = (CMTLogin) waitFor(CMTLogin.class);
        assertNotNull("a new login window", login);
        // The new login replaces the shared data so that c runs against the new session.
        cmtData = logIn(login, "cmtpass");
        frame = (Frame_O_Matic) waitFor(Frame_O_Matic.class, frame);
    }

    @Test
    public void c_projectWithoutBackendIsDropped() throws Exception {
        // The project name and path are set directly, bypassing the dialog, and opening them must
        // show the problem message, reset the name to Not Set and bring back the login.
        cmtData.setProjectName("incomplete");
        cmtData.setProjectPath("/data/cmt/projects/incomplete/");
        SwingUtilities.invokeLater(() -> cmtData.getCMTAction().openSelectedProject(cmtData, null));
        assertTrue(((String) waitForMessage("Message")).startsWith("The project you selected seems to have problems"));
        assertTrue(waitUntil(() -> cmtData.getProjectName().equals("Not Set"), 10));
        assertNotNull("a new login window", waitFor(CMTLogin.class));
    }
}
