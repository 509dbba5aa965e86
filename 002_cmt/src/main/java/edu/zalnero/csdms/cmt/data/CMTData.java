package edu.zalnero.csdms.cmt.data;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import edu.zalnero.csdms.cmt.action.CMTAction;
import edu.zalnero.csdms.cmt.action.CMTCrash;
import edu.zalnero.csdms.cmt.action.ConsoleAction;
import edu.zalnero.csdms.cmt.action.RemoteAction;
import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.component.Port;
import edu.zalnero.csdms.cmt.gui.Builder;
import edu.zalnero.csdms.cmt.gui.DriverPanel;
import edu.zalnero.csdms.cmt.job.JobDetails;
import edu.zalnero.csdms.cmt.job.ReadXML;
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
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import net.sf.vfsjfilechooser.VFSJFileChooser;
import net.sf.vfsjfilechooser.accessories.DefaultAccessoriesPanel;
import net.sf.vfsjfilechooser.filechooser.AbstractVFSFileFilter;

import org.apache.commons.vfs.FileObject;

/**
 * Hold global information and make it accessible globally
 *
 */
public class CMTData {
    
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
    
    protected int remotePort;
    public int getRemotePort() {
        return remotePort;
    }
    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }
    
    /** Is Port Forwarding Done Or Not */
    private boolean isPortForwardingDone = false;
    public boolean isIsPortForwardingDone() {
        return isPortForwardingDone;
    }
    public void setIsPortForwardingDone(boolean isPortForwardingDone) {
        this.isPortForwardingDone = isPortForwardingDone;
    }
    
    /** JSch session; recreated on demand when missing or disconnected */
    protected Session session = null;
    protected String projectpath;
    protected int localPort;
    
    protected String message;
    /**
     * Only password starts as an empty string; username starts as null.
     */
    protected String username, password = "";
    protected String host;
    /**
     * Fields marked volatile are read and written from more than one thread. Each single read or
     * write is visible across threads, but a read followed by a write is not atomic.
     */
    protected volatile String projectname;
    protected JPanel consoleoutpanel;
    protected JTextArea ConsoleTextarea;
    protected volatile String WorkingDirectory;
    private volatile String defaultWorkingDirectory = null;
    protected ClientSocket ClientSocket;
    
    protected Builder Builder;
    
    protected String visitInstallPath;
    
    protected boolean remoteFile;
    
    
    protected String mainProjectListXmlFilePath;
    protected String mainProjectFilePath;
    
    private String s = "/";
    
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
        String prefix = "/";
        path = path.trim();
        if (!path.startsWith(prefix) && !path.equals("Not Set")) {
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
                session = getRemoteAction().createSession(this);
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
    public void setSession(Session session) {
        this.session = session;
    }
    
    public int getLocalPort() {
        return localPort;
    }
    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }
    
    public String getExceptionMessage() {
        return message;
    }
    public void setExceptionMessage(String message) {
        this.message = message;
    }
    
    public void setUsername(String username) {
        this.username = username;
    }
    public String getUsername() {
        return username;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }
    public String getPassword() {
        return password;
    }
    
    public void setHost(String host) {
        this.host = host;
    }
    public String getHost() {
        return host;
    }
    
    public String getProjectName() {
        return projectname;
    }
    public void setProjectName(String Project) {
        projectname = Project;
    }
    
    public JPanel getConsoleoutpanel() {
        return consoleoutpanel;
    }
    public void setConsoleoutpanel(JPanel consoleoutpanel) {
        this.consoleoutpanel = consoleoutpanel;
    }
    
    public JTextArea getConsoleTextarea() {
        return ConsoleTextarea;
    }
    public void setConsoleTextarea(JTextArea ConsoleTextarea) {
        this.ConsoleTextarea = ConsoleTextarea;
    }
    
    public String getWorkingDirectory() {
        return WorkingDirectory;
    }
    /** Set working directory, always ending with a slash */
    public void setWorkingDirectory(String OutputDirPath) {
        // Keeps the stored directory ending in exactly one "/" so names can be appended directly,
        // as in "/tmp/out" becoming "/tmp/out/". A null argument throws.
        if (!OutputDirPath.endsWith("/")) {
            WorkingDirectory = OutputDirPath + "/";
        } else {
            WorkingDirectory = OutputDirPath;
        }
    }
    
    public String getDefaultWorkingDirectory() {
        return defaultWorkingDirectory;
    }
    public void setDefaultWorkingDirectory(String defaultWorkingDirectory) {
        this.defaultWorkingDirectory = defaultWorkingDirectory;
    }
    
    public ClientSocket getClientSocket() {
        return ClientSocket;
    }
    public void setClientSocket(ClientSocket ClientSocket) {
        this.ClientSocket = ClientSocket;
    }
    
    public Builder getBuilder() {
        return Builder;
    }
    public void setBuilder(Builder Builder) {
        this.Builder = Builder;
    }
    
    /** Preferences flag */
    protected boolean preferences = false;
    
    public boolean isPreferences() {
        return preferences;
    }
    public void setPreferences(boolean preferences) {
        this.preferences = preferences;
    }
    
    protected Color BackgroundColor = new Color(235, 235, 235);
    protected String nameOS;
    protected Dimension Size;
    protected String remoteVisitPath;
    protected Font GUIFont;
    
    public Color getBackgroundColor() {
        return BackgroundColor;
    }
    public void setBackgroundColor(Color BackgroundColor) {
        this.BackgroundColor = BackgroundColor;
    }
    
    //Global item; Default Value true
    protected boolean removeClassNamesFromPalette = true;
    /**
     *@return Return removeClassNamesFromPalette
     */
    public boolean isRemoveClassNamesFromPalette() {
        return removeClassNamesFromPalette;
    }
    public void setRemoveClassNamesFromPalette(boolean Remove) {
        this.removeClassNamesFromPalette = Remove;
    }
    
    //Global item; delete log files
    protected boolean deleteLogFiles = true;
    /**Return deleteLogFiles */
    public boolean isDeleteLogFiles() {
        return deleteLogFiles;
    }
    public void setDeleteLogFiles(boolean deleteLogFiles) {
        this.deleteLogFiles = deleteLogFiles;
    }
    
    //Project Display Name
    protected String ProjectDisplayName;
    /**
     * Return ProjectDisplayName
     */
    public String getProjectDisplayName() {
        return ProjectDisplayName;
    }
    /**
     * Set ProjectDisplayName
     * @param Remove
     */
    public void setProjectDisplayName(String Remove) {
        this.ProjectDisplayName = Remove;
    }
    
    //Global item; Show Toolbar
    protected boolean showToolbar = true;
    /**Return showToolbar */
    public boolean isShowToolbar() {
        return showToolbar;
    }
    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }
    
    //Wireless
    protected boolean Wireless = true;
    public boolean isWireless() {
        return Wireless;
    }
    public void setWireless(boolean Wireless) {
        this.Wireless = Wireless;
    }
    
    //Reconnect
    protected boolean reconnect = false;
    public boolean isReconnect() {
        return reconnect;
    }
    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }
    
    protected JFrame parentFrame;
    public JFrame getParentFrame() {
        return parentFrame;
    }
    public void setParentFrame(JFrame parentFrameInfo) {
        this.parentFrame = parentFrameInfo;
    }
    
    protected String computeNode;
    public String getComputeNode() {
        return computeNode;
    }
    /**
     * Set node which is being used currently
     * @param computeNode
     */
    public void setComputeNode(String computeNode) {
        this.computeNode = computeNode;
    }
    
    //Console debug switch
    protected boolean debugmode = false;
    public boolean isDebugMode() {
        return debugmode;
    }
    public void setDebugMode(boolean consoleDebugDisplay) {
        this.debugmode = consoleDebugDisplay;
    }
    
    protected ConsoleAction console;
    public ConsoleAction getConsole() {
        return console;
    }
    public void setConsole(ConsoleAction console) {
        this.console = console;
    }
    
    //Wireless component animation properties
    protected boolean wirelessAnimationEffect = isWireless();
    public boolean isWirelessAnimationEffect() {
        return wirelessAnimationEffect;
    }
    public void setWirelessAnimationEffect(boolean wirelessAnimationEffect) {
        this.wirelessAnimationEffect = wirelessAnimationEffect;
    }
    
    //Wireless component animation properties
    protected Color wirelessAnimationEffectColor = this.getBackgroundColor().darker();
    public Color getWirelessAnimationEffectColor() {
        return wirelessAnimationEffectColor;
    }
    public void setWirelessAnimationEffectColor(Color wirelessAnimationEffectColor) {
        this.wirelessAnimationEffectColor = wirelessAnimationEffectColor;
    }
    
    /**
     * Modification flag. Default Status=false
     */
    
    protected boolean flag = false;
    public boolean isFlag() {
        return flag;
    }
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    
    
    protected String projectExampleHelp;
    public String getProjectExampleHelp() {
        return projectExampleHelp;
    }
    
    public void setProjectExampleHelp(String projectExampleHelp) {
        this.projectExampleHelp = projectExampleHelp;
    }
    
    /* Store All global data */
    protected GlobalData globalData;
    public GlobalData getGlobalData() {
        return globalData;
    }
    public void setGlobalData(GlobalData globalData) {
        this.globalData = globalData;
    }
    
    //Crash Data
    protected CMTCrash CMTCrashes;
    /**
     * Return CMTCrashes
     *
     * @return
     */
    public CMTCrash getCMTCrashes() {
        return CMTCrashes;
    }
    public void setCMTCrashes(CMTCrash CMTCrashes) {
        this.CMTCrashes = CMTCrashes;
    }
    
    //CMTActions
    protected CMTAction CMTAction;
    public CMTAction getCMTAction() {
        return CMTAction;
    }
    public void setCMTAction(CMTAction CMTAction) {
        this.CMTAction = CMTAction;
    }
    
    protected RemoteAction RemoteAction;
    public RemoteAction getRemoteAction() {
        return RemoteAction;
    }
    public void setRemoteAction(RemoteAction RemoteAction) {
        this.RemoteAction = RemoteAction;
    }
    
    //CMTdata warnings
    protected volatile String warningText = "";
    public String getWarningText() {
        return warningText;
    }
    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }
    
    //Data ready flag
    protected volatile boolean readyToLoad = false;
    public boolean isReadyToLoad() {
        return readyToLoad;
    }
    public void setReadyToLoad(boolean readyToLoad) {
        this.readyToLoad = readyToLoad;
    }
    
    //Store CMT Version Information
    protected String cmtVersion;
    public String getCmtVersion() {
        return cmtVersion;
    }
    public void setCmtVersion(String Version) {
        this.cmtVersion = Version;
    }
    
    //Store CMT latest Version Information
    protected volatile String latestCMTVersion;
    public String getLatestCMTVersion() {
        return latestCMTVersion;
    }
    public void setLatestCMTVersion(String Version) {
        this.latestCMTVersion = Version;
    }
    
    //Store Preferences File Information
    protected String preferencesFileName;
    public String getPreferencesFileName() {
        return preferencesFileName;
    }
    public void setPreferencesFileName(String preferencesFileName) {
        this.preferencesFileName = preferencesFileName;
    }
    
    //CMT Logger File
    protected volatile String cmtLogFile;
    public String getCmtLogFile() {
        return cmtLogFile;
    }
    public void setCmtLogFile(String cmtLogFile) {
        this.cmtLogFile = cmtLogFile;
    }
    
    /** Return the current date and time in the given format */
    public String getDateTime(String format) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe. An
        // invalid pattern throws IllegalArgumentException.
        DateFormat dateFormat = new SimpleDateFormat(format);
        Date date = new Date();
        return dateFormat.format(date);
    }
    
    //CMT Troubleshoot Logger File
    protected String troubleshootLogFile;
    public String getTroubleshootLogFile() {
        return troubleshootLogFile;
    }
    public void setTroubleshootLogFile(String troubleshootLogFile) {
        this.troubleshootLogFile = troubleshootLogFile;
    }
    
    //Store CMT Server path
    protected String remoteCMTRootFolder;
    public String getRemoteCMTRootFolder() {
        return remoteCMTRootFolder;
    }
    public void setRemoteCMTRootFolder(String remoteCMTRootFolder) {
        this.remoteCMTRootFolder = remoteCMTRootFolder;
    }
    
    //Store CMT remote script file path
    protected String remoteScriptFilePath;
    public String getRemoteScriptFilePath() {
        return remoteScriptFilePath;
    }
    public void setRemoteScriptFilePath(String CMTCurrentVersionPath) {
        this.remoteScriptFilePath = CMTCurrentVersionPath;
    }
    
    //Store CMT remote log file
    protected String remoteLogFilePath;
    public String getRemoteLogFilePath() {
        return remoteLogFilePath;
    }
    public void setRemoteLogFilePath(String remoteCMTLogFilePath) {
        this.remoteLogFilePath = remoteCMTLogFilePath;
    }
    
    //Store CMT tmp files folder path
    protected String remoteTmpFolder;
    public String getRemoteTmpFolder() {
        return remoteTmpFolder;
    }
    public void setRemoteTmpFolder(String remoteTmpFolder) {
        this.remoteTmpFolder = remoteTmpFolder;
    }
    
    //Store CMT job folder path
    protected String remoteJobFolder;
    public String getRemoteJobFolder() {
        return remoteJobFolder;
    }
    public void setRemoteJobFolder(String remoteJobFolder) {
        this.remoteJobFolder = remoteJobFolder;
    }
    
    /** Project session number; Default Value=0 (at the start) */
    protected int CMTRunSession=0;
    public int getCMTRunSession() {
        return CMTRunSession;
    }
    public void setCMTRunSession(int CMTRunSession) {
        this.CMTRunSession = CMTRunSession;
    }
    
    /** Helper to store CMT log content */
    protected String CMTLogInfo = "";
    public String getCMTLogInfo() {
        return CMTLogInfo;
    }
    public void setCMTLogInfo(String CMTLogInfo) {
        this.CMTLogInfo = CMTLogInfo;
    }
    
    
    /** CMT File Chooser instance */
    protected VFSJFileChooser CMTFileChooser;
    public VFSJFileChooser getCMTFileChooser() {
        return CMTFileChooser;
    }
    
    /**
     * Set JFileChooser
     */
    public void setCMTFileChooser(VFSJFileChooser chooser) {
        // Configures the given chooser in place and then keeps it. Callers share the same
        // instance.
        chooser.setAccessory(new DefaultAccessoriesPanel(chooser));
        chooser.setFileHidingEnabled(false);
        chooser.setMultiSelectionEnabled(false);
        
        AbstractVFSFileFilter ff = new AbstractVFSFileFilter() {
            
            @Override
            public boolean accept(FileObject fo) {
                // The ".bld" test is case-sensitive, so a name ending in ".BLD" is not matched.
                return fo.getName().getBaseName().endsWith(".bld");
            }
            @Override
            public String getDescription() {
              return "Bld Files";
            }
         };
        
        chooser.addChoosableFileFilter(ff);
        // The ".bld" filter is offered in the list, but the accept-all filter is the one selected
        // at first.
        chooser.setFileFilter(chooser.getAcceptAllFileFilter());
        chooser.setFileSelectionMode(VFSJFileChooser.SELECTION_MODE.FILES_ONLY);
        this.CMTFileChooser = chooser;
    }
    
    protected VFSJFileChooser fileChooser;
    public VFSJFileChooser getCMTFileChooserDIR() {
        return fileChooser;
    }
    
    /**
     * Set JFileChooser
     */
    public void setCMTFileChooserDIR(VFSJFileChooser fileChooser) {
        fileChooser.setAccessory(new DefaultAccessoriesPanel(fileChooser));
        fileChooser.setFileHidingEnabled(false);
        fileChooser.setMultiSelectionEnabled(false);
        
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
        
        fileChooser.addChoosableFileFilter(ff);
        fileChooser.setFileFilter(fileChooser.getAcceptAllFileFilter());
        // Uses the same ".bld" filter as the file chooser, but only directories can be selected
        // here.
        fileChooser.setFileSelectionMode(VFSJFileChooser.SELECTION_MODE.DIRECTORIES_ONLY);
        this.fileChooser = fileChooser;
    }
    
    /** CMT Folder on Client Machine */
    protected String localCMTFolder;
    public String getLocalCMTFolder() {
        return localCMTFolder;
    }
    public void setLocalCMTFolder() {
        try {
            String userHome = "user.home";
            String path = System.getProperty(userHome);
            printToConsole("Your Home Path: " + path);
            if (getOS().startsWith("Windows")) {
                // On Windows the folder goes under USERPROFILE rather than the user.home value
                // printed above.
                path=System.getenv("USERPROFILE");
                localCMTFolder=path+"/cmt/";
                File f=new File(localCMTFolder);
                // mkdir creates only the last directory level and quietly returns false if the
                // folder exists or cannot be made. Only an IOException from the attrib call
                // reaches the catch.
                f.mkdir();
                localCMTFolder=localCMTFolder.replaceAll("[/\\\\]+","\\/");
                // Marks the folder hidden. The process is started but not waited on, so the
                // attribute may not be set yet when this method returns.
                Runtime.getRuntime().exec(new String[]{"attrib", "+H", localCMTFolder});
            } else {
                // The leading dot hides the folder on Unix-like systems, which takes the place of
                // attrib there.
                localCMTFolder = path + "/.cmt/";
                File f=new File(localCMTFolder);
                f.mkdir();
            }
        } catch (IOException ex) {
            Logger.getLogger(CMTData.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Selected tab index
     */
    protected int cmtTabIndex = 2;
    public int getCmtTabIndex() {
        return cmtTabIndex;
    }
    public void setCmtTabIndex(int cmtTabIndex) {
        this.cmtTabIndex = cmtTabIndex;
    }
    
    protected String DefaultProject;
    public String getDefaultProject() {
        return DefaultProject;
    }
    public void setDefaultProject(String project) {
        this.DefaultProject = project;
    }
    
    protected boolean defaultProjectSet = false;
    public boolean isDefaultProjectSet() {
        return defaultProjectSet;
    }
    
    public void setDefaultProjectSet(boolean defaultProjectSet) {
        this.defaultProjectSet = defaultProjectSet;
    }
    
    protected boolean savePassword = false;
    public boolean isSavePassword() {
        return savePassword;
    }
    public void setSavePassword(boolean savePassword) {
        this.savePassword = savePassword;
    }
    
    protected String encriptedPassword;
    public String getEncriptedPassword() {
        return encriptedPassword;
    }
    public void setEncriptedPassword(String encriptedPassword) {
        this.encriptedPassword = encriptedPassword;
    }
    
    /**
     * "Not Set" is used as a sentinel instead of null for several string settings, so callers
     * compare against that text.
     */
    protected volatile String jobID = "Not Set";
    public String getJobID() {
        return jobID;
    }
    public void setJobID(String jobID) {
        this.jobID = jobID;
    }
    
    protected volatile String cmtJobStatus;
    public String getCmtJobStatus() {
        // Trims on every read. It throws if called before setCmtJobStatus has stored a value,
        // since the field starts as null.
        return cmtJobStatus.trim();
    }
    public void setCmtJobStatus(String jobStatus) {
        this.cmtJobStatus = jobStatus;
    }
    
    protected String jobListFileName;
    public String getJobListFileName() {
        return jobListFileName;
    }
    public void setJobListFileName(String jobListFilePath) {
        this.jobListFileName = jobListFilePath;
    }
    
    protected volatile String LDPATH;
    public String getLDPATH() {
        return LDPATH;
    }
    public void setLDPATH(String LDPATH) {
        this.LDPATH = LDPATH;
    }
    
    protected volatile String PYTHONPATH;
    public String getPYTHONPATH() {
        return PYTHONPATH;
    }
    public void setPYTHONPATH(String PYTHONPATH) {
        this.PYTHONPATH = PYTHONPATH;
    }
    
    protected volatile String CLASSPATH;
    public String getCLASSPATH() {
        return CLASSPATH;
    }
    public void setCLASSPATH(String CLASSPATH) {
        this.CLASSPATH = CLASSPATH;
    }
    
    /**
     * Counts are held as strings, with "1" as the default for both nodes and processors.
     */
    protected String nodeCount="1";
    public String getNodeCount() {
        return nodeCount;
    }
    public void setNodeCount(String nodeCount) {
        this.nodeCount = nodeCount;
    }
    
    protected String processorCount="1";
    public String getProcessorCount() {
        return processorCount;
    }
    public void setProcessorCount(String processorCount) {
        this.processorCount = processorCount;
    }
    
    protected String email="Not Set";
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    
    protected String runTime="Not Set";
    public String getRunTime() {
        return runTime;
    }
    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }
    
    protected String memory="Not Set";
    public String getMemory() {
        return memory;
    }
    public void setMemory(String memory) {
        this.memory = memory;
    }
    
    protected String emailStates="Not Set";
    public String getEmailStates() {
        return emailStates;
    }
    public void setEmailStates(String emailStates) {
        this.emailStates = emailStates;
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
    
    protected String visitVersion;
    public String getVisitVersion() {
        return visitVersion;
    }
    public void setVisitVersion(String visitVersion) {
        this.visitVersion = visitVersion;
    }
    
    protected String remoteVisitVersion;
    public String getRemoteVisitVersion() {
        return remoteVisitVersion;
    }
    public void setRemoteVisitVersion(String remoteVisitVersion) {
        this.remoteVisitVersion = remoteVisitVersion;
    }
    
    protected boolean driverInstance=false;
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
    
    protected boolean showCMTIntroductionPanel=true;
    public boolean isShowCMTIntroductionPanel() {
        return showCMTIntroductionPanel;
    }
    public void setShowCMTIntroductionPanel(boolean showCMTIntroductionPanel) {
        this.showCMTIntroductionPanel = showCMTIntroductionPanel;
    }
    
    /** ReadXML instance */
    protected ReadXML readXML;
    public ReadXML getReadXML() {
        return readXML;
    }
    public void setReadXML(ReadXML readXML) {
        this.readXML = readXML;
    }
    
    protected boolean autoLogin = false;
    public boolean isAutoLogin() {
        return autoLogin;
    }
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
    
    //Dimension Info Height
    protected int builderHeight;
    public int getBuilderHeight() {
        return builderHeight;
    }
    public void setBuilderHeight(int builderHeight) {
        this.builderHeight = builderHeight;
    }
    
    //Dimension Info width
    protected int builderWidth;
    public int getBuilderWidth() {
        return builderWidth;
    }
    public void setBuilderWidth(int builderWidth) {
        this.builderWidth = builderWidth;
    }
    
    protected ArrayList<String> csdmsUserList=new ArrayList<String>();
    /**
     * Each call appends the same eight names to the one stored list and returns that list. A
     * second call therefore returns sixteen entries with every name twice. Changes a caller makes
     * to the returned list stay in this object.
     */
    public ArrayList<String> getCsdmsUserList() {
        csdmsUserList.add("user01");
        csdmsUserList.add("user02");
        csdmsUserList.add("user03");
        csdmsUserList.add("user04");
        csdmsUserList.add("user05");
        csdmsUserList.add("user06");
        csdmsUserList.add("user07");
        csdmsUserList.add("user08");
        return csdmsUserList;
    }
    
    /** Session Status */
    protected volatile String sessionStatus;
    public String getSessionStatus() {
        return sessionStatus;
    }
    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }
    
    /** Cmt Action Event Instance */
    protected ActionEvent cmtActionEvent;
    public ActionEvent getCmtActionEvent() {
        return cmtActionEvent;
    }
    public void setCmtActionEvent(ActionEvent cmtActionEvent) {
        this.cmtActionEvent = cmtActionEvent;
    }
    
    /**Job Submission Dialog */
    protected JDialog jobSubmissionDialog=null;
    public JDialog getJobSubmissionDialog() {
        return jobSubmissionDialog;
    }
    public void setJobSubmissionDialog(JDialog jobSubmissionDialog) {
        this.jobSubmissionDialog = jobSubmissionDialog;
    }
    
    /**CMT fixed width font */
    protected Font cmtFixedWidthFont = new Font("Monaco", Font.PLAIN, 12);
    
    public Font getCmtFixedWidthFont() {
        return cmtFixedWidthFont;
    }
    
    public void setCmtFixedWidthFont(Font cmtFixedWidthFont) {
        this.cmtFixedWidthFont = cmtFixedWidthFont;
    }
    
    /**
     *Holds the name of bld file used for open recent menu items
     */
    protected String recentConfiurationFileName;
    public String getRecentConfiurationFileName() {
        return recentConfiurationFileName;
    }
    public void setRecentConfiurationFileName(String recentConfiurationFileName) {
        this.recentConfiurationFileName = recentConfiurationFileName;
    }
    
    
    /**
     * Holds the instance of file used by recent configurations
     */
    File recentConfigurationFile=null;
    public File getRecentConfigurationFile() {
        return recentConfigurationFile;
    }
    public void setRecentConfigurationFile(File recentConfigurationFile) {
        this.recentConfigurationFile = recentConfigurationFile;
    }
    
    /**
     * Hold the name of component object instance which is
     * currently in action
     */
    protected ComponentInstance componentInstanceInAction;
    public ComponentInstance getComponentInstanceInAction() {
        return componentInstanceInAction;
    }
    public void setComponentInstanceInAction(
            ComponentInstance componentInstanceInAction) {
        this.componentInstanceInAction = componentInstanceInAction;
    }
    
    
    /**Hold the name of port instance which is currently in action
     *
     */
    protected Port portInAction;
    public Port getPortInAction() {
        return portInAction;
    }
    public void setPortInAction(Port portInAction) {
        this.portInAction = portInAction;
    }
    
    /**Job Session Submission Script */
    protected String projectSessionSubmissionScript;
    public String getProjectSessionSubmissionScript() {
        return projectSessionSubmissionScript;
    }
    public void setProjectSessionSubmissionScript(
            String remoteInitScript) {
        this.projectSessionSubmissionScript = remoteInitScript;
    }
    
    /**Job Show Job Status Script */
    protected String showJobStatusScript;
    public String getShowJobStatusScript() {
        return showJobStatusScript;
    }
    public void setShowJobStatusScript(
            String showJobStatusScript) {
        this.showJobStatusScript = showJobStatusScript;
    }
    
    
    /**Job Print Job Status Script */
    protected String printJobStatusScript;
    public String getPrintJobStatusScript() {
        return printJobStatusScript;
    }
    public void setPrintJobStatusScript(
            String printJobStatusScript) {
        this.printJobStatusScript = printJobStatusScript;
    }
    
    /**Job Qsub submit Job Script */
    protected String qsubSumitJobScript;
    public String getQsubSumitJobScript() {
        return qsubSumitJobScript;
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
    public void setQsubSumitJobScript(
            String qsubSumitJobScript) {
        this.qsubSumitJobScript = qsubSumitJobScript;
    }
    
    /**Job Parse Job Details Script */
    protected String parseJobDetailsScript;
    public String getParseJobDetailsScript() {
        return parseJobDetailsScript;
    }
    public void setParseJobDetailsScript(
            String parseJobDetailsScript) {
        this.parseJobDetailsScript = parseJobDetailsScript;
    }
    
    /**Job Update Job status Script */
    protected String updateJobStatusScript;
    public String getUpdateJobStatusScript() {
        return updateJobStatusScript;
    }
    public void setUpdateJobStatusScript(
            String updateStatusScript) {
        this.updateJobStatusScript = updateStatusScript;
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
    
    /** Calculate OS Name */
    public String getOS() {
        // Reads the system property again on every call and caches it in nameOS. Callers test it
        // with startsWith, as in "Windows" or "Mac OS X".
        nameOS = System.getProperty("os.name");
        return nameOS;
    }
    /** Generate Path specific to local OS */
     public String generateOSSpecificFilePath(String path){
         // Collapses every run of slashes or backslashes into one platform separator. The
         // backslash in the replacement makes the separator literal, because a bare backslash
         // would be read as an escape. For example, "a//b\\c" becomes "a/b/c" on Unix and "a\b\c"
         // on Windows.
         path=path.replaceAll("[/\\\\]+","\\"+File.separator);
         return path;
     }
     
     /**Return Size of CMT Frame */
    public Dimension getSize(){
        return Size;
    }
    /**Set Size of CMT Frame */
    public void setSize(Dimension dim) {
        this.Size = dim;
    }
    
    /**Return remote VisIt path */
    public String getRemoteVisitPath() {
        return remoteVisitPath;
    }
    public void setRemoteVisitPath(String remoteVisitPath) {
        this.remoteVisitPath = remoteVisitPath;
    }
    
    /**Return CMT GUI Font*/
    public java.awt.Font getGUIFont() {
        return GUIFont;
    }
    /**Set CMT GUI Font */
    public void setGUIFont(java.awt.Font GUIFont) {
        this.GUIFont = GUIFont;
    }
    /**Return Visit Installation path*/
    public String getVisitInstallPath() {
        // An empty path is stored back as "Not Set", so callers compare against that sentinel. A
        // null path is returned unchanged.
        if (visitInstallPath != null && visitInstallPath.equals("")) {
            visitInstallPath = "Not Set";
        }
        return visitInstallPath;
    }
    /**Set Visit Installation path*/
    public void setVisitInstallPath(String visitInstallPath) {
        // Only on Mac OS X, "/bin" is appended unless the path already ends in "bin" or is the
        // "Not Set" sentinel, so "/opt/visit" becomes "/opt/visit/bin". The check is a plain
        // suffix test, so a path ending in "sbin" is left as is. A null path throws only on that
        // platform.
        if(getOS().startsWith("Mac OS X")){
            if(!visitInstallPath.equals("Not Set")){
                if(!visitInstallPath.endsWith("bin")){
                    visitInstallPath+="/bin";
                }
            }
        }
        this.visitInstallPath = visitInstallPath;
    }
    
    /** Return Flag to know if remote server of remote file */
    public boolean isRemoteFile() {
        return remoteFile;
    }
    /** Set Flag to know if remote server or Remote File */
    public void setRemoteFile(boolean remoteFile) {
        this.remoteFile = remoteFile;
    }
    
    /** Print a separator line */
    public void getWarningSeparator(){
        // Despite the name, returns nothing and only prints a separator line to standard output.
        System.out.println("---------------------------------------------------------");
    }
    /**
     * @return Return projectListFilePath
     */
    public String getMainProjectListXmlFilePath() {
        return mainProjectListXmlFilePath;
    }
    /**
     * set projectListFilePath
     */
    public void setMainProjectListXmlFilePath(String mainProjectListFile) {
        // A value containing no File.separator is replaced by the default under the remote CMT
        // root folder. That root must end with "/", as in "/opt/cmt/" giving
        // "/opt/cmt/etc/cmt_project_list.cfg". On Windows the separator is a backslash, so a path
        // written only with forward slashes is replaced too.
        if(!mainProjectListFile.contains(File.separator)){
            printToConsole("ProjectList XML File Path is not valid. Setting to default.");
            this.mainProjectListXmlFilePath=getRemoteCMTRootFolder()+"etc/cmt_project_list.cfg";
        }else{
            this.mainProjectListXmlFilePath = mainProjectListFile;
        }
    }
    /**
     * get the location of current model xml configuration file
     */
    public String getMainProjectFilePath() {
        return mainProjectFilePath;
    }
    /**
     * set the location of xml configuration file for current model
     */
    public void setMainProjectFilePath(String mainProjectFilePath) {
        this.mainProjectFilePath = mainProjectFilePath;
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
