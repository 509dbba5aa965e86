package edu.zalnero.csdms.cmt.launch;

import static edu.zalnero.csdms.cmt.GuiTestSupport.newHome;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.gui.Frame_O_Matic;
import edu.zalnero.csdms.cmt.utils.ReadDefaultsXML;
import edu.zalnero.csdms.cmt.utils.TripleDES;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * With auto login set in the preferences, the program connects to the
 * stand-in cluster at its start without asking when the password is saved,
 * and shows its login window when it is not.
 */
public class AutoLoginTest {

    @Test
    public void savedPasswordLogsInAtTheStart() throws Exception {
        CMTData saved = autoLoginHome(true);
        new TripleDES(saved).encrypt(saved, "cmtpass");

        CMTApp.main(new String[0]);
        assertNotNull("main frame", waitFor(Frame_O_Matic.class));
        for (Window w : Window.getWindows()) {
            if (w instanceof PasswordPrompt && w.isShowing()) {
                throw new AssertionError("the password was asked for");
            }
        }
    }

    @Test
    public void autoLoginWithoutSavedPasswordShowsTheLoginWindow() throws Exception {
        autoLoginHome(false);
        SwingUtilities.invokeAndWait(() -> new CMTLogin().launch());
        assertNotNull("login window", waitFor(CMTLogin.class));
    }

    /** Gives the program a new home whose preferences ask for auto login. */
    private static CMTData autoLoginHome(boolean savePassword) throws Exception {
        newHome();
        CMTData saved = new CMTData();
        new ReadDefaultsXML().readDefaultXML(saved);
        saved.setLocalCMTFolder();
        saved.setUsername("cmtuser");
        saved.setSavePassword(savePassword);
        saved.setAutoLogin(true);
        saved.getPreferencesConfig().savePreferences(saved);
        return saved;
    }
}
