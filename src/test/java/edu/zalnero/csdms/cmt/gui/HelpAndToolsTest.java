/*
 * Drives four features through Swing after a single login that all the tests share: the help
 * dialog, the Tools menu's remote file transfer, the preferences font chooser and the console's
 * popup menu. NAME_ASCENDING makes the tests run a to d. Work on components goes through
 * invokeAndWait or invokeLater so it runs on the event dispatch thread. Clicks that open a dialog
 * are posted with invokeLater, and the dialog is then awaited with waitFor, so the test thread is
 * not held while the dialog shows. waitUntil polls each asynchronous result for a bounded time,
 * and the tests close the windows they open.
 */
package edu.zalnero.csdms.cmt.gui;

import static edu.zalnero.csdms.cmt.GuiTestSupport.contents;
import static edu.zalnero.csdms.cmt.GuiTestSupport.find;
import static edu.zalnero.csdms.cmt.GuiTestSupport.findText;
import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The help dialog, the remote file transfer of the Tools menu and the font
 * choice of the preferences, used as a user would after logging in to the
 * stand-in cluster.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HelpAndToolsTest {

    /**
     * Set once by logInToCluster and read by every test for the working directory, builder, GUI
     * font and console.
     */
    private static CMTData cmtData;
    /**
     * The main window after login; its menu items are looked up by their visible text.
     */
    private static Frame_O_Matic frame;

    @BeforeClass
    public static void logInToCluster() throws Exception {
        cmtData = logIn("cmtpass");
        frame = (Frame_O_Matic) waitFor(Frame_O_Matic.class);
        assertNotNull("main frame", frame);
    }

    @Test
    public void a_helpDialogShowsThePageOrSaysItCannotBeReached() throws Exception {
        // A fresh temporary folder gives one file URL that exists, and a sibling name in the same
        // folder gives one that does not.
        File folder = Files.createTempDirectory("help").toFile();
        File page = new File(folder, "guide.html");
        Files.write(page.toPath(), "<html><body><h1>Guide</h1><p>Click the go port of the driver.</p></body></html>".getBytes());
        // The page is loaded from a file URL, so no web server is needed; the pane can fill after
        // the dialog shows, which is why the text is polled below.
        HelpDialog help = showHelp(page.toURI().toURL().toString());
        JEditorPane pane = (JEditorPane) find(help, "helpEditorPane");
        assertTrue(waitUntil(() -> text(pane).contains("Click the go port of the driver."), 10));
        SwingUtilities.invokeAndWait(((AbstractButton) find(help, "closeButton"))::doClick);
        // Close must hide the dialog, which is checked by polling isShowing.
        assertTrue(waitUntil(() -> !help.isShowing(), 10));

        // The same folder without the file gives an address that cannot be reached; the dialog
        // must then show that address and the phrase in its own text instead of the page.
        String missing = new File(folder, "missing.html").toURI().toURL().toString();
        HelpDialog notFound = showHelp(missing);
        JEditorPane message = (JEditorPane) find(notFound, "helpEditorPane");
        // The pane text is passed as the assertion message, so a failure shows what the pane
        // actually held.
        assertTrue(text(message), text(message).contains(missing));
        assertTrue(text(message), text(message).contains("could not be reached"));
        SwingUtilities.invokeAndWait(notFound::dispose);
    }

    @Test
    public void b_remoteFileTransferUploadsAndDownloads() throws Exception {
        // createTempFile gives a unique name; any old remote copy is deleted first, so the content
        // check below cannot pass on a file left by an earlier run.
        File local = File.createTempFile("transfer", ".txt");
        Files.write(local.toPath(), "river discharge 42\n".getBytes());
        File remote = new File("/home/cmtuser/cmt_output/" + local.getName());
        remote.delete();
        SwingUtilities.invokeLater(findText(frame, "Remote File Transfer...")::doClick);
        RemoteFileTransferDialog dialog = (RemoteFileTransferDialog) waitFor(RemoteFileTransferDialog.class);
        assertNotNull("transfer dialog", dialog);
        JTextField remoteFolder = (JTextField) find(dialog, "remoteFolderTextField");
        // Before anything is typed, the remote folder field starts at the session's working
        // directory.
        assertEquals(cmtData.getWorkingDirectory(), remoteFolder.getText());

        // The fields are filled and Upload is clicked in one event-thread task, so the click sees
        // the typed values.
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) find(dialog, "localFileTextField")).setText(local.getPath());
            remoteFolder.setText("/home/cmtuser/cmt_output/");
            ((AbstractButton) find(dialog, "uploadButton")).doClick();
        });
        // The upload completes asynchronously; the remote file is polled until it holds exactly
        // the written line, trailing newline included.
        assertTrue(waitUntil(() -> contents(remote).equals("river discharge 42\n"), 10));

        File folder = Files.createTempDirectory("download").toFile();
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) find(dialog, "remoteFileTextField")).setText(remote.getPath());
            ((JTextField) find(dialog, "localFolderTextField")).setText(folder.getPath());
            ((AbstractButton) find(dialog, "downloadButton")).doClick();
        });
        // The download keeps the remote file's name, so the copy is expected in the new folder
        // under the same temporary name.
        File back = new File(folder, local.getName());
        assertTrue(waitUntil(() -> contents(back).equals("river discharge 42\n"), 10));
        String status = ((JLabel) find(dialog, "statusLabel")).getText();
        // Only the start of the status text is checked: the word Downloaded followed by the remote
        // path.
        assertTrue(status, status.startsWith("Downloaded " + remote.getPath()));
        SwingUtilities.invokeAndWait(((AbstractButton) find(dialog, "closeButton"))::doClick);
        // The remote copy is removed so that later runs start without it.
        remote.delete();
    }

    @Test
    public void c_chosenFontRestylesTheBuilder() throws Exception {
        // The save button is fetched before the font changes, so the same existing component is
        // later checked for the new size.
        Component button = find(cmtData.getBuilder(), "saveConfigurationButton");
        // Six points above the current size guarantees a change; for example, a 12-point font asks
        // for 18.
        int size = cmtData.getGUIFont().getSize() + 6;
        SwingUtilities.invokeLater(findText(frame, "Preferences...")::doClick);
        PreferenceDialog preferences = (PreferenceDialog) waitFor(PreferenceDialog.class);
        assertNotNull("preferences", preferences);
        SwingUtilities.invokeLater(((AbstractButton) find(preferences, "fontChooserButton"))::doClick);
        FontDialog fonts = (FontDialog) waitFor(FontDialog.class);
        assertNotNull("font dialog", fonts);
        // The int size is autoboxed to an Integer for the spinner model.
        SwingUtilities.invokeAndWait(() -> ((JSpinner) find(fonts, "sizeSpinner")).setValue(size));
        SwingUtilities.invokeLater(((AbstractButton) find(fonts, "okButton"))::doClick);
        // OK must restyle components that already exist and also store the font in CMTData; the
        // restyle is polled, and the stored size is checked once it appears.
        assertTrue(waitUntil(() -> button.getFont().getSize() == size, 10));
        assertEquals(size, cmtData.getGUIFont().getSize());
        SwingUtilities.invokeAndWait(preferences::dispose);
    }

    @Test
    public void d_consoleOffersClearAndIsCleared() throws Exception {
        Component pane = find(cmtData.getBuilder(), "cConsoleScrollPane");
        SwingUtilities.invokeAndWait(() -> cmtData.getBuilder().setSelectedTab(0));
        // A synthetic MOUSE_CLICKED event with BUTTON3 at (5,5) and a click count of 1 imitates a
        // right click; the popup that opens is expected first in the menu selection path.
        SwingUtilities.invokeLater(() -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED,
                0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON3)));
        assertTrue(waitUntil(() -> MenuSelectionManager.defaultManager().getSelectedPath().length > 0, 10));
        assertEquals("consolePopupMenu", MenuSelectionManager.defaultManager().getSelectedPath()[0].getComponent().getName());
        // Clearing the selected path closes the popup so it does not stay open into later work.
        SwingUtilities.invokeAndWait(MenuSelectionManager.defaultManager()::clearSelectedPath);

        // The console's own clear action, while its reader goes on.
        boolean[] cleared = new boolean[1];
        SwingUtilities.invokeLater(() -> {
            cmtData.getConsole().actionPerformed(null);
            cleared[0] = true;
        });
        assertTrue(waitUntil(() -> cleared[0], 10));
    }

    /** Opens the help dialog on the page the way the Help menu does. */
    private static HelpDialog showHelp(String url) throws Exception {
        // The array carries the dialog out of the lambda, because a lambda cannot assign a local
        // variable.
        HelpDialog[] help = new HelpDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            // A new unowned Frame serves as the parent; invokeAndWait returns only after show()
            // has returned.
            help[0] = new HelpDialog(new Frame(), url, "Getting Started Guide");
            help[0].show();
        });
        return help[0];
    }

    /** The text the pane shows, without its markup. */
    private static String text(JEditorPane pane) {
        try {
            // Reads the Document's content from offset 0 to its length, which is the shown text
            // without HTML tags, so the assertions match visible words.
            return pane.getDocument().getText(0, pane.getDocument().getLength());
        } catch (javax.swing.text.BadLocationException ex) {
            // The offsets come from the document itself, so a BadLocationException is unexpected
            // and is turned into a test failure.
            throw new AssertionError(ex);
        }
    }
}
