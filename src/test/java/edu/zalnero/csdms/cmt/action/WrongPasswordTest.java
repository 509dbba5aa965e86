/*
 * Starts the app through its main method after newHome, enters a user name and a wrong password,
 * and checks the warning text, the failure reason recorded in the login's data, and that a new
 * login window replaces the first. It runs alone, with no shared setup, so the login windows it
 * leaves affect no other test here.
 */
package edu.zalnero.csdms.cmt.action;

import static edu.zalnero.csdms.cmt.GuiTestSupport.find;
import static edu.zalnero.csdms.cmt.GuiTestSupport.newHome;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import edu.zalnero.csdms.cmt.launch.CMTApp;
import edu.zalnero.csdms.cmt.launch.CMTLogin;
import edu.zalnero.csdms.cmt.launch.PasswordPrompt;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A wrong password on the stand-in cluster brings the login window back.
 */
public class WrongPasswordTest {

    @Test
    public void wrongPasswordBringsBackTheLogin() throws Exception {
        newHome();
        CMTApp.main(new String[0]);
        CMTLogin login = (CMTLogin) waitFor(CMTLogin.class);
        SwingUtilities.invokeAndWait(() -> ((JTextField) find(login, "usernameTextField")).setText("cmtuser"));
        SwingUtilities.invokeLater(((AbstractButton) find(login, "okButton"))::doClick);
        PasswordPrompt prompt = (PasswordPrompt) waitFor(PasswordPrompt.class);
        SwingUtilities.invokeAndWait(() -> ((JPasswordField) find(prompt, "connectPasswordField")).setText("wrong"));
        SwingUtilities.invokeLater(((AbstractButton) find(prompt, "connectButton"))::doClick);

        // The warning must come first, and the failure reason is then recorded as Password.
        assertEquals("Username/Password seems to be wrong, Please try again!", waitForMessage("Warning"));
        assertEquals("Password", login.cmtData.getExceptionMessage());
        // assertNotSame shows that a new login window was created rather than the first one shown
        // again.
        assertNotSame(login, waitFor(CMTLogin.class));
    }
}
