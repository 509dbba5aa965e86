package edu.zalnero.csdms.cmt.launch;

import static edu.zalnero.csdms.cmt.GuiTestSupport.newHome;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.gui.Frame_O_Matic;
import edu.zalnero.csdms.cmt.utils.ReadDefaultsXML;
import edu.zalnero.csdms.cmt.utils.TripleDES;

import java.awt.Window;

import org.junit.Test;

/**
 * With the password saved and auto login set in the preferences, the program
 * connects to the stand-in cluster at its start without asking.
 */
public class AutoLoginTest {

    @Test
    public void savedPasswordLogsInAtTheStart() throws Exception {
        newHome();
        CMTData saved = new CMTData();
        new ReadDefaultsXML().readDefaultXML(saved);
        saved.setLocalCMTFolder();
        saved.setUsername("cmtuser");
        saved.setSavePassword(true);
        saved.setAutoLogin(true);
        saved.getPreferencesConfig().savePreferences(saved);
        new TripleDES(saved).encrypt(saved, "cmtpass");

        CMTApp.main(new String[0]);
        assertNotNull("main frame", waitFor(Frame_O_Matic.class));
        for (Window w : Window.getWindows()) {
            if (w instanceof PasswordPrompt && w.isShowing()) {
                throw new AssertionError("the password was asked for");
            }
        }
    }
}
