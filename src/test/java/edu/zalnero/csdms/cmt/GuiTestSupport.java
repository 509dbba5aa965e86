package edu.zalnero.csdms.cmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.gui.Frame_O_Matic;
import edu.zalnero.csdms.cmt.gui.OpenProjectDialog;
import edu.zalnero.csdms.cmt.launch.CMTApp;
import edu.zalnero.csdms.cmt.launch.CMTLogin;
import edu.zalnero.csdms.cmt.launch.PasswordPrompt;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import com.googlecode.vfsjfilechooser2.VFSJFileChooser;
import javax.swing.SwingUtilities;

/**
 * Helpers the GUI tests share: a home folder of their own, waiting for
 * windows, finding components by the name the forms give them.
 */
public class GuiTestSupport {

    /**
     * Gives the program a new home folder, with the user's known hosts of the
     * stand-in cluster when there are any.
     */
    public static Path newHome() throws IOException {
        Path knownHosts = Paths.get(System.getProperty("user.home"), ".ssh", "known_hosts");
        Path home = Files.createTempDirectory("cmthome");
        if (Files.exists(knownHosts)) {
            Files.createDirectories(home.resolve(".ssh"));
            Files.copy(knownHosts, home.resolve(".ssh/known_hosts"), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("user.home", home.toString());
        return home;
    }

    /**
     * Starts the program and logs in to the stand-in cluster as a user would.
     *
     * @return the session's data, once the main frame shows
     */
    public static CMTData logIn(String password) throws Exception {
        newHome();
        CMTApp.main(new String[0]);
        return logIn((CMTLogin) waitFor(CMTLogin.class), password);
    }

    /**
     * Logs in through the login window shown.
     *
     * @return the session's data
     */
    public static CMTData logIn(CMTLogin login, String password) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JTextField) find(login, "usernameTextField")).setText("cmtuser"));
        SwingUtilities.invokeLater(((AbstractButton) find(login, "okButton"))::doClick);
        PasswordPrompt prompt = (PasswordPrompt) waitFor(PasswordPrompt.class);
        SwingUtilities.invokeAndWait(() -> ((JPasswordField) find(prompt, "connectPasswordField")).setText(password));
        SwingUtilities.invokeLater(((AbstractButton) find(prompt, "connectButton"))::doClick);
        return login.cmtData;
    }

    /**
     * Chooses a project in File > Change project and waits until its frame shows.
     */
    public static Frame_O_Matic openProject(Frame_O_Matic frame, String group, String project) throws Exception {
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "changeProjectMenuItem"))::doClick);
        OpenProjectDialog dialog = (OpenProjectDialog) waitFor(OpenProjectDialog.class, null);
        SwingUtilities.invokeAndWait(() -> ((JComboBox) find(dialog, "projectGroupListComboBox")).setSelectedItem(group));
        SwingUtilities.invokeAndWait(() -> ((JComboBox) find(dialog, "projectListComboBox")).setSelectedItem(project));
        SwingUtilities.invokeLater(((AbstractButton) find(dialog, "doneButton"))::doClick);
        return (Frame_O_Matic) waitFor(Frame_O_Matic.class, frame);
    }

    /** Polls the open windows for a showing one of the given class. */
    public static Window waitFor(Class<?> type) throws Exception {
        return waitFor(type, null);
    }

    /**
     * Polls the open windows on the event thread, which builds them, for a showing one of the
     * given class other than old.
     */
    public static Window waitFor(Class<?> type, Window old) throws Exception {
        return waitForWindow(w -> type.isInstance(w) && w != old);
    }

    /** Polls the open windows on the event thread for a showing one that matches. */
    private static Window waitForWindow(java.util.function.Predicate<Window> match) throws Exception {
        Window[] found = new Window[1];
        for (int i = 0; i < 600 && found[0] == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (found[0] == null && w.isShowing() && match.test(w)) {
                        found[0] = w;
                    }
                }
            });
        }
        return found[0];
    }

    /** Waits for an option pane dialog with the given title and returns its message. */
    public static Object waitForMessage(String title) throws Exception {
        JDialog dialog = (JDialog) waitForWindow(w -> w instanceof JDialog && title.equals(((JDialog) w).getTitle()));
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(dialog::dispose);
        return pane.getMessage();
    }

    /** Waits for an option pane, types the text into its field, if it has one, and presses the button. */
    public static void answer(String text, String button) throws Exception {
        Window shown = waitForWindow(w -> w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane);
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = (JTextField) findType(shown, JTextField.class);
            if (text != null) {
                field.setText(text);
            }
            for (Component c : all(shown)) {
                if (c instanceof AbstractButton && button.equals(((AbstractButton) c).getText())) {
                    ((AbstractButton) c).doClick();
                    return;
                }
            }
            throw new AssertionError("no button " + button);
        });
    }

    /** Double-clicks the class in its palette and names the new instance, as a user places one. */
    public static ComponentInstance place(CMTData cmtData, String className, String name) throws Exception {
        click(find(cmtData.getGlobalData().getBuilder(), className), 2);
        answer(name, "OK");
        if (!waitUntil(() -> cmtData.getGlobalData().getComponentRegistry().containsKey(name), 10)) {
            throw new AssertionError("no instance " + name);
        }
        return cmtData.getGlobalData().getComponentRegistry().get(name);
    }

    /** Waits until the console shows the text. */
    public static boolean console(CMTData cmtData, String text) throws InterruptedException {
        return waitUntil(() -> cmtData.getConsoleTextarea().getText().contains(text), 30);
    }

    /** Waits for the remote file chooser and chooses the file of that name in its folder. */
    public static void chooseRemote(String name) throws Exception {
        VFSJFileChooser chooser = (VFSJFileChooser) waitForComponent(VFSJFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            try {
                chooser.setSelectedFileObject(chooser.getCurrentDirectoryObject().resolveFile(name));
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
            chooser.approveSelection();
        });
    }

    /** Waits for the local file chooser and chooses the file. */
    public static void chooseLocal(java.io.File file) throws Exception {
        JFileChooser chooser = (JFileChooser) waitForComponent(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** Polls the showing windows for a component of the given class. */
    private static Component waitForComponent(Class<?> type) throws Exception {
        return findType(waitForWindow(w -> findType(w, type) != null), type);
    }

    /** Sends a left click, or a double click, to a component. */
    public static void click(Component c, int count) {
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, 5, 5, count, false, MouseEvent.BUTTON1)));
    }

    private static Component findType(Container c, Class<?> type) {
        for (Component child : all(c)) {
            if (type.isInstance(child)) {
                return child;
            }
        }
        return null;
    }

    /** The components in the container, and in its menu when it is one, depth first. */
    private static java.util.List<Component> all(Container c) {
        java.util.List<Component> list = new java.util.ArrayList<Component>();
        for (Component child : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
            list.add(child);
            if (child instanceof Container) {
                list.addAll(all((Container) child));
            }
        }
        return list;
    }

    /** Polls until the condition holds, for at most the given seconds. */
    public static boolean waitUntil(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The file's text, or "" while it cannot be read. */
    public static String contents(java.io.File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException ex) {
            return "";
        }
    }

    /** Finds a button or menu item by its text. */
    public static AbstractButton findText(Container c, String text) {
        for (Component child : all(c)) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
        }
        return null;
    }

    /** Finds a component by the name the form gives it. */
    public static Component find(Container c, String name) {
        for (Component child : all(c)) {
            if (name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }
}
