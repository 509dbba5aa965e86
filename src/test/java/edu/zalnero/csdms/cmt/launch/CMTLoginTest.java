/*
 * Starts the program through CMTApp.main in a fresh home and checks the login window: its
 * defaults, dragging it, and OK's check for a user name before the password prompt. The window is
 * found once and shared by the tests, which do not run in a fixed order. The OK test leaves the
 * user name set to cmtuser and disposes the prompt it opened.
 */
package edu.zalnero.csdms.cmt.launch;

import static edu.zalnero.csdms.cmt.GuiTestSupport.find;
import static edu.zalnero.csdms.cmt.GuiTestSupport.newHome;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program as its main class does and drives the login window.
 */
public class CMTLoginTest {

    private static CMTLogin login;

    @BeforeClass
    public static void startProgram() throws Exception {
        // newHome gives the program empty local state, so the window shows the defaults.
        newHome();
        CMTApp.main(new String[0]);
        login = (CMTLogin) waitFor(CMTLogin.class);
    }

    @Test
    public void loginWindowShowsTheDefaults() {
        assertNotNull("login window", login);
        // The host combo box and CMTData must agree on the default host.
        assertEquals("cluster.example", ((JComboBox) find(login, "remoteHostComboBox")).getSelectedItem());
        assertEquals("cluster.example", login.cmtData.getHost());
        assertTrue(((JLabel) find(login, "versionLabel")).getText().contains(login.cmtData.getCmtVersion()));
    }

    @Test
    public void draggedWindowFollowsThePointer() throws Exception {
        Point start = login.getLocation();
        SwingUtilities.invokeAndWait(() -> {
            // Pressing at (10,10) and dragging to (40,30) should move the window by the pointer's
            // offset, 30 right and 20 down.
            login.dispatchEvent(new MouseEvent(login, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 10, 10, 1, false, MouseEvent.BUTTON1));
            login.dispatchEvent(new MouseEvent(login, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 40, 30, 0, false, MouseEvent.BUTTON1));
        });
        assertEquals(new Point(start.x + 30, start.y + 20), login.getLocation());
    }

    @Test
    public void okNeedsUserNameThenAsksForPassword() throws Exception {
        final JTextField user = (JTextField) find(login, "usernameTextField");
        final JButton ok = (JButton) find(login, "okButton");
        SwingUtilities.invokeAndWait(() -> user.setText(""));
        // Posted with invokeLater, so waitForMessage can wait for the warning dialog instead of
        // the click blocking here.
        SwingUtilities.invokeLater(ok::doClick);
        // An empty user name fails the check before any password prompt opens.
        assertEquals("All fields must be filled!", waitForMessage("CMT WARNING"));
        for (Window w : Window.getWindows()) {
            assertFalse("no password prompt", w instanceof PasswordPrompt && w.isShowing());
        }

        SwingUtilities.invokeAndWait(() -> user.setText("cmtuser"));
        SwingUtilities.invokeLater(ok::doClick);
        Window prompt = waitFor(PasswordPrompt.class);
        assertNotNull("password prompt", prompt);
        // Once OK passes the check, the typed user name is stored in CMTData.
        assertEquals("cmtuser", login.cmtData.getUsername());
        SwingUtilities.invokeAndWait(prompt::dispose);
    }
}
