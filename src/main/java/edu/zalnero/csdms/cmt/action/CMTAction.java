package edu.zalnero.csdms.cmt.action;

import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.gui.Frame_O_Matic;
import edu.zalnero.csdms.cmt.utils.ProjectDetails;

import gov.sandia.ccaffeine.dc.user_iface.MVC.ClientSocket;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import com.googlecode.vfsjfilechooser2.VFSJFileChooser;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemOptions;
import org.apache.commons.vfs2.VFS;
import org.apache.commons.vfs2.auth.StaticUserAuthenticator;
import org.apache.commons.vfs2.impl.DefaultFileSystemConfigBuilder;
import org.apache.commons.vfs2.provider.sftp.SftpFileSystemConfigBuilder;

/**
 * Takes care of the general actions of the CMT Builder panel.
 */
public class CMTAction {

    /**
     * Page of the CSDMS wiki where the latest CMT is downloaded from
     */
    private static final String DOWNLOAD_PAGE = "http://wiki.example/wiki/CMT_download";

    /**
     * Connect and read timeout, in milliseconds, of the version check
     */
    private static final int VERSION_CHECK_TIMEOUT = 3000;

    /**
     * The version as the download page names it, for example "CMT Version: 1.6"
     */
    private static final Pattern VERSION_PATTERN =
            Pattern.compile("CMT\\s+Version\\s*:?\\s*([0-9]+(?:[.\\-][0-9A-Za-z]+)*)", Pattern.CASE_INSENSITIVE);

    /**
     * The actions keep no state of their own, everything is passed in with CMTData.
     */
    public CMTAction() {
    }

    /**
     * Reads the latest CMT version from the download page and stores it in CMTData
     * (setLatestCMTVersion). The page is read with a short timeout. When it cannot be read, or
     * names no version, nothing is set and the latest version stays as it was.
     *
     * @param cmtData CMTData
     */
    public void getCMTLatestVersion(CMTData cmtData) {
        try {
            URLConnection connection = new URL(DOWNLOAD_PAGE).openConnection();
            connection.setConnectTimeout(VERSION_CHECK_TIMEOUT);
            connection.setReadTimeout(VERSION_CHECK_TIMEOUT);
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    Matcher matcher = VERSION_PATTERN.matcher(line);
                    // The first version named on the page is taken.
                    if (matcher.find()) {
                        cmtData.setLatestCMTVersion(matcher.group(1));
                        return;
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException ex) {
            // No network or no page: the version check is skipped.
        }
    }

    /**
     * Deletes the file. For a folder, its contents are deleted, folders inside it included, and
     * the folder itself is kept.
     *
     * @param file the file or folder
     */
    public void deleteFiles(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    deleteFiles(child);
                }
                child.delete();
            }
        } else {
            file.delete();
        }
    }

    /**
     * Opens the page in the default web browser. When no browser can be opened, a CMT WARNING
     * with the address is printed to the console instead.
     *
     * @param url address of the page
     */
    public void openURL(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception ex) {
            // Headless systems and systems without a browser end here, as do malformed addresses.
            System.out.println("CMT WARNING: Unable to open a web browser, please visit " + url);
        }
    }

    /**
     * Copies a local file.
     *
     * @param source path of the file to copy
     * @param destination path of the copy
     */
    public void copyFile(String source, String destination) {
        try {
            Files.copy(new File(source).toPath(), new File(destination).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            System.out.println("CMT WARNING: Unable to copy " + source + " to " + destination + ": " + ex.getMessage());
        }
    }

    /**
     * Writes the text into a local file.
     *
     * @param fileName path of the file
     * @param text the text to write
     * @param append true to add the text at the end of an existing file
     * @return the file written
     */
    public File createFile(String fileName, String text, boolean append) {
        File file = new File(fileName);
        try {
            FileWriter writer = new FileWriter(file, append);
            writer.write(text);
            writer.close();
        } catch (IOException ex) {
            System.out.println("CMT WARNING: Unable to write " + fileName + ": " + ex.getMessage());
        }
        return file;
    }

    /**
     * Opens the selected project. With no project set, the main frame opens with
     * an empty Builder. Otherwise the session launcher is started on the cluster,
     * and once the console reports the backend ready ("Type: Server") the frame is
     * loaded through the forwarded local port; a crash marker seen instead goes to
     * CMTCrash.
     *
     * @param cmtData CMTData
     * @param parent the window the request came from; a login window is closed
     */
    public void openSelectedProject(final CMTData cmtData, Component parent) {
        if (parent instanceof Window) {
            ((Window) parent).dispose();
        }
        // The session's logs go to the cluster under the user's name and the session's start.
        cmtData.setTroubleshootLogFile(cmtData.getUsername() + "_"
                + cmtData.getDateTime("MMddyy-HHmmss") + ".log");
        final Frame_O_Matic frame = new Frame_O_Matic();
        frame.setCmtData(cmtData);
        if (cmtData.getProjectName().equals("Not Set")) {
            frame.loadFrame(null);
            return;
        }
        // A new session gets a new job id and reports ready again.
        cmtData.setJobID("Not Set");
        cmtData.setReadyToLoad(false);
        String command = "bash " + cmtData.getSubmitInitJobScript() + " " + cmtData.getInitScript()
                + " " + cmtData.getProjectPath() + " " + cmtData.getRemotePort()
                + " " + cmtData.getWorkingDirectory() + "\n";
        try {
            cmtData.getRemoteAction().executeCommand(cmtData.getSession(), cmtData.getRemotePort(), command, "I");
        } catch (JSchException ex) {
            System.out.println("CMT WARNING: Unable to start the session: " + ex.getMessage());
            return;
        }
        // The wait runs on its own thread, so the event thread stays free.
        new Thread(new Runnable() {

            public void run() {
                while (!cmtData.isReadyToLoad()) {
                    String crash = cmtData.getCMTCrashes().getCrashEvent();
                    if (crash.equals("BOCCA") || crash.equals("ADDRESSINUSE")) {
                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {
                                cmtData.getCMTCrashes().catchCrash();
                            }
                        });
                        return;
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
                try {
                    frame.loadFrame(new ClientSocket("localhost", cmtData.getLocalPort()));
                    // After a reload or a run, the model of the arena is rebuilt.
                    File recent = cmtData.getRecentConfigurationFile();
                    if (recent != null && recent.exists()) {
                        cmtData.getGlobalData().getActionsPanel().loadConfiguration(
                                new BufferedReader(new FileReader(recent)));
                    }
                } catch (IOException ex) {
                    System.out.println("CMT WARNING: Unable to reach the component framework: " + ex.getMessage());
                }
            }
        }, "CMT session").start();
    }

    /**
     * Fills the combo box with the project groups of the cluster's project list,
     * after a "---" entry that stands for no choice.
     *
     * @param comboBox the project group combo box
     * @param cmtData CMTData
     */
    public void setProjectListComboBox(JComboBox comboBox, CMTData cmtData) {
        ProjectDetails config = cmtData.getProjectDetailsConfig();
        config.readProjectListIni(cmtData);
        ArrayList groups = config.getGroupList();
        groups.add(0, "--- Select Group ---");
        comboBox.setModel(config.getArrayListComboBoxModel(groups));
        comboBox.setSelectedIndex(0);
    }

    /**
     * Applies the GUI font of the preferences to the container and everything in
     * it; text areas, such as the console, get the fixed width font.
     *
     * @param cmtData CMTData
     * @param container the Builder or its content pane
     */
    public void updateBuilderFont(CMTData cmtData, Container container) {
        for (Component component : container.getComponents()) {
            component.setFont(component instanceof JTextArea ? cmtData.getCmtFixedWidthFont() : cmtData.getGUIFont());
            if (component instanceof Container) {
                updateBuilderFont(cmtData, (Container) component);
            }
        }
    }

    /**
     * Ends the CMT session: the preferences are saved, the connection to the
     * cluster (and with it the session's launcher) is closed, the log files are
     * deleted when the preferences say so, and the program exits.
     *
     * @param cmtData CMTData
     * @param parent the main frame
     */
    public void exit(CMTData cmtData, JFrame parent) {
        cmtData.getPreferencesConfig().savePreferences(cmtData);
        Session session = cmtData.getSession();
        if (session != null) {
            session.disconnect();
        }
        if (cmtData.isDeleteLogFiles()) {
            deleteFiles(new File(cmtData.getCmtLogFile()));
        }
        System.exit(0);
    }

    /**
     * Restarts the CMT session with the same project. With a model in the arena, its
     * configuration is saved first ("RELOAD"), and the reopened project rebuilds it; otherwise
     * the connection to the cluster is made anew.
     *
     * @param global GlobalData
     * @param cmtData CMTData
     * @param parent the main frame
     */
    public void restartCMT(GlobalData global, CMTData cmtData, JFrame parent) {
        if (global != null && !global.getComponentRegistry().isEmpty()) {
            global.preparebldCommand("RELOAD");
            return;
        }
        // The session's connection ends, and with it its launcher; a new one is made.
        Session session = cmtData.getSession();
        if (session != null) {
            session.disconnect();
        }
        try {
            cmtData.getRemoteAction().sshToServer(cmtData);
        } catch (Exception ex) {
            System.out.println("CMT WARNING: Unable to reconnect: " + ex.getMessage());
            return;
        }
        openSelectedProject(cmtData, parent);
    }

    /**
     * Returns the file object of a path on the cluster, reached over sftp with
     * the user's name and password.
     *
     * @param path the remote path
     * @param cmtData CMTData
     * @param host the remote host
     * @param username the user name
     * @param password the password
     * @return the file object, or null when it cannot be reached
     */
    public FileObject getFileObject(String path, CMTData cmtData, String host, String username, String password) {
        try {
            FileSystemOptions options = new FileSystemOptions();
            SftpFileSystemConfigBuilder.getInstance().setUserDirIsRoot(options, false);
            SftpFileSystemConfigBuilder.getInstance().setKnownHosts(options, new File(System.getProperty("user.home") + "/.ssh/known_hosts"));
            SftpFileSystemConfigBuilder.getInstance().setStrictHostKeyChecking(options, "yes");
            DefaultFileSystemConfigBuilder.getInstance().setUserAuthenticator(options, new StaticUserAuthenticator(null, username, password));
            return VFS.getManager().resolveFile("sftp://" + username + "@" + host + path, options);
        } catch (FileSystemException ex) {
            System.out.println("CMT WARNING: Unable to reach " + path + " on " + host + ": " + ex.getMessage());
            return null;
        }
    }

    /**
     * Lets the user choose a file or folder on the cluster with the remote
     * chooser kept in CMTData.
     *
     * @param cmtData CMTData
     * @param path the path the chooser opens at
     * @param parent the parent of the chooser
     * @param mode files only or directories only
     * @param currentPath the path kept when nothing is chosen
     * @return the chosen path, or null when nothing was chosen
     */
    public String getFilePath(CMTData cmtData, String path, Component parent,
            VFSJFileChooser.SELECTION_MODE mode, String currentPath) {
        VFSJFileChooser chooser = mode == VFSJFileChooser.SELECTION_MODE.DIRECTORIES_ONLY
                ? cmtData.getCMTFileChooserDIR() : cmtData.getCMTFileChooser();
        chooser.setCurrentDirectoryObject(getFileObject(path, cmtData, cmtData.getHost(), cmtData.getUsername(), cmtData.getPassword()));
        if (chooser.showOpenDialog(parent) != VFSJFileChooser.RETURN_TYPE.APPROVE) {
            return null;
        }
        return chooser.getSelectedFileObject().getName().getPath();
    }

    /**
     * Checks that the working directory is a folder on the cluster. An existing
     * one becomes the working directory; otherwise a warning is shown and the
     * working directory stays as it was.
     *
     * @param cmtData CMTData
     * @param workspace the working directory
     * @return the working directory to use
     */
    public String checkWorkingDirectory(CMTData cmtData, String workspace) {
        remoteData = cmtData;
        if (checkPathExistence(workspace, "D", "R")) {
            cmtData.setWorkingDirectory(workspace);
        } else {
            JOptionPane.showMessageDialog(cmtData.getBuilder(), "Working Directory " + workspace
                    + " does not exist on " + cmtData.getHost() + "!", "CMT WARNING", JOptionPane.WARNING_MESSAGE);
        }
        return cmtData.getWorkingDirectory();
    }

    /**
     * Asks whether wireless connections are made automatically or by hand.
     *
     * @param global GlobalData
     */
    public void showWirelessModeInputDialog(GlobalData global) {
        Object[] modes = {"Automatic", "Manual"};
        int answer = JOptionPane.showOptionDialog(global.getBuilder(),
                "How should the ports of new components be connected in wireless mode?\n"
                + "Automatic: to every matching port in the arena. Manual: by clicking the ports.",
                "Wireless mode", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, modes, modes[0]);
        global.setWirelessDiagramMode(answer == 1 ? "M" : "A");
    }

    /**
     * The CMTData of the last working directory check, whose session the
     * remote existence check uses.
     */
    private CMTData remoteData;

    /**
     * Checks whether a path exists.
     *
     * @param path the path
     * @param type "D" for a folder, "F" for a file
     * @param location "L" on this computer, "R" on the cluster
     * @return true when the path exists
     */
    public boolean checkPathExistence(String path, String type, String location) {
        if (location.equals("L")) {
            File file = new File(path);
            return type.equals("D") ? file.isDirectory() : file.isFile();
        }
        String test = "[ -" + (type.equals("D") ? "d" : "f") + " '" + path.replace("'", "'\\''")
                + "' ] && echo True || echo False";
        try {
            return remoteData.getRemoteAction().getReturnValue(remoteData.getSession(),
                    remoteData.getRemotePort(), test, "I").startsWith("T");
        } catch (JSchException ex) {
            return false;
        }
    }

    /**
     * Returns a random number in a range.
     *
     * @param min lower end of the range
     * @param max upper end of the range, included
     * @return the random number
     */
    public int generateRandomNumber(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }

    /**
     * Formats a date.
     *
     * @param format the date format, for example "EEE MMM dd HH:mm:ss z yyyy"
     * @param date the date
     * @param cmtData CMTData
     * @return the formatted date
     */
    public String convertDateToString(String format, Date date, CMTData cmtData) {
        return new SimpleDateFormat(format).format(date);
    }
}
