package edu.zalnero.csdms.cmt.data;

import com.jcraft.jsch.Session;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSchException;

import edu.zalnero.csdms.cmt.action.CMTAction;
import edu.zalnero.csdms.cmt.action.CMTCrash;
import edu.zalnero.csdms.cmt.action.ConsoleAction;
import edu.zalnero.csdms.cmt.action.RemoteAction;
import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.component.Port;
import edu.zalnero.csdms.cmt.gui.Builder;
import edu.zalnero.csdms.cmt.gui.DriverPanel;
import edu.zalnero.csdms.cmt.utils.CreateXML;
import edu.zalnero.csdms.cmt.utils.CursorController;
import edu.zalnero.csdms.cmt.utils.ReadXML;
import edu.zalnero.csdms.cmt.job.JobDetails;
import edu.zalnero.csdms.cmt.utils.CMTImageIcons;
import edu.zalnero.csdms.cmt.utils.MsgLog;
import edu.zalnero.csdms.cmt.utils.PreferencesConfig;
import edu.zalnero.csdms.cmt.utils.ProjectDetails;

import gov.sandia.ccaffeine.dc.user_iface.MVC.ClientSocket;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import com.googlecode.vfsjfilechooser2.VFSJFileChooser;
import com.googlecode.vfsjfilechooser2.accessories.DefaultAccessoriesPanel;
import com.googlecode.vfsjfilechooser2.filechooser.AbstractVFSFileFilter;

import org.apache.commons.vfs2.FileObject;

/**
 * Holds the settings and shared objects of one CMT window as plain fields with getters and
 * setters. Most accessors store or return the value unchanged. A few setters rewrite their input:
 * setProjectPath, setWorkingDirectory, setVisitInstallPath, setMainProjectListXmlFilePath and the
 * two file chooser setters. A few getters have side effects: getVisitInstallPath and getOS. Only
 * the fields declared volatile give cross-thread visibility. Nothing here makes a read-then-write
 * sequence atomic.
 */
public class CMTData {
    
    /**
     * Remote port value
     */
    protected int remotePort;
    /**
     * Session for the SSH connection
     */
    protected Session session;
    /**
     * Local Port value
     */
    protected int localPort;
     /**
     * Error message in case of an error
     */
    protected String message;
    
    /**
     * Username to be used for the ssh connection
     */
    protected String username;

    protected String password = "";

    /*
    * <code>getRemotePort</code> function returns the value of remote port
    *
    * @return the value of remote port
    */
    public int getRemotePort() {
        return remotePort;
    }
    
    /**
    * <code>setRemotePort</code> function sets the value of remote port
    *
    * @param port the value of remote port
    */
   public void setRemotePort(int port) {
       this.remotePort = port;
   }

   /**
     * Project PATH with or without the Main PATH
     */
    protected String projectpath;
    
    /*
    * <code>getProjectPath</code> function returns the Absolute path of the project
    */
    public String getProjectPath() {
        return projectpath;
    }
    /**
     * Set project path; relative paths are resolved against the main project file path
     */
    public void setProjectPath(String path) {
        // Only a leading "/" counts as absolute, and "Not Set" is kept as a sentinel. Any other
        // value has the main project file path prepended with no separator added, so that path
        // must already be set and must end with "/". For example, "/home/u/proj/" with "a/b.xml"
        // gives "/home/u/proj/a/b.xml". A null path throws on trim.
        path = path.trim();
        if (!path.startsWith("/") && !path.equals("Not Set")) {
            path = getMainProjectFilePath() + path;
        }
        projectpath = path;
    }
    
    /**
     * Return the current session, creating a new one if needed.
     * Returns null when the session could not be created.
     */
    public Session getSession() {
        // Reuses the held session only while it is connected. Otherwise a new one is created
        // through the RemoteAction, which must already be set.
        if (session == null || !session.isConnected()) {
            try {
                session = getRemoteAction().createSession(this, getHost());
                setSession(session);
            } catch (JSchException ex) {
                System.out.println(ex.getMessage());
                // Failures are sorted by the text of the JSch message into "Password", "File" or
                // "Error", and callers read that code through getExceptionMessage. Any other
                // wording falls into "Error".
                if (ex.getMessage().contains("Auth")) {
                    setExceptionMessage("Password");
                } else if (ex.getMessage().contains("java.io.FileNotFoundException")) {
                    setExceptionMessage("File");
                } else {
                    setExceptionMessage("Error");
                }
                printToConsole("CMTData: Problem creating session : " + ex);
                // Callers must handle null here. The exception message is written only on failure,
                // so after a success it still holds whatever code was set last.
                return null;
            }
            // Printed only when a new session was made, not when a connected one is reused.
            printToConsole("Successfully created a new session.");
        }
        return session;
    }

    /**
    * <code>setSession</code> function sets the Session of the current window
    *
    * @param session the value of the Current Session
    */
    public void setSession(Session session) {
        this.session = session;
    }

    /*
    * <code>getLocalPort</code> function returns the Local Port value
    * @return local port value
    */
    public int getLocalPort() {
        return localPort;
    }

    /**
    * <code>setLocalPort</code> function sets the Local Port value
    *
    * @param port local port value
    */
    public void setLocalPort(int port) {
        this.localPort = port;
    }
    
    /**
    * <code>getExceptionMessage</code> function return the error meaage in case of an error
    *
    * @return error meaage
    */
    public String getExceptionMessage() {
        return message;
    }

    /**
    * <code>setExceptionMessage</code> function sets the error message in case of an exception
    *
    * @param message the error message in case of an exception
    */
    public void setExceptionMessage(String message) {
        this.message = message;
    }
    
    /**
    * <code>setUsername</code> function sets the Username of the current window
    *
    * @param username Username value
    */
    public void setUsername(String username) {
        this.username = username;
    }

    /*
    * <code>getUsername</code> function returns the Username of the current window
    * @return Username value
    */
    public String getUsername() {
        return username;
    }
    
    /**
    * <code>setPassword</code> function sets the Password of the current window
    *
    * @param pwd Password value
    */
    public void setPassword(String pwd) {
        this.password = pwd;
    }

    /*
    * <code>getPassword</code> function returns the Password of the current window
    * @return Password value
    */
    public String getPassword() {
        // Returns "" rather than null until setPassword is called, because the field starts empty.
        return password;
    }

    /**
     * The host name of the window
     */
    protected String host;
    
    /**
    * <code>setHost</code> function sets the Host of the current window
    *
    * @param host Host value
    */
    public void setHost(String host) {
        this.host = host;
    }

    /*
    * <code>getHost</code> function returns the Host of the current window
    * @return Host value
    */
    public String getHost() {
        return host;
    }
    
    /**
     * Project name
     */
    protected String projectname;
    
    /*
    * <code>getProjectName</code> function returns the Project name 
    *
    * @return Project name
    */
    public String getProjectName() {
        return projectname;
    }

    /**
    * <code>setProjectName</code> function sets the Name of the current project
    *
    * @param Project Project name value
    */
    public void setProjectName(String Project) {
        this.projectname = Project;
    }

    /**
     * Console output panel
     */
    protected JPanel consoleoutpanel;
    
    /*
    * <code>getConsoleoutpanel</code> function returns the Console output panel
    * @return Console output panel
    */
    public JPanel getConsoleoutpanel() {
        return consoleoutpanel;
    }

    /**
    * <code>setConsoleoutpanel</code> function sets the console output panel to the current window
    *
    * @param consoleoutpanel console output panel
    */
    public void setConsoleoutpanel(JPanel consoleoutpanel) {
        this.consoleoutpanel = consoleoutpanel;
    }

     /**
     * Console text area
     */
    protected JTextArea ConsoleTextarea;
    
    /*
    * <code>getConsoleTextarea</code> function returns the Console text area
    * @return Console text area
    */
    public JTextArea getConsoleTextarea() {
        return ConsoleTextarea;
    }

    /**
    * <code>setConsoleTextarea</code> function sets the console text area to the current window
    *
    * @param ConsoleTextarea console text area
    */
    public void setConsoleTextarea(JTextArea ConsoleTextarea) {
        this.ConsoleTextarea = ConsoleTextarea;
    }
    
    /**
     * Output Folder Path
     */
    protected volatile String WorkingDirectory;

    /*
    * <code>getWorkingDirectory</code> function returns the Output Folder Path
    *
    * @return Output Folder Path
    */
    public String getWorkingDirectory() {
        // WorkingDirectory is volatile, so a path set by one thread is seen by others reading it.
        // Once set, it always ends with "/".
        return WorkingDirectory;
    }

    /**
    * <code>setWorkingDirectory</code> function sets the Output Folder Path
    *
    * @param OutputDirPath Output Folder Path
    */
    public void setWorkingDirectory(String OutputDirPath) {
        // Guarantees a trailing "/" so callers can append a file name directly. For example,
        // "/tmp/out" becomes "/tmp/out/", and "/tmp/out/" is kept as is. A path ending in a
        // backslash still gets "/" appended. A null argument throws NullPointerException.
        if (!OutputDirPath.endsWith("/")) {
            this.WorkingDirectory = OutputDirPath + "/";
        } else {
            this.WorkingDirectory = OutputDirPath;
        }
    }

  
    /**
     * Client socket connection
     */
    protected ClientSocket ClientSocket;
    
    /*
    * <code>getClientSocket</code> function returns the current ClientSocket
    *
    * @return current ClientSocket
    */
    public ClientSocket getClientSocket() {
        return ClientSocket;
    }

    /**
    * <code>setClientSocket</code> function sets the value of Client socket
    *
    * @param ClientSocket value of Client socket
    */
    public void setClientSocket(ClientSocket ClientSocket) {
        this.ClientSocket = ClientSocket;
    }

    /**
     * Builder class to be save it across all the windows
     */
    protected Builder Builder;
    
    /*
    * <code>getBuilder</code> function returns the current Builder Object
    *
    * @return Builder Object
    */
    public Builder getBuilder() {
        return Builder;
    }

    /**
    * <code>setBuilder</code> function sets the Builder variable
    *
    * @param Builder Builder object
    */
    public void setBuilder(Builder Builder) {
        this.Builder = Builder;
    }
    
    /**
     * Visualization library installation path
     */
    protected String visitInstallPath;
    
    /*
    * <code>getVisitInstallPath</code> function returns the visualization library installation path
    *
    * @return visualization library installation path
    */
    public String getVisitInstallPath() {
        // An empty string is replaced by the "Not Set" marker, and the marker is stored back into
        // the field. After that first read the field no longer holds "". A null value is returned
        // unchanged.
        if("".equals(visitInstallPath)){
            visitInstallPath = "Not Set";
        }
        return visitInstallPath;
    }

    /**
    * <code>setVisitInstallPath</code> function sets the visualization library installation path
    *
    * @param visitInstallPath Path to the installed visualisition library
    */
    public void setVisitInstallPath(String visitInstallPath) {
        // On macOS, "/bin" is appended unless the value is the "Not Set" marker or already ends in
        // "bin". For example, "/Applications/VisIt.app/Contents/Resources" becomes
        // ".../Resources/bin". The test has no slash, so any name ending in "bin" is left
        // unchanged. On macOS a null argument throws, because equals is called on it. On other
        // systems null is stored as is.
        if (getOS().startsWith("Mac OS X") && !(visitInstallPath.equals("Not Set")) && !(visitInstallPath.endsWith("bin"))) {
            visitInstallPath += "/bin";
        }
        this.visitInstallPath = visitInstallPath;
    }

    /**
     * File name used by visualization library
     */
    protected String visItFile;
    
    /*
    * <code>getVisItFile</code> function returns the file used by visualization library
    *@return Visualization file name
    */
    public String getVisItFile() {
        return visItFile;
    }

    /**
    * <code>setVisItFile</code> function sets the visualization file name
    *
    * @param visItFile visualization file name
    */
    public void setVisItFile(String visItFile) {
        this.visItFile = visItFile;
    }
    
     /**
     * Variable selected for plotting
     */
    protected String visitPlotVariable;
    
    /*
    * <code>getVisitPlotVariable</code> function returns the name of the variable which is selected for plotting
    *
    * @return variable name
    */
    public String getVisitPlotVariable() {
        return visitPlotVariable;
    }

    /**
    * <code>setVisitPlotVariable</code> function sets the Variable name which is selected for plotting
    *
    * @param visitPlotVariable variable name
    */
    public void setVisitPlotVariable(String visitPlotVariable) {
        this.visitPlotVariable = visitPlotVariable;
    }
    
    /**
     * Name of the plot which has to be made
     */
    protected String visitPlotName;
    
    /*
    * <code>getVisitPlotName</code> function returns the name of the plot
    *
    * @return name of the plot
    */
    public String getVisitPlotName() {
        return visitPlotName;
    }

    /**
    * <code>setVisitPlotName</code> function sets the the name of the plot
    *
    * @param visitPlotName name of the plot
    */
    public void setVisitPlotName(String visitPlotName) {
        this.visitPlotName = visitPlotName;
    }
    
    /**
     * Prints a blank line, a row of asterisks and another blank line to standard output, and
     * returns nothing.
     */
    public void printWarningSeparator()
    {
        System.out.println("\n*******************************************************\n");
    }

    /**
     * Main XML PATH file
     */
    protected String mainProjectListXmlFilePath;
    
    public String getMainProjectListXmlFilePath() {
        return mainProjectListXmlFilePath;
    }

    public void setMainProjectListXmlFilePath(String mainProjectListXmlFilePath) {
        // A value containing no local File.separator is treated as invalid. It is replaced by the
        // remote root folder plus "etc/cmt_project_list.xml". For example, a root of "/opt/cmt/"
        // gives "/opt/cmt/etc/cmt_project_list.xml". So remoteCMTRootFolder must be set first and
        // must end with "/". The check uses the local separator. On Windows that is "\", so a path
        // using only "/" is replaced. A null argument throws NullPointerException.
        if (!(mainProjectListXmlFilePath.contains(File.separator))) {
            printWarningSeparator();
            printWarningSeparator();
            System.out.println("CMT INFO: ProjectList XML File Path is not valid. Setting to default.");
            printWarningSeparator();
            printWarningSeparator();
            // Default location, relative to the remote CMT root.
            this.mainProjectListXmlFilePath = this.getRemoteCMTRootFolder() + "etc/cmt_project_list.xml";
        } else {
            this.mainProjectListXmlFilePath = mainProjectListXmlFilePath;
        }
    }

    /**
     * the file path which contains the main project files
     */
    protected String mainProjectFilePath;
    
    public String getMainProjectFilePath() {
        return mainProjectFilePath;
    }

    public void setMainProjectFilePath(String mainProjectFilePath) {
        this.mainProjectFilePath = mainProjectFilePath;
    }
    
    /**
     * Boolean flag used for Preferences
     */
    protected boolean preferences = false;

    public boolean isPreferences() {
        return preferences;
    }

    public void setPreferences(boolean preferences) {
        this.preferences = preferences;
    }
    
    /**
     * Color of the background 
     */
    protected Color BackgroundColor = new Color(235, 235, 235);
    
    /*
    * <code>getBackgroundColor</code> function returns background color
    * @return the background color
    */
    public Color getBackgroundColor() {
        // Defaults to the light grey (235, 235, 235). The wireless animation color is derived from
        // this default once, at construction.
        return BackgroundColor;
    }

    /**
    * <code>setBackgroundColor</code> function sets the backgrpund color used
    * @param BackgroundColor the upcoming backgrpund color to be used
    */
    public void setBackgroundColor(Color BackgroundColor) {
        this.BackgroundColor = BackgroundColor;
    }
    
    /**
     * Name of the OS which is used to run the application
     */
    protected String nameOS;
    
    /*
    * <code>getOS</code> function returns the name of the OS that runs the application
    * @return name of the OS
    */
    public String getOS() {
       // Reads the os.name system property on every call and overwrites nameOS with it. The field
       // is therefore only as fresh as the last call. Callers use prefix tests on the result, such
       // as "Mac OS X" and "Windows".
       nameOS = System.getProperty("os.name");
        return nameOS;
    }
    
    /**
    * <code>generateOSSpecificFilePath</code> function makes sure that the generated filepath 
    * is OS specific. It can handle '/<dir1>/<dir2>' or '\<dir1>\<dir2>' or '\\<dir1>\\<dir2>' or '//<dir1>//<dir2>' and related paths
    *
    * @param fileName file/directory name which has to be generated
    * @return OS specific filepath
    */
    public String generateOSSpecificFilePath(String fileName){
         //replaces each run of '/' or '\' with the OS specific separator
        fileName = fileName.replaceAll("[/\\\\]+", "\\"+File.separator);
        
        // Every run of '/' or '\' has now become one local separator. For example,
        // "dir1//dir2\\dir3" gives "dir1/dir2/dir3" on Unix and the same path with single
        // backslashes on Windows. The replacement is prefixed with a backslash because replaceAll
        // treats a bare '\' or '$' in the replacement text specially. Without it the Windows
        // separator would throw.
        return fileName;
    }
    
    /**
     * Size of the window
     */
    protected Dimension Size;

    /*
     * <code>getSize</code> function returns the Size of the window
     * @return Size of the window
     */
    public Dimension getSize() {
        return Size;
    }

    /**
     * <code>setSize</code> function sets the value to the size of the window
     * @param Size size of the window
     */
    public void setSize(Dimension Size) {
        this.Size = Size;
    }
    
    /**
     * to store the project details/information from the project list XML in to the Map object
     */
    protected Map projectDetailsHashmap;
    /**
     * Builds the project list for one group, in the shape a selection list can use. Key 0 always
     * holds the "---Select Project---" placeholder. Keys 1, 2, 3 ... follow with no gaps, one per
     * project whose entry contains exactly "T:" + group. For example, if source entries 1 and 3
     * both contain "T:ocean", getProjects("ocean") returns keys 0, 1 and 2. A group with no match
     * returns only key 0. projectDetailsHashmap must be set first, otherwise this throws
     * NullPointerException.
     */
    public Map getProjects(String group) {
        List<String> values = null;
        List list = null;
        int key = 0;
        Map projectMap = new HashMap();

        list = new ArrayList();
        list.add("DN:---Select Project---");
        projectMap.put(key, list);

        // Reads the source keys 1 to size - 1 as boxed Integers. Source key 0 is never read. The
        // keys must therefore be Integer 0..n-1 with no gaps. A missing key makes values null, and
        // the contains call below throws.
        for (int i = 1; i < projectDetailsHashmap.size(); i++) {

            values = (List) projectDetailsHashmap.get(i);
            // The whole string must match, so "T:ocean" does not select "T:oceans". The group is
            // matched case-sensitively.
            if (values.contains("T:" + group)) {
                list = new ArrayList();
                for (String value : values) {

                    // Only the display name, name, project path and host fields are copied, each
                    // keeping its prefix. Any other prefix is dropped from the result.
                    if (value.startsWith("DN:") || value.startsWith("N:") || value.startsWith("PP:") || value.startsWith("H:")) {
                        list.add(value);
                    }

                }
                // The counter advances only when a project matches, so the output keys stay
                // contiguous even when source entries are skipped.
                key += 1;

                projectMap.put(key, list);
            }
        }


        return projectMap;
    }
    
   public void setProjectDetailsHashmap(Map projectDetailsHashmap) {
        this.projectDetailsHashmap = projectDetailsHashmap;
    }
    
    /*
     * <code>getProjectDetailsHashmap</code> function returns the proect details which is present in a Map object
     * @return Proectdetailshashmap of the window
     */
    public Map getProjectDetailsHashmap() {
        return projectDetailsHashmap;
    }

    /*
     * <code>getProjectDetails</code> function returns the particular project details by passing abbreviation.
     * @ prefix abbreviation of the required field
     * @ proectdetailshashmap Map object which contains the all the project details
    */
    public ArrayList getProjectDetails(String prefix, Map map) {
        // Collects the distinct values that follow `prefix` across all entries, in
        // order of first appearance. For example, entries holding "T:ocean", "T:land" and
        // "T:ocean" with prefix "T:" give [ocean, land]. The map must use Integer keys 0..size-1.
        ArrayList groupList = new ArrayList();
        List<String> values = null;

        // Only NullPointerException is caught, for example from a missing key or a null entry
        // list. In that case a dialog is shown over parentFrame, and the groups gathered before
        // the failure are still returned. Other exceptions reach the caller.
        try {
            for (int i = 0; i < map.size(); i++) {

                values = (List) map.get(i);

                for (String value : values) {

                    if (value.startsWith(prefix)) {
                        // split treats `prefix` as a regular expression, so a prefix with
                        // characters such as '.', '(' or '|' changes what is matched. A value that
                        // is exactly the prefix has no text after it. That leaves parts[1] out of
                        // range, and the resulting exception is not caught here. If the prefix
                        // occurs a second time inside the value, only the text between the two
                        // occurrences is kept.
                        String[] parts = value.split(prefix);
                        String groupName = parts[1];

                        // Dedupes with a linear search of the list. That keeps the first-seen
                        // order and ignores later repeats.
                        if (!groupList.contains(groupName)) {
                            groupList.add(groupName);
                        }

                    }

                }
            }
        } catch (NullPointerException ne) {
            JOptionPane.showMessageDialog(parentFrame, "Looks like the project list on 'cluster.example' is having some problem.\nPlease submit a ticket (Help --> Report a bug), thank you!");
        }

        return groupList;
    }
    


    /**
     * Directory path to Visit
     */
    protected String remoteVisitPath;
    
    /*
    * <code>getRemoteVisitPath</code> function returns the Path to the visualization library in the remote host 
    * @return Path to the visualization library in remote host 
    */
    public String getRemoteVisitPath() {
        return remoteVisitPath;
    }

    /**
    * <code>setRemoteVisitPath</code> function sets the Path to the visualization
    * @param remoteVisitPath Path to the visualization library in remote host 
    */
    public void setRemoteVisitPath(String remoteVisitPath) {
        this.remoteVisitPath = remoteVisitPath;
    }
    
    /**
     * The default CMT GUI font
     */
    protected Font GUIFont;
    
    /*
    * <code>getGUIFont</code> function returns the default CMT GUI font 
    * @return Default GUI font
    */
    public Font getGUIFont() {
        return GUIFont;
    }

    /**
    * <code>setGUIFont</code> function sets the default CMT GUI font
    * @param GUIFont default CMT GUI font to be set
    */
    public void setGUIFont(Font GUIFont) {
        this.GUIFont = GUIFont;
    }
    
    /**
     * flag set for the component names to be set
     */
    protected boolean removeClassNamesFromPalette = true;
    
    /*
    * <code>isRemoveClassNamesFromPalette</code> function returns true if the current option for "Remove class names from palette" in Preferences is true
    * @return true if the current option is true
    */
    public boolean isRemoveClassNamesFromPalette() {
        return removeClassNamesFromPalette;
    }

    /**
    * <code>setRemoveClassNamesFromPalette</code> function sets the option for "Remove class names from palette"
    * @param removeClassNamesFromPalette true if the Preference option  is true
    */
    public void setRemoveClassNamesFromPalette(boolean removeClassNamesFromPalette) {
        this.removeClassNamesFromPalette = removeClassNamesFromPalette;
    }
    
    /**
     * Boolean flag to display whether to delete the log files or not
     */
    protected boolean deleteLogFiles = true;
    
    /*
    * <code>isDeleteLogFiles</code> function returns true if the current option for "Delete output log files from running a component" in Preferences is true
    * @return true if the current option is true
    */
    public boolean isDeleteLogFiles() {
        return deleteLogFiles;
    }

    /**
    * <code>setDeleteLogFiles</code> function sets the option for "Delete output log files from running a component"
    * @param deleteLogFiles true if the Preference option  is true
    */
    public void setDeleteLogFiles(boolean deleteLogFiles) {
        this.deleteLogFiles = deleteLogFiles;
    }
    
    /**
     * Name of the Project to be displayed
     */
    protected String ProjectDisplayName;
    
    /*
    * <code>getProjectDisplayName</code> function returns the name of the Project 
    * @return name of the project
    */
    public String getProjectDisplayName() {
        return ProjectDisplayName;
    }

    /**
    * <code>setProjectDisplayName</code> function sets the name of the Project
    * @param ProjectDisplayName name of the Project
    */
    public void setProjectDisplayName(String ProjectDisplayName) {
        this.ProjectDisplayName = ProjectDisplayName;
    }
    
     /**
     * Boolean flag to display the toolbar in the application
     */
    protected boolean showToolbar = true;
    
    /*
    * <code>isShowToolbar</code> function returns true if the current option for "Show CMT GUI ToolBar" in Preferences is true
    * @return true if the current option is true
    */
    public boolean isShowToolbar() {
        return showToolbar;
    }

    /**
    * <code>setShowToolbar</code> function sets the option for "Show CMT GUI ToolBar"
    * @param showToolbar true if the Preference option  is true
    */
    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }
    
    /**
    * Boolean flag for the connection type
    */
    protected boolean Wireless = true;
    
    /*
    * <code> isWireless </code> function returns whether the flag is wireless or not
    */
    public boolean isWireless() {
        return Wireless;
    }

    /**
    * <code>setWireless</code> function sets the connection
    * @param Wireless true if wireless
    */
    public void setWireless(boolean Wireless) {
        this.Wireless = Wireless;
    }
    
    /**
     * Boolean flag to check for reconnection
     */
    protected boolean reconnect = false;
    
    /*
    * <code>isReconnect</code> function returns whether the flag for reconnection is true or false
    * @return true if the flag for reconnection is true or false
    */
    public boolean isReconnect() {
        return reconnect;
    }

    /**
    * <code>setReconnect</code> function sets the flag for reconnection
    * @param reconnect true if the reconnection flag is true
    */
    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }
    
    /**
     * name of the parent 'JFrame'
     */
    protected JFrame parentFrame;
    
    /*
    * <code>getParentFrame</code> function returns the parent frame used for the GUI 
    * @return parent frame used for the GUI
    */
    public JFrame getParentFrame() {
        return parentFrame;
    }

    /**
    * <code>setParentFrame</code> function sets the Parent frame 
    * @param parentFrame the Parent frame to be used
    */
    public void setParentFrame(JFrame parentFrame) {
        this.parentFrame = parentFrame;
    }
    
    /**
     * name of the compute node
     */
    protected String computeNode;
    
 /**
     * <code>getComputeNode</code> function returns the computenode parameter
     * @return computenode used for the GUI 
     */
    public String getComputeNode() {
        return computeNode;
    }

    /**
     * <code>setComputeNode</code> function sets the computenode name
     * @param computeNode the compute node name
     */
    public void setComputeNode(String computeNode) {
        this.computeNode = computeNode;
    }
   
    /**
     * Boolean flag to hold whether the debug info is shown in debug Console or not
     */
    protected boolean debugmode = false;
    
     /*
    * <code>isDebugMode</code> function returns whether debug info has to be shown in Debug Console or not
    * @return true if the the debug info is shown in debug Console
    */
    public boolean isDebugMode() {
        return debugmode;
    }

    /**
    * <code>setDebugMode</code> function sets the debug info display option
    * @param consoleDebugDisplay true if the debug info is shown in debug Console
    */
    public void setDebugMode(boolean consoleDebugDisplay) {
        this.debugmode = consoleDebugDisplay;
    }
    
    /**
     * ConsoleAction to occur when pressed on console for debug mode
     */
    protected ConsoleAction console;

    /*
     * <code> getConsole </code> returns console action variable
     * @return Consoleaction to occur when pressed on console for debug mode
     */
   public ConsoleAction getConsole() {
        return console;
    }

    /**
     * <code>setConsole</code> function sets the consoleaction
     * @param console the consoleaction for debug mode
     */
    public void setConsole(ConsoleAction console) {
        this.console = console;
    }
    
    /**
     * boolean flag for wireless animations
     */
    protected boolean wirelessAnimationEffect = this.isWireless();
    
    /*
    * <code>isWirelessAnimationEffect</code> function returns true if the current option for "Show Wireless Animation Effect" in Preferences is true
    * @return true if the current option is true
    */
    public boolean isWirelessAnimationEffect() {
        // This flag starts as a copy of Wireless taken while the object is constructed. It is true
        // only because Wireless is declared and set to true above this field. Moving the
        // declaration below would make it start false. Later calls to setWireless do not change
        // it.
        return wirelessAnimationEffect;
    }

    /**
    * <code>setWirelessAnimationEffect</code> function sets the option for "Show Wireless Animation Effect"
    * @param wirelessAnimationEffect true if the Preference option  is true
    */
    public void setWirelessAnimationEffect(boolean wirelessAnimationEffect) {
        this.wirelessAnimationEffect = wirelessAnimationEffect;
    }
    
    /**
     * Color for wireless animation
     */
    protected Color wirelessAnimationEffectColor = getBackgroundColor().darker();
    
    /*
    * <code>getWirelessAnimationEffectColor</code> function returns the Color for wireless animation
    * @return the Color for wireless animation
    */
    public Color getWirelessAnimationEffectColor() {
        // This color starts as BackgroundColor.darker(), taken during construction. It relies on
        // BackgroundColor being declared and initialized above this field. With the default (235,
        // 235, 235), each channel is multiplied by 0.7 and truncated, giving (164, 164, 164).
        // setBackgroundColor does not update it afterwards.
        return wirelessAnimationEffectColor;
    }

    /**
    * <code>setWirelessAnimationEffectColor</code> function sets the option for Color used for "Wireless Animation"
    * @param wirelessAnimationEffectColor the Color to be used for Wireless Animation
    */
    public void setWirelessAnimationEffectColor(Color wirelessAnimationEffectColor) {
        this.wirelessAnimationEffectColor = wirelessAnimationEffectColor;
    }
    
     /**
     * Boolean flag
     */
    protected boolean flag = false;
    
     /*
     * <code> isFlag </code> function returns the flag value
     * @return flag value
     */
    public boolean isFlag() {
        return flag;
    }

    /**
     * <code>setFlag</code> function sets the value for the flag
     * @param flag the upcoming flag value
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    
    protected String projectExampleHelp;
    
    /*
     * <code> getProjectExampleHelp </code> function returns the helpfile which has to be opened
     * @return the HELP file which has to be opened
     */
    public String getProjectExampleHelp() {
        return projectExampleHelp;
    }

    /**
     * <code>setprojectExampleHelp</code> sets the path of the helpfile which has to be opened
     * @param projectExampleHelp Setting the help file which has to be opened
     */
    public void setProjectExampleHelp(String projectExampleHelp) {
        this.projectExampleHelp = projectExampleHelp;
    }
    
    protected GlobalData globalData;
    
    /*
     * <code> getGlobalData </code> returns the Global data values
     * @return globalData which has to be used throughout CMT
     */
    public GlobalData getGlobalData() {
        return globalData;
    }

    /**
     * <code>setGlobalData</code> set the global data values which has to be used throughout 
     * @param globalData the global data values to be used throughout CMT
     */
    public void setGlobalData(GlobalData globalData) {
        this.globalData = globalData;
    }
    
     /**
      * CMTCrash object
      */
    protected CMTCrash CMTCrashes;

    /*
     * <code>getCMTCrashes</code> function returns CMTCrashes Object
     */
   public CMTCrash getCMTCrashes() {
        return CMTCrashes;
    }

    /**
     * <code>setCMTCrashes</code> function sets the CMTCrashes Object
     * @param CMTCrashes CMTrashes Object to be sets
     */
    public void setCMTCrashes(CMTCrash CMTCrashes) {
        this.CMTCrashes = CMTCrashes;
    }
    
     /**
     * Object of the class CMTAction , which takes care of all the other actions in CMt Builder Panel
     */
    protected CMTAction CMTAction;
   
    /*
     * <code> getCMTAction </code> returns the CMTAction object of the CMT Builder panel
     * @return CMTAction Object
     */
    public CMTAction getCMTAction() {
        return CMTAction;
    }

    /**
     * <code>setCMTAction</code> sets the CMTActions object
     * @param CMTAction CMTAction Object 
     */
    public void setCMTAction(CMTAction CMTAction) {
        this.CMTAction = CMTAction;
    }
    
    /**
     * Object of the class RemoteAction , which takes care of all the remote actions in CMT Builder Panel
     */
    protected RemoteAction RemoteAction;
    
    /*
     * <code> getRemoteAction </code> returns the RemoteAction object of the CMT Builder panel
     * @return RemoteAction Object
     */
    public RemoteAction getRemoteAction() {
        return RemoteAction;
    }

    /**
     * <code>setRemoteAction</code> sets the RemoteAction object
     * @param RemoteAction RemoteAction object to be set
     */
    public void setRemoteAction(RemoteAction RemoteAction) {
        this.RemoteAction = RemoteAction;
    }
    
    /**
     * warning text to display incase of any error for the user
     */
    protected volatile String warningText = "";

    /* <code>getWarningText</code> function returns the warning text 
     * @return warningText the warning text
     */
    public String getWarningText() {
        return warningText;
    }

    /**
     * <code>setWarningText</code> sets the warning text
     * @param warningText the warning text to be set incase of any error
     */
    public void setWarningText(String warningText) {
        // warningText starts as "" rather than null, so it can be read or concatenated before
        // anything sets it.
        this.warningText = warningText;
    }
    
    /**
     * readyToLoad flag to decide whether to load the project into Builder Panel or Status panel
     */
    protected volatile boolean readyToLoad = false;
    
    /*
    * <code>isReadyToLoad</code> function returns the readyToLoad value
    * @return true if the readyToLoad flag is true
    */
    public boolean isReadyToLoad() {
        return readyToLoad;
    }

    /**
    * <code>setReadyToLoad</code> function sets the flag to load the component details in to the sataus panel
    * @param readyToLoad true if the readyToLoad flag is true
    */
    public void setReadyToLoad(boolean readyToLoad) {
        // readyToLoad is volatile, so a value written here is visible to threads polling
        // isReadyToLoad. A check followed by a set is not atomic.
        this.readyToLoad = readyToLoad;
    }
    
    /**
     * CMT client version
     */
    protected String cmtVersion;
    
    /*
    * <code>getCmtVersion</code> function returns the CMT client version
    * @return CMT client version
    */
    public String getCmtVersion() {
        return cmtVersion;
    }

    /**
    * <code>setCmtVersion</code> funcition sets the CMT client Version
    * @param cmtVersion CMT client version
    */
    public void setCmtVersion(String cmtVersion) {
        this.cmtVersion = cmtVersion;
    }
    
    /**
     * Latest CMT version
     */
    protected volatile String latestCMTVersion;
    
    /*
    * <code>getLatestCMTVersion</code> function returns the latest CMT version
    * @return latest CMT version
    */
    public String getLatestCMTVersion() {
        return latestCMTVersion;
    }

    /**
    * <code>setLatestCMTVersion</code> function sets the latest CMT version
    * @param latestCMTVersion latest CMT version
    */
    public void setLatestCMTVersion(String latestCMTVersion) {
        this.latestCMTVersion = latestCMTVersion;
    }
    
    /**
     * CMT preferences file name
     */
    protected String preferencesFileName;
    
    /*
    * <code>getPreferencesFileName</code> function returns preferences file name
    * @return preferences file name
    */
    public String getPreferencesFileName() {
        return preferencesFileName;
    }

    /**
    * <code>setPreferencesFileName</code> function sets preferences file name
    * @param preferencesFileName preferences file name
    */
    public void setPreferencesFileName(String preferencesFileName) {
        this.preferencesFileName = preferencesFileName;
    }
    
    /**
     * Name of the CMT_log file
     */
    protected volatile String cmtLogFile;
    
    /*
    * <code>getCmtLogFile</code> function returns name of the CMT log file
    * @return the name of the CMT log file
    */
    public String getCmtLogFile() {
        return cmtLogFile;
    }

    /**
    * <code>setCmtLogFile</code> function sets the name of the CMT log file
    * @param cmtLogFile name of the CMT log file
    */
    public void setCmtLogFile(String cmtLogFile) {
        this.cmtLogFile = cmtLogFile;
    }
    
    /**
     * Gets current Date and time
     * @param format pattern in which time to be displayed
     * @return properly formatted date and time string
     */
    public String getDateTime(String format) {
        // A new SimpleDateFormat is built per call because that class keeps mutable state and must
        // not be shared between threads. An invalid pattern throws IllegalArgumentException, and a
        // null pattern throws NullPointerException.
        DateFormat dateFormat = new SimpleDateFormat(format);
        Date date = new Date();

        return dateFormat.format(date);
    }

    protected String troubleshootLogFile;

    public String getTroubleshootLogFile() {
        return troubleshootLogFile;
    }

    public void setTroubleshootLogFile(String troubleshootLogFile) {
        this.troubleshootLogFile = troubleshootLogFile;
    }
    
    /**
     * CMT Path on Remote host
     */
    protected String remoteCMTRootFolder;
    
    /**
     * <code>getRemoteCMTRootFolder</code> function returns the remote cmt path
     * @return remote cmt path
     */
    public String getRemoteCMTRootFolder() {
        return remoteCMTRootFolder;
    }

    /**
     * <code>setRemoteCMTRootFolder</code> function sets remote cmt path on host
     * @param remoteCMTRootFolder remote cmt path on host
     */
    public void setRemoteCMTRootFolder(String remoteCMTRootFolder) {
        this.remoteCMTRootFolder = remoteCMTRootFolder;
    }
    
    /**
     * path till cmtCurrentVersion
     */
    protected String remoteScriptFilePath;
    
    /**
     * <code>getRemoteScriptFilePath</code> function returns cmtcurrentversion filepath excluding project name 
     * @return cmtcurrentversion filepath excluding project name 
     */
    public String getRemoteScriptFilePath() {
        return remoteScriptFilePath;
    }

    /**
     * <code>setRemoteScriptFilePath</code> function sets cmtcurrentversion filepath excluding project name
     * @param CMTCurrentVersionPath cmtcurrentversion filepath excluding project name
     */
    public void setRemoteScriptFilePath(String CMTCurrentVersionPath) {
        this.remoteScriptFilePath = CMTCurrentVersionPath;
    }
    
    /**
     * path till log folder
     */
    protected String remoteLogFilePath;
    
    /**
     * <code>getRemoteLogFilePath</code> function returns path till log folder
     * @return path till log folder
     */
    public String getRemoteLogFilePath() {
        return remoteLogFilePath;
    }

    /**
     * <code> setRemoteLogFilePath</code> function sets path till log folder
     * @param remoteCMTLogFilePath path till log folder
     */
    public void setRemoteLogFilePath(String remoteCMTLogFilePath) {
        this.remoteLogFilePath = remoteCMTLogFilePath;
    }
    
    /**
     * remote path for the cmt tmp folder
     */
    protected String remoteTmpFolder;
    
    /**
     * <code>getRemoteTmpFolder<code> function returns cmt tmp folder
     * @return cmt tmp folder
     */
    public String getRemoteTmpFolder() {
        return remoteTmpFolder;
    }

    /**
     * <code>setRemoteTmpFolder</code> function sets cmt tmp folder
     * @param remoteTmpFolder the cmt tmp folder on host
     */
    public void setRemoteTmpFolder(String remoteTmpFolder) {
        this.remoteTmpFolder = remoteTmpFolder;
    }
    
    /**
     * cmt job folder for remote host
     */
    protected String remoteJobFolder;
    
    /**
     * <code>getRemoteJobFolder</code> function returns cmt job folder for remote host
     * @return cmt job folder for remote host
     */
    public String getRemoteJobFolder() {
        return remoteJobFolder;
    }

    /**
     * <code>setRemoteJobFolder</code> function sets cmt job folder for remote host
     * @param remoteJobFolder cmt job folder for remote host
     */
    public void setRemoteJobFolder(String remoteJobFolder) {
        this.remoteJobFolder = remoteJobFolder;
    }
    
    /**
     * Value to keep track of Session number for a particular cmt run
     */
    protected int CMTRunSession = 0;

    /**
     * <code>getCMTRunSession</code> function returns session number for a particular cmt run
     * @return Sessionnumber for a particular cmt run
     */
    public int getCMTRunSession() {
        // Starts at 0. It changes only through setCMTRunSession and is not advanced here.
        return CMTRunSession;
    }

    /**
     * <code>setCMTRunSession</code> function sets session number for a particular cmt run
     * @param CMTRunSession session number for a particular cmt run
     */
    public void setCMTRunSession(int CMTRunSession) {
        this.CMTRunSession = CMTRunSession;
    }
    
    /**
     * CMT Log files information
     */
    protected String CMTLogInfo = "";
    
    /**
     * <code>getCMTLogInfo </code> function returns the CMT log files information
     * @return CMT log files information
     */
    public String getCMTLogInfo() {
        // Starts as "" rather than null.
        return CMTLogInfo;
    }

    /**
     * <code>setCMTLogInfo</code> function sets CMT log files information
     * @param CMTLogInfo CMT log files information
     */
    public void setCMTLogInfo(String CMTLogInfo) {
        this.CMTLogInfo = CMTLogInfo;
    }
    
    /**
     * <code>CMTFileChooser</code> file chooser used for the CMT Opener Action
     */
    protected VFSJFileChooser CMTFileChooser;
    
    /**
     * <code>getCMTFileChooser</code> function returns the CMT opener fileChooser
     * @return the CMT opener fileChooser
     */
    public VFSJFileChooser getCMTFileChooser() {
        return CMTFileChooser;
    }

    /**
     * <code>setCMTFileChooser</code> function sets the CMT opener fileChooser
     * @param CMTFileChooser CMT opener fileChooser
     */
    public void setCMTFileChooser(VFSJFileChooser CMTFileChooser) {
        //Show additional file properties in the file chooser.
        CMTFileChooser.setAccessory(new DefaultAccessoriesPanel(CMTFileChooser));
        // The chooser compares folders as local files; a folder on the cluster stands as its path.
        CMTFileChooser.setFileObjectConverter(fo -> new File(fo.getName().getPath()));
        // Mutates the chooser passed in before storing it. Hidden files are shown and only one
        // file can be picked. A null chooser throws NullPointerException. Calling this twice on
        // the same chooser adds a second ".bld" filter.
        CMTFileChooser.setFileHidingEnabled(false);
        CMTFileChooser.setMultiSelectionEnabled(false);
        AbstractVFSFileFilter ff = new AbstractVFSFileFilter() {

            @Override
            public boolean accept(FileObject fo) {
                // Matches on the base name only and is case-sensitive, so "model.BLD" is not
                // accepted by this filter.
                return fo.getName().getBaseName().endsWith(".bld");
            }

            @Override
            public String getDescription() {
                return "Bld Files";
            }
        };
        CMTFileChooser.addChoosableFileFilter(ff);
        // The ".bld" filter is added to the list of choices, but the accept-all filter is the one
        // selected when the dialog opens.
        CMTFileChooser.setFileFilter(CMTFileChooser.getAcceptAllFileFilter());
        CMTFileChooser.setFileSelectionMode(VFSJFileChooser.SELECTION_MODE.FILES_ONLY);

        this.CMTFileChooser = CMTFileChooser;
    }
    
    /**
     * <code>CMTFileChooserDIR</code> directory chooser used for the CMT Opener Action
     */
    protected VFSJFileChooser CMTFileChooserDIR;
    
     /**
     * <code>getCMTFileChooserDIR</code> function returns the CMT opener fileChooser
     * @return the CMT opener fileChooser
     */
    public VFSJFileChooser getCMTFileChooserDIR() {
        return CMTFileChooserDIR;
    }

    /**
     * <code>setCMTFileChooserDIR</code> function sets the CMT opener fileChooser
     * @param CMTFileChooserDIR CMT opener fileChooserDIR
     */
    public void setCMTFileChooserDIR(VFSJFileChooser CMTFileChooserDIR) {
        //Show additional file properties in the file chooser.
        CMTFileChooserDIR.setAccessory(new DefaultAccessoriesPanel(CMTFileChooserDIR));
        // The chooser compares folders as local files; a folder on the cluster stands as its path.
        CMTFileChooserDIR.setFileObjectConverter(fo -> new File(fo.getName().getPath()));
        CMTFileChooserDIR.setFileHidingEnabled(false);
        // Configured like the file chooser above, except that it returns directories only.
        CMTFileChooserDIR.setMultiSelectionEnabled(false);
        AbstractVFSFileFilter ff = new AbstractVFSFileFilter() {

            @Override
            public boolean accept(FileObject fo) {
                return fo.getName().getBaseName().endsWith(".bld");
            }

            @Override
            public String getDescription() {
                return "Bld Files";
            }
        };
        CMTFileChooserDIR.addChoosableFileFilter(ff);
        CMTFileChooserDIR.setFileFilter(CMTFileChooserDIR.getAcceptAllFileFilter());
        CMTFileChooserDIR.setFileSelectionMode(VFSJFileChooser.SELECTION_MODE.DIRECTORIES_ONLY);

        this.CMTFileChooserDIR = CMTFileChooserDIR;
    }

    protected String localCMTFolder;
    
    /**
     * <code>getLocalCMTFolder</code> function returns CMT Folder for user
     * @return CMT Folder for user
     */
    public String getLocalCMTFolder() {
        return localCMTFolder;
    }

    /**
     * <code>setLocalCMTFolder</code> function sets the user directory for CMT
     */
    public void setLocalCMTFolder() {
        // Chooses and creates the per-user CMT folder. On Windows this is "<USERPROFILE>/cmt/",
        // and it is then marked hidden. Elsewhere it is "<user.home>/.cmt/", hidden by the leading
        // dot. In both branches the stored value ends with "/".
        try {
            String path = System.getProperty("user.home");
            printWarningSeparator();
            System.out.println("Your Home Path: " + path);
            printWarningSeparator();

            // startsWith covers every Windows release name, such as "Windows 10" or "Windows
            // Server 2019". The home path printed above is user.home even on Windows, where
            // USERPROFILE is the one actually used.
            if (getOS().startsWith("Windows")) {
                //user profile path taken from the system environment
                path = System.getenv("USERPROFILE");
                localCMTFolder = path + "/cmt/";
                //create Directory
                File f = new File(localCMTFolder);
                // mkdir creates only the last directory level, and its result is not checked. A
                // folder that already exists leaves this step a no-op. A missing parent leaves the
                // folder uncreated, with no error raised.
                f.mkdir();

                //Setting the CMT folder to be hidden
                localCMTFolder = localCMTFolder.replaceAll("[/\\\\]+", "\\/");
                // attrib takes backslashes; forward slashes would read as its switches.
                Runtime.getRuntime().exec(new String[]{"attrib", "+H", localCMTFolder.replace('/', '\\')});
            } else {
                localCMTFolder = path + "/.cmt/";
                //create Directory
                File f = new File(localCMTFolder);
                // As on Windows, an existing folder is kept, and a failed mkdir is silent.
                f.mkdir();
            }

        } catch (IOException ex) {
            Logger.getLogger(CMTData.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * current tab index value
     */
    protected int cmtTabIndex = 2;
    
    /**
     * <code>getCmtTabIndex</code> function returns index for the panel that is to be opened
     * @return index for the panel that is to be opened
     */
    public int getCmtTabIndex() {
        // Starts at index 2 until setCmtTabIndex is called.
        return cmtTabIndex;
    }

    /**
     * <code>setCmtTabIndex</code> function sets index for the panel that is to be opened
     * @param cmtTabIndex index for the panel that is to be opened
     */
    public void setCmtTabIndex(int cmtTabIndex) {
        this.cmtTabIndex = cmtTabIndex;
    }
    
    /**
     * default project selected
     */
    protected String DefaultProject;
    
    /**
     * <code>getDefaultProject</code> function returns the default project used for CMT
     * @return default project used for CMT
     */
    public String getDefaultProject() {
        return DefaultProject;
    }

    /**
     * <code>setDefaultProject</code> function sets the default project used for CMT
     * @param DefaultProject default project used for CMT
     */
    public void setDefaultProject(String DefaultProject) {
        this.DefaultProject = DefaultProject;
    }
    
    protected boolean defaultProjectSet = false;

    /**
     * <code>isDefaultProjectSet</code> function returns true if given projectis set as default
     * @return true if given projectis set as default
     */
    public boolean isDefaultProjectSet() {
        return defaultProjectSet;
    }

    /**
     * <code>setDefaultProjectSet</code> function sets true if any of project is set as default
     * @param defaultProjectSet true if any of project is set as default
     */
    public void setDefaultProjectSet(boolean defaultProjectSet) {
        this.defaultProjectSet = defaultProjectSet;
    }
    
    /**
     * boolean flag used for preferences
     */
    protected boolean savePassword = false;
    
    /**
     * <code>isSavePassword</code> returns the boolean value of savePassword flag
     * @return the boolean value of savePassword flag
     */
    public boolean isSavePassword() {
        return savePassword;
    }

    /**
     * <code>setSavePassword</code> function sets the value of savePassword flag
     * @param savePassword the boolean value of savePassword flag
     */
    public void setSavePassword(boolean savePassword) {
        this.savePassword = savePassword;
    }
    
    /**
     * Enscripted password value
     */
    protected String encriptedPassword;
    
    /**
     * <code>getEncriptedPassword</code> function returns the enscripted password value
     * @return the enscripted password value
     */
    public String getEncriptedPassword() {
        return encriptedPassword;
    }

    /**
     * <code>setEncriptedPassword</code> function sets the enscripted password value
     * @param encriptedPassword the enscripted password value
     */
    public void setEncriptedPassword(String encriptedPassword) {
        this.encriptedPassword = encriptedPassword;
    }
    
    /**
     * Controlling the Cursor during various actions
     */
    protected CursorController Cursor = new CursorController();
    
    /**
     * <code>getCursor</code> function returns the current cursor action
     * @return the current cursor action
     */
    public CursorController getCursor() {
        // A CursorController is created for every instance, so this getter is non-null unless
        // setCursor is given null.
        return Cursor;
    }

    /**
     * <code>setCursor</code> function sets the cursor action
     * @param Cursor the new coming cursor Action
     */
    public void setCursor(CursorController Cursor) {
        this.Cursor = Cursor;
    }
    
    /**
     * "Not Set" is used as a sentinel instead of null for several string settings, so callers
     * compare against that text.
     */
    protected volatile String jobID = "Not Set";
    
    /**
     * <code>getJobID</code> function returns the Job ID of the cuirrent config
     * @return the Job ID of the cuirrent config
     */
    public String getJobID() {
        return jobID;
    }

    /**
     * <code>setJobID</code> sets the job ID of the particular config
     * @param jobID the job ID of the config 
     */
    public void setJobID(String jobID) {
        // jobID, cmtJobStatus, sessionStatus and the path strings below are volatile. Each single
        // read or write is seen across threads, but a group of fields is not updated as a unit.
        this.jobID = jobID;
    }
    
    /**
     * Current CMT job status can be Running, queued/waiting in the queue or complete/exited
     */
    protected volatile String cmtJobStatus;
    
    /**
     * <code>getCMTJobStatus</code> function returns the current cmtJobStatus trimmed version
     * @return the current cmtjobStatus
     */
    public String getCmtJobStatus() {
        // Returns the status without surrounding whitespace. It throws NullPointerException until
        // setCmtJobStatus has been called, because the field starts null.
        return cmtJobStatus.trim();
    }

    /**
     * <code>setCMTJobStatus</code> function sets the status of current cmt jobstatus
     * @param cmtJobStatus current cmt jobstatus
     */
    public void setCmtJobStatus(String cmtJobStatus) {
        this.cmtJobStatus = cmtJobStatus;
    }
    
    /**
     * data to be sent to the qsub file
     */
    protected volatile String LDPATH;
    
    /**
     * <code>getLDPATH</code> gets the data which has to be sent to qsub file
     * @return data which has to be sent to qsub file
     */
    public String getLDPATH() {
        return LDPATH;
    }

    /**
     * <code>setLDPATH</code> sets the data which has to be sent to qsub file
     * @param LDPATH data which has to be sent to qsub file
     */
    public void setLDPATH(String LDPATH) {
        this.LDPATH = LDPATH;
    }
    
    /**
     * data represent python path which has to sent to qsub file
     */
    protected volatile String PYTHONPATH;

    /**
     * <code> getPYTHONPATH</code> gets the data which represents python path
     * @return data which represents python path
     */
    public String getPYTHONPATH() {
        return PYTHONPATH;
    }

    /**
     * <code>setPYTHONPATH</code> sets the data which represents python path
     * @param PYTHONPATH data which represents python path
     */
    public void setPYTHONPATH(String PYTHONPATH) {
        this.PYTHONPATH = PYTHONPATH;
    }
    
    /**
     * data which has to be sent to qsub file represents class path
     */
    protected volatile String CLASSPATH;
    
    /**
     * <code>getClASSPATH</code> gets the data which represents class path
     * @return data which represents class path
     */
    public String getCLASSPATH() {
        return CLASSPATH;
    }

    /**
     * <code>setCLASSPATH</code> sets the data which represents class path
     * @param CLASSPATH data which represents class path
     */
    public void setCLASSPATH(String CLASSPATH) {
        this.CLASSPATH = CLASSPATH;
    }
    
     /**
     * <code>nodeCount</code> Number of Nodes to be used for running CMT component
     */
    protected String nodeCount = "1";
    
    /**
     * <code>getNodeCount</code> returns the node count in any particular project
     * @return node count in current project
     */
    public String getNodeCount() {
        return nodeCount;
    }

    /**
     * <code>setNodeCount</code> function sets the nodecount
     * @param nodeCount number of nodes per a particular project
     */
    public void setNodeCount(String nodeCount) {
        // Node and processor counts are kept as strings, starting at "1". No numeric check is made
        // here.
        this.nodeCount = nodeCount;
    }

    /**
     * <code>processorCount</code>returns processor count used for Running CMT component
     */
    protected String processorCount = "1";
    
    /**
     * <code>getProcessorCount</code> gets the processor count
     * @return processor count
     */
    public String getProcessorCount() {
        return processorCount;
    }

    /**
     * <code>setProcessorCount</code> sets the processor count
     * @param processorCount processor count
     */
    public void setProcessorCount(String processorCount) {
        this.processorCount = processorCount;
    }
    
     /**
     * <code>email</code>email to send the notification after a cmt job gets executed
     */
    protected String email = "Not Set";
    
    /**
     * <code>getEmail</code> gets email to send the notification after a cmt job gets executed
     * @return the email id which has to be notified after the job gets executed
     */
    public String getEmail() {
        // email, runTime and memory start as the "Not Set" marker. They keep it until a setter
        // replaces it.
        return email;
    }

    /**
     * <code>setEmail</code> sets email to send the notification after a cmt job gets executed
     * @param email emailaddress which has to be notified after the job gets executed
     */
    public void setEmail(String email) {
        this.email = email;
    }
    
     /**
     * <code>runTime</code> runtime for running CMT component
     */
    protected String runTime = "Not Set";
    
    /**
     * <code>getRunTime</code> gets the run time of the cmt job
     * @return run time of the cmt job
     */
    public String getRunTime() {
        return runTime;
    }

    /**
     * <code>setRunTime</code> sets the run time of the cmt job
     * @param runTime the run time of the cmt job
     */
    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }
    
    /**
     * <code>memory</code> memory for running CMT component
     */
    protected String memory = "Not Set";
    
    /**
     * <code>getMemory</code> returns the memory
     * @return memory
     */
    public String getMemory() {
        return memory;
    }

    /**
     * <code>setMemory</code> function sets the memory
     * @param memory memory
     */
    public void setMemory(String memory) {
        this.memory = memory;
    }
    
    /**
     * <code>emailStates</code>different states for email
     */
    protected String emailStates = "";
    
    /**
     * <code>getEmailStates</code> gets the different states for email
     * @return different states for email
     */
    public String getEmailStates() {
        // Starts as "" rather than null.
        return emailStates;
    }

    /**
     * <code>setEmailStates</code> sets the different states for email
     * @param emailStates different states for email
     */
    public void setEmailStates(String emailStates) {
        this.emailStates = emailStates;
    }

    /**
     * <code>visitVersion</code>visualization library version running in local machine
     */
    protected String visitVersion;
    
    /**
     * <code>GetVisitVersion</code>  visualiztion library version running in local machine
     * @return visualiztion library version running in local machine
     */
    public String getVisitVersion() {
        return visitVersion;
    }

    /**
     * <code>setVisitVersion</code>visualiztion library version running in local machine
     * @param visitVersion visualiztion library version running in local machine
     */
    public void setVisitVersion(String visitVersion) {
        this.visitVersion = visitVersion;
    }
    
    /**
     * <code>remoteVisitVersion</code>visualiztion library version running in remote (hostname) machine
     */
    protected String remoteVisitVersion;

    /**
     * <code>getRemoteVisitVersion</code>visualiztion library version running in remote machine
     * @return visualiztion library version running in remote machine
     */
    public String getRemoteVisitVersion() {
        return remoteVisitVersion;
    }

    /**
     * <code>setRemoteVisitVersion</code> visualiztion library version running in in remote (hostname) machine
     * @param remoteVisitVersion visualiztion library version running in remote machine
     */
    public void setRemoteVisitVersion(String remoteVisitVersion) {
        this.remoteVisitVersion = remoteVisitVersion;
    }
    
    protected boolean driverInstance = false;

    public boolean isDriverInstance() {
        return driverInstance;
    }

    public void setDriverInstance(boolean driverInstance) {
        this.driverInstance = driverInstance;
    }

    protected DriverPanel DriverPanel;

    public DriverPanel getDriverPanel() {
        return DriverPanel;
    }

    public void setDriverPanel(DriverPanel DriverPanel) {
        this.DriverPanel = DriverPanel;
    }

    /**
     * CMT Introduction panel display will not be done if the flag is set to false
     */
    protected boolean showCMTIntroductionPanel = true;
    
    /**
     * <code>isShowCMTIntroductionPanel</code> function gets the value of showCMTIntroductionPanel flag
     * @return true if this cmt introduction panel has to be shown
     */
    public boolean isShowCMTIntroductionPanel() {
        return showCMTIntroductionPanel;
    }

    /**
     * <code>setShowCMTIntroductionPanel</code> function sets the value of showCMTIntroductionPanel flag
     * @param showCMTIntroductionPanel true if this cmt introduction panel has to be shown
     */
    public void setShowCMTIntroductionPanel(boolean showCMTIntroductionPanel) {
        this.showCMTIntroductionPanel = showCMTIntroductionPanel;
    }
    
    /**
     * Read XML parameter that include all the methods to Read XML file
     */
    protected ReadXML readXML;

    /*
     * <code>getReadXML</code> function returns  ReadXML class object
     * @return ReadXmL class object
     */
   public ReadXML getReadXML() {
        return readXML;
    }

    /**
     * <code>setReadXML</code> sets the ReadXML class object
     * @param readXML readXML class object
     */
    public void setReadXML(ReadXML readXML) {
        this.readXML = readXML;
    }

    /**
     * Create XML parameter that include all the methods to create the new .bld XML file
     */
    protected CreateXML createXML;

    /*
     * <code>getCreateXML</code> function returns createxml class object
     * @return createXML class obj
     */
    public CreateXML getCreateXML() {
        return createXML;
    }

    /**
     * <code>setCreateXML</code> sets the createXML class object
     * @param createXML createXML class obj
     */
    public void setCreateXML(CreateXML createXML) {
        this.createXML = createXML;
    }
    
     /**
     * Flag used for preferences
     */
    protected boolean autoLogin = false;
    
    /**
     * <code>isAutoLogin</code> return autologin flag value
     * @return autologin flag value
     */
    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * <code>setAutoLogin</code> sets the autoLogin flag to be false or true
     * @param autoLogin the autologin flag value to be set
     */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /* 
     * Builder panel Height parameter
     */
    protected int builderHeight;
    
    /**
     * <code>getBuilderHeight</code> function gets the current builder panel height
     * @return current builder panel height
     */
    public int getBuilderHeight() {
        return builderHeight;
    }

    /**
     * <code>setBuilderHeight</code> sets the builder panel height
     * @param builderHeight the builder panel height
     */
    public void setBuilderHeight(int builderHeight) {
        this.builderHeight = builderHeight;
    }

    /* 
     * Builder panel width parameter
     */
    protected int builderWidth;
    
    /**
     * <code>getBuilderWidth</code> function gets the current builder panel width
     * @return current builder panel width
     */
    public int getBuilderWidth() {
        return builderWidth;
    }

    /**
     * <code>setBuilderWidth</code> function sets builder panel widthr
     * @param builderWidth builder panel width
     */
    public void setBuilderWidth(int builderWidth) {
        this.builderWidth = builderWidth;
    }
    
    /**
     * List of the  CSDMS users who can access CMT
     */
    protected ArrayList<String> csdmsUserList = new ArrayList<String>();
    
    /**
     * <code>getCsdmsUserList</code> function retunrs all the different  users in CSDMS group who access CMT
     * @return the List of different users
     */
    public ArrayList<String> getCsdmsUserList() {
        // Filled anew on each call, so the names are listed once.
        csdmsUserList.clear();
        csdmsUserList.add("user1");
        csdmsUserList.add("user2");
        csdmsUserList.add("user3");
        csdmsUserList.add("user4");
        csdmsUserList.add("user5");
        csdmsUserList.add("user6");
        csdmsUserList.add("user7");
        csdmsUserList.add("user8");
        return csdmsUserList;
    }

    /**
     * accepts the different sessions Initiated, Queued and Running from Running the job
     */
    protected volatile String sessionStatus;

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }
    
    /**
     * Shared ActionEvent which has information about the calling component 
     */
    protected ActionEvent cmtActionEvent;

    /**
     * <code>getCmtActionEvent</code> function gets the actionEvent of cmt
     * @return actionEvent of the cmt component
     */
    public ActionEvent getCmtActionEvent() {
        return cmtActionEvent;
    }

    /**
     * <code>setCmtActionEvent</code> sets the cmtActionEvent for a particular 
     * @param cmtActionEvent the actionEevent for the current component
     */
    public void setCmtActionEvent(ActionEvent cmtActionEvent) {
        this.cmtActionEvent = cmtActionEvent;
    }
    
    protected JDialog jobSubmissionDialog = null;

    public JDialog getJobSubmissionDialog() {
        return jobSubmissionDialog;
    }

    public void setJobSubmissionDialog(JDialog jobSubmissionDialog) {
        this.jobSubmissionDialog = jobSubmissionDialog;
    }
    
    /**
     * Fixed width font
     */
    protected Font cmtFixedWidthFont = new Font("Monaco", Font.PLAIN, 12);

    /**
     * <code>getCmtFixedWidthFont</code> returns the fixed width font
     * @return vfixed width font
     */
    public Font getCmtFixedWidthFont() {
        // If the "Monaco" font is not installed, AWT substitutes its default logical font. The
        // text then does not appear fixed-width.
        return cmtFixedWidthFont;
    }

    /**
     * <code>setCmtFixedWidthFont</code> function sets the fixed width font
     * @param cmtFixedWidthFont fixed width font
     */
    public void setCmtFixedWidthFont(Font cmtFixedWidthFont) {
        this.cmtFixedWidthFont = cmtFixedWidthFont;
    }
    
    /**
     * <code>recentConfiurationFileName</code> file name of the most recent file name opened
     */
    protected String recentConfiurationFileName;
    
    /**
     * <code>getRecentConfiurationFileName</code> function returns the current recent configuration of opened file name
     * @return name of the recent configuration of  opened file name
     */
    public String getRecentConfiurationFileName() {
        return recentConfiurationFileName;
    }

    /**
     * <code>setRecentConfiurationFileName</code> function sets recent configuration of  opened file name
     * @param recentConfiurationFileName recent configuration of opened file name
     */
    public void setRecentConfiurationFileName(String recentConfiurationFileName) {
        this.recentConfiurationFileName = recentConfiurationFileName;
    }
    
    File recentConfigurationFile = null;

    public File getRecentConfigurationFile() {
        return recentConfigurationFile;
    }

    public void setRecentConfigurationFile(File recentConfigurationFile) {
        this.recentConfigurationFile = recentConfigurationFile;
    }
    
    /**
     * The most recently selected ComponentInstance object
     */
    protected ComponentInstance componentInstanceInAction;

    public ComponentInstance getComponentInstanceInAction() {
        return componentInstanceInAction;
    }

    public void setComponentInstanceInAction(ComponentInstance componentInstanceInAction) {
        this.componentInstanceInAction = componentInstanceInAction;
    }
    
    /**
     * The most recently selected Port object
     */
    protected Port portInAction;

    public Port getPortInAction() {
        return portInAction;
    }

    public void setPortInAction(Port portInAction) {
        this.portInAction = portInAction;
    }
    
    /**
     * <code>initScript</code> initial script string for a job initiated
     */
    protected String initScript;
    
    /**
     * <code>getInitScript</code> returns the job initiation script
     * @return job initiation script
     */
    public String getInitScript() {
        return initScript;
    }

    /**
     * <code>setInitScript</code> sets the job initiation script
     * @param remoteInitScript job initiation script
     */
    public void setInitScript(String remoteInitScript) {
        this.initScript = remoteInitScript;
    }
    
    /**
     * q-submit script for a job initiated
     */
    protected String submitInitJobScript;
    
    /**
     * <code>getSubmitInitJobScript</code> returns script which submits the intial job
     * @return script which submits the intial job
     */
    public String getSubmitInitJobScript() {
        return submitInitJobScript;
    }

    /**
     * <code>setSubmitInitJobScript</code> function sets the script which submits the job
     * @param submitInitJobScript script which submits the job
     */
    public void setSubmitInitJobScript(String submitInitJobScript) {
        this.submitInitJobScript = submitInitJobScript;
    }
    
    /**
     * Script to show the job status for a job intiated
     */
    protected String showJobStatusScript;
    
    /**
     * <code>getShowJobStatusScript</code> returns the script which shows the job status
     * @return script which shows the job status
     */
    public String getShowJobStatusScript() {
        return showJobStatusScript;
    }

    /**
     * <code>setShowJobStatusScript</code> sets the script which shows the job status
     * @param showJobStatusScript script which shows the job status
     */
    public void setShowJobStatusScript(String showJobStatusScript) {
        this.showJobStatusScript = showJobStatusScript;
    }

    /**
     * <code>printJobStatusScript</code> the script which prints the job status 
     */
    protected String printJobStatusScript;
    
    /**
     * <code>getPrintJobStatusScript</code> function returns the script which prints the jobs status
     * @return scrip which prints the job status
     */
    public String getPrintJobStatusScript() {
        return printJobStatusScript;
    }

    /**
     * <code>setPrintJobStatusScript</code> function sets the job status script which has to be printed
     * @param printJobStatusScript job status script 
     */
    public void setPrintJobStatusScript(String printJobStatusScript) {
        this.printJobStatusScript = printJobStatusScript;
    }
    
    /**
     * <code>qsubSubmitJobScript</code> the script which submits the job for a session
     */
    protected String qsubSubmitJobScript;
    
     /**
     * <code>getQsubSubmitJobScript</code> function returns the script which submits the job for a session
     * @return script which submits the job for a session
     */
    public String getQsubSubmitJobScript() {
        return qsubSubmitJobScript;
    }

    /**
     * <code>setQsubSubmitJobScript</code> function sets qsub script for submitting the job 
     * @param qsubSubmitJobScript qsub script which submits the job
     */
    public void setQsubSubmitJobScript(String qsubSubmitJobScript) {
        this.qsubSubmitJobScript = qsubSubmitJobScript;
    }
    
    /** 
     * <code>parseJobDetailsScript</code> the script which parses the details of a job
     */
    protected String parseJobDetailsScript;
    
    public String getParseJobDetailsScript() {
        return parseJobDetailsScript;
    }

    public void setParseJobDetailsScript(String parseJobDetailsScript) {
        this.parseJobDetailsScript = parseJobDetailsScript;
    }
    
    /**
     *<code>updateStatusScript</code> the script which updates the status of the current job
     */
    protected String updateStatusScript;
    
    public String getUpdateStatusScript() {
        return updateStatusScript;
    }

    public void setUpdateStatusScript(String updateStatusScript) {
        this.updateStatusScript = updateStatusScript;
    }

    
    /**
     * Built during field initialization with a reference to this object while it is still being
     * constructed. Fields declared further down still hold their default values when CMTImageIcons
     * receives it.
     */
    private CMTImageIcons cmtIcons = new CMTImageIcons(this);
    public CMTImageIcons getCmtIcons() {
        return cmtIcons;
    }
    public void setCmtIcons(CMTImageIcons cmtIcons) {
        this.cmtIcons = cmtIcons;
    }
    
    /** Is Port Forwarding Done Or Not */
    private boolean isPortForwardingDone = false;
    public boolean isIsPortForwardingDone() {
        return isPortForwardingDone;
    }
    public void setIsPortForwardingDone(boolean isPortForwardingDone) {
        this.isPortForwardingDone = isPortForwardingDone;
    }
    private volatile String defaultWorkingDirectory = null;
    
    protected boolean remoteFile;
    
    public String getDefaultWorkingDirectory() {
        return defaultWorkingDirectory;
    }
    public void setDefaultWorkingDirectory(String defaultWorkingDirectory) {
        this.defaultWorkingDirectory = defaultWorkingDirectory;
    }
    
    protected VFSJFileChooser fileChooser;
    
    protected String jobListFileName;
    public String getJobListFileName() {
        return jobListFileName;
    }
    public void setJobListFileName(String jobListFileName) {
        this.jobListFileName = jobListFileName;
    }
    
    protected String jobName=null;
    public String getJobName() {
        return jobName;
    }
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
    
    protected String jobQueue;
    public String getJobQueue() {
        return jobQueue;
    }
    public void setJobQueue(String jobQueue) {
        this.jobQueue = jobQueue;
    }
    
    /**Job Session Submission Script */
    protected String projectSessionSubmissionScript;
    public String getProjectSessionSubmissionScript() {
        return projectSessionSubmissionScript;
    }
    public void setProjectSessionSubmissionScript(
            String projectSessionSubmissionScript) {
        this.projectSessionSubmissionScript = projectSessionSubmissionScript;
    }
    /**Job Qsub Execute Script */
    protected String qsubExecuteScript;
    public String getQsubExecuteScript() {
        return qsubExecuteScript;
    }
    public void setQsubExecuteScript(
            String qsubExecuteScript) {
        this.qsubExecuteScript = qsubExecuteScript;
    }
    
    /**Job Update Job status Script */
    protected String updateJobStatusScript;
    public String getUpdateJobStatusScript() {
        return updateJobStatusScript;
    }
    public void setUpdateJobStatusScript(
            String updateJobStatusScript) {
        this.updateJobStatusScript = updateJobStatusScript;
    }
    
    
    /**Job Input Files Directory Path */
    protected String jobInputFilesDirectory;
    public String getJobInputFilesDirectory() {
        return jobInputFilesDirectory;
    }
    public void setJobInputFilesDirectory(
            String jobInputFilesDirectory) {
        this.jobInputFilesDirectory = jobInputFilesDirectory;
    }
    
    protected boolean efficientJobRun=false;
    /**
     * Backed by the field efficientJobRun.
     */
    public boolean isPerformanceEfficientMode(){
        return this.efficientJobRun;
    }
    public void setPerformanceEfficientMode(boolean efficientJobRun){
        this.efficientJobRun=efficientJobRun;
    }
    
    /** Print CMT Message */
    public void printToConsole(String val){
        // Writes to standard output with a "CMT> " prefix, not to the console text area.
        System.out.println("CMT> "+val);
    }
    
    /** Return Flag to know if remote server of remote file */
    public boolean isRemoteFile() {
        return remoteFile;
    }
    /** Set Flag to know if remote server or Remote File */
    public void setRemoteFile(boolean remoteFile) {
        this.remoteFile = remoteFile;
    }
    
    protected Channel dedicatedChannel=null;
    public Channel getDedicatedChannel() {
        return dedicatedChannel;
    }
    
    public void setDedicatedChannel(Channel channel) {
        this.dedicatedChannel = channel;
    }
    /**
     * Stays null until setDoneJobsMap is called; no empty map is supplied by default.
     */
    protected Map<String, JobDetails> doneJobsMap=null;
    public Map<String, JobDetails> getDoneJobsMap() {
        return doneJobsMap;
    }
    public void setDoneJobsMap(Map<String, JobDetails> doneJobsMap) {
        this.doneJobsMap = doneJobsMap;
    }
    protected MsgLog log;
    /**
     * @return the log
     */
    public MsgLog getLog() {
        return log;
    }
    /**
     * @param log the log to set
     */
    public void setLog(MsgLog log) {
        this.log = log;
    }
    /**
     * @return the bldFilePath
     */
    public String getBldFilePath() {
        return bldFilePath;
    }
    /**
     * @param bldFilePath the bldFilePath to set
     */
    public void setBldFilePath(String bldFilePath) {
        this.bldFilePath = bldFilePath;
    }
    protected String bldFilePath;

    /**
     * @return the cmtServerDefaultFile
     */
    public String getCmtServerDefaultFile() {
        return cmtServerDefaultFile;
    }

    /**
     * @param cmtServerDefaultFile the cmtServerDefaultFile to set
     */
    public void setCmtServerDefaultFile(String cmtServerDefaultFile) {
        this.cmtServerDefaultFile = cmtServerDefaultFile;
    }
    protected String cmtServerDefaultFile;
    
    /**
     * Also receives this object before construction finishes. Every field declared above is set by
     * then, but prefConfig and showRedGreenButton, declared below, are not.
     */
    private ProjectDetails config = new ProjectDetails(this);
    /**
     * @return the project details config
     */
    public ProjectDetails getProjectDetailsConfig() {
        return config;
    }
    private PreferencesConfig prefConfig = new PreferencesConfig();
    /**
     * @return the preferences config
     */
    public PreferencesConfig getPreferencesConfig() {
        return prefConfig;
    }
    /**
     * @return the showRedGreenButton
     */
    public boolean isShowRedGreenButton() {
        return showRedGreenButton;
    }
    /**
     * @param showRedGreenButton the showRedGreenButton to set
     */
    public void setShowRedGreenButton(boolean showRedGreenButton) {
        this.showRedGreenButton = showRedGreenButton;
    }
    protected boolean showRedGreenButton;
    


}
