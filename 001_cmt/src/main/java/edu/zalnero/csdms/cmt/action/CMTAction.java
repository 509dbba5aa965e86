package edu.zalnero.csdms.cmt.action;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import com.googlecode.vfsjfilechooser2.VFSJFileChooser;
import org.apache.commons.vfs2.FileObject;

/**
 * Takes care of the general actions of the CMT Builder panel.
 * <p/>
 * For now this is a compile-only skeleton: only the actions the program's start and the login
 * window use are real (getCMTLatestVersion, deleteFiles and openURL). Every other member throws
 * UnsupportedOperationException; the rest of the class is filled by issue 3.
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

    // ----------------------- Real now ------------------------//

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

    // ----------------------- Filled by issue 3 ------------------------//

    /**
     * Copies a local file. Filled by issue 3.
     *
     * @param source path of the file to copy
     * @param destination path of the copy
     */
    public void copyFile(String source, String destination) {
        throw new UnsupportedOperationException("CMTAction.copyFile: issue 3");
    }

    /**
     * Writes the text into a local file. Filled by issue 3.
     *
     * @param fileName path of the file
     * @param text the text to write
     * @param flag as given by the callers (true)
     * @return the file written
     */
    public File createFile(String fileName, String text, boolean flag) {
        throw new UnsupportedOperationException("CMTAction.createFile: issue 3");
    }

    /**
     * Opens the selected project in the Builder. Filled by issue 3.
     *
     * @param cmtData CMTData
     * @param parent the window the request came from
     */
    public void openSelectedProject(CMTData cmtData, Component parent) {
        throw new UnsupportedOperationException("CMTAction.openSelectedProject: issue 3");
    }

    /**
     * Fills the combo box with the project groups. Filled by issue 3.
     *
     * @param comboBox the project group combo box
     * @param cmtData CMTData
     */
    public void setProjectListComboBox(JComboBox comboBox, CMTData cmtData) {
        throw new UnsupportedOperationException("CMTAction.setProjectListComboBox: issue 3");
    }

    /**
     * Applies the GUI font of the preferences to the container. Filled by issue 3.
     *
     * @param cmtData CMTData
     * @param container the Builder or its content pane
     */
    public void updateBuilderFont(CMTData cmtData, Container container) {
        throw new UnsupportedOperationException("CMTAction.updateBuilderFont: issue 3");
    }

    /**
     * Ends the CMT session. Filled by issue 3.
     *
     * @param cmtData CMTData
     * @param parent the main frame
     */
    public void exit(CMTData cmtData, JFrame parent) {
        throw new UnsupportedOperationException("CMTAction.exit: issue 3");
    }

    /**
     * Restarts the CMT session. Filled by issue 3.
     *
     * @param global GlobalData
     * @param cmtData CMTData
     * @param parent the main frame
     */
    public void restartCMT(GlobalData global, CMTData cmtData, JFrame parent) {
        throw new UnsupportedOperationException("CMTAction.restartCMT: issue 3");
    }

    /**
     * Returns the remote file object of the path. Filled by issue 3.
     *
     * @param path the remote path
     * @param cmtData CMTData
     * @param host the remote host
     * @param username the user name
     * @param password the password
     * @return the file object
     */
    public FileObject getFileObject(String path, CMTData cmtData, String host, String username, String password) {
        throw new UnsupportedOperationException("CMTAction.getFileObject: issue 3");
    }

    /**
     * Lets the user choose a remote file or folder. Filled by issue 3.
     *
     * @param cmtData CMTData
     * @param path the path the chooser opens at
     * @param parent the parent of the chooser
     * @param mode files only or directories only
     * @param currentPath the path shown before the choice
     * @return the chosen path
     */
    public String getFilePath(CMTData cmtData, String path, Component parent,
            VFSJFileChooser.SELECTION_MODE mode, String currentPath) {
        throw new UnsupportedOperationException("CMTAction.getFilePath: issue 3");
    }

    /**
     * Checks the working directory. Filled by issue 3.
     *
     * @param cmtData CMTData
     * @param workspace the working directory
     * @return the working directory to use
     */
    public String checkWorkingDirectory(CMTData cmtData, String workspace) {
        throw new UnsupportedOperationException("CMTAction.checkWorkingDirectory: issue 3");
    }

    /**
     * Shows the wireless mode options. Filled by issue 3.
     *
     * @param global GlobalData
     */
    public void showWirelessModeInputDialog(GlobalData global) {
        throw new UnsupportedOperationException("CMTAction.showWirelessModeInputDialog: issue 3");
    }

    /**
     * Checks whether a path exists. Filled by issue 3.
     *
     * @param path the path
     * @param type as given by the callers ("D")
     * @param location as given by the callers ("L")
     * @return true when the path exists
     */
    public boolean checkPathExistence(String path, String type, String location) {
        throw new UnsupportedOperationException("CMTAction.checkPathExistence: issue 3");
    }

    /**
     * Returns a random number in a range. Filled by issue 3.
     *
     * @param min lower end of the range
     * @param max upper end of the range
     * @return the random number
     */
    public int generateRandonNumber(int min, int max) {
        throw new UnsupportedOperationException("CMTAction.generateRandonNumber: issue 3");
    }

    /**
     * Formats a date. Filled by issue 3.
     *
     * @param format the date format, for example "EEE MMM dd HH:mm:ss z yyyy"
     * @param date the date
     * @param cmtData CMTData
     * @return the formatted date
     */
    public String convertDateToString(String format, Date date, CMTData cmtData) {
        throw new UnsupportedOperationException("CMTAction.convertDateToString: issue 3");
    }
}
