package edu.zalnero.csdms.cmt.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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
        System.setProperty("user.home", Files.createTempDirectory("cmthome").toString());
        CMTApp.main(new String[0]);
        login = (CMTLogin) waitFor(CMTLogin.class);
    }

    /** Polls the open windows for a visible one of the given class. */
    static Window waitFor(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Finds a component by the name the form gives it. */
    static Component find(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (name.equals(child.getName())) {
                return child;
            }
            if (child instanceof Container) {
                Component found = find((Container) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loginWindowShowsTheDefaults() {
        assertNotNull("login window", login);
        assertEquals("cluster.example", ((JComboBox) find(login, "remoteHostComboBox")).getSelectedItem());
        assertEquals("cluster.example", login.cmtData.getHost());
        assertTrue(((JLabel) find(login, "versionLabel")).getText().contains(login.cmtData.getCmtVersion()));
    }

    @Test
    public void okNeedsUserNameThenAsksForPassword() throws Exception {
        final JTextField user = (JTextField) find(login, "usernameTextField");
        final JButton ok = (JButton) find(login, "okButton");
        SwingUtilities.invokeAndWait(() -> user.setText(""));
        SwingUtilities.invokeLater(ok::doClick);
        JDialog warning = (JDialog) waitFor(JDialog.class);
        assertNotNull("warning", warning);
        assertEquals("CMT WARNING", warning.getTitle());
        JOptionPane pane = (JOptionPane) warning.getContentPane().getComponent(0);
        assertEquals("All fields must be filled!", pane.getMessage());
        SwingUtilities.invokeAndWait(warning::dispose);
        for (Window w : Window.getWindows()) {
            assertFalse("no password prompt", w instanceof PasswordPrompt && w.isShowing());
        }

        SwingUtilities.invokeAndWait(() -> user.setText("cmtuser"));
        SwingUtilities.invokeLater(ok::doClick);
        Window prompt = waitFor(PasswordPrompt.class);
        assertNotNull("password prompt", prompt);
        assertEquals("cmtuser", login.cmtData.getUsername());
        SwingUtilities.invokeAndWait(prompt::dispose);
    }
}
