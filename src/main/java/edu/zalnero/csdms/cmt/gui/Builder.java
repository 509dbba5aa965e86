/*
 * Builds and drives the main internal window of the desktop client: a JInternalFrame with a
 * toolbar, a working-directory bar, a menu bar and a work area of four tabs (component workspace,
 * viewer setup, job status and intro). The constructor creates a GlobalData, links it both ways
 * with CMTData, builds every widget in initComponents and then applies saved settings in
 * activateDefaultSettings. initialiseCMTProject must then create the Gui, AccessServer, Palette,
 * Arena and ActionsPanel. Only after that can loadProject place them in the workspace, and only
 * then can the listener, start and stop calls that use them run. Menu and toolbar handlers mostly
 * forward to CMTAction, ActionsPanel, GlobalData or dialogs, while the working-directory field,
 * the wired/wireless mode and the viewer controls keep their state in CMTData and in a few fields
 * here.
 */
package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.action.ActionsPanel;
import edu.zalnero.csdms.cmt.action.CMTAction;
import edu.zalnero.csdms.cmt.action.RemoteAction;
import edu.zalnero.csdms.cmt.action.VisitAction;
import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.launch.CMTApp;
import edu.zalnero.csdms.cmt.utils.CMTRuntimeCommand;
import edu.zalnero.csdms.cmt.utils.PopClickListener;

import gov.sandia.ccaffeine.dc.user_iface.AccessServer;
import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;
import gov.sandia.ccaffeine.dc.user_iface.gui.guicmd.Gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import com.googlecode.vfsjfilechooser2.VFSJFileChooser;

import org.apache.commons.vfs2.FileObject;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The internal title bar is removed in activateDefaultSettings, so the frame shows inside
 * appContainer as a plain panel with its own menu bar. gui, accessServer, palette, arena and
 * actionsPanel stay null until initialiseCMTProject runs, and visitAction stays null until the
 * viewer setup button succeeds.
 */
public class Builder
        extends JInternalFrame {

   /**
    * Stable field for version control.
    */
   static final long serialVersionUID = 1L;
   /**
    * Height in pixels for the builder frame.
    */
   public int height = 500;
   /**
    * Width in pixels for the builder frame.
    */
   public int width = 700;
   /**
    * Framework field for capturing sizing and geometry of the screen.
    */
   private Toolkit toolkit = Toolkit.getDefaultToolkit();
   /**
    * Framework field for capturing sizing and geometry of the screen.
    */
   private Dimension scrnsize = toolkit.getScreenSize();
   // Action class for launching visit visualization
   private VisitAction visitAction;
   /**
    * The frame into which this Builder is placed.
    */
   private JFrame appContainer;
   /**
    * Framework field that carries some data shared between the panels.
    */
   private GlobalData global;
   /**
    * Heartbeat period passed on to the global data.
    */
   protected int heartbeatPeriod = 0;
   /**
    * Handle to a <code>Gui</code>.
    */
   protected Gui gui = null;
   /**
    * Handles connections and messages to the server.
    */
   protected AccessServer accessServer = null;
   /**
    * Whether the builder is in tutorial mode.
    */
   private boolean tutorialMode = false;
   /**
    * Created in initialiseCMTProject. The open, prewired-open, save-console and clear-arena
    * handlers and the listener add/remove methods call it, so they need an initialised project
    * first.
    */
   private ActionsPanel actionsPanel;
   /**
    * Read from cmtData in the constructor and read again in initialiseCMTProject. Most menu
    * actions forward to it: opening files, URLs and choosers, checking the working directory,
    * restarting and exiting.
    */
   private CMTAction cmtAction;
   /**
    * Public, and read from cmtData at the same two points as cmtAction.
    */
   public RemoteAction remoteAction;
   /**
    * The arena panel where component instances are assembled and wired up. An
    * instance of <code>Arena</code>
    */
   private Arena arena;
   /**
    * The palette panel. An instance of <code>Palette</code>.
    */
   private Palette palette;
   // Make sure the work area is really changed or not
   private boolean valueChanged = false;
   /**
    * An instance of <code>DriverPanel</code>
    */
   private DriverPanel driverPanel;
   /**
    * The same object is stored on GlobalData in the constructor. setCmtData, showToolbar and
    * setWorkingDirectory replace only this builder's reference and leave GlobalData's copy
    * untouched.
    */
   protected CMTData cmtData;

   /**
    * Creates the builder.
    */
   public Builder(JFrame view, int heartbeatPeriod, CMTData cmtData) {
      // The order of the constructor matters. initComponents reads colors, fonts, paths, the
      // wireless flag and the project name from cmtData, and activateDefaultSettings needs both
      // GlobalData and the widgets that initComponents has just created.
      appContainer = view;
      this.heartbeatPeriod = heartbeatPeriod;
      tutorialMode = false;
      this.cmtData = cmtData;

      // Size the frame from the screen resolution
      width = (int) scrnsize.getWidth() / 2 + 100;
      // scrnsize comes from a field initializer, which runs before this body. The cast binds
      // before the division, so each screen dimension is halved as an int and then padded. A
      // 1920x1080 screen gives a width of 960 + 100 = 1060 and a height of 540 + 90 = 630. These
      // replace the field defaults of 700 and 500.
      height = (int) scrnsize.getHeight() / 2 + 90;

      // GlobalData gets the container, this builder and the heartbeat value. cmtData is then given
      // the GlobalData and GlobalData is given cmtData, so each can reach the other from here on.
      global = new GlobalData(appContainer, this, heartbeatPeriod);
      cmtData.setGlobalData(global);
      // The two action helpers are read after setGlobalData. They are read again in
      // initialiseCMTProject, which overwrites these values.
      cmtAction = cmtData.getCMTAction();
      remoteAction = cmtData.getRemoteAction();
      global.setCmtData(cmtData);
      // Widgets are created first and configured second. activateDefaultSettings dereferences
      // scroll panes, check boxes and buttons that exist only after initComponents.
      initComponents();
      activateDefaultSettings();
   }

   /**
    * This method loads the default settings
    */
   private void activateDefaultSettings() {
      ((BasicInternalFrameUI) getUI()).setNorthPane(null);

      // Set the size depending on the resolution
      this.setSize(width, height);

      // initialize background colors
      workAreaScrollPane.getViewport().setBackground(cmtData.getBackgroundColor());
      // setSize here overrides the size chosen by the pack call at the end of initComponents. The
      // frame background follows the color stored in cmtData.
      this.setBackground(cmtData.getBackgroundColor());

      // initialize colours and output panel
      JPanel p = cmtData.getConsoleoutpanel();
      // The console panel belongs to cmtData, not to this builder. It is made visible and placed
      // in the console tab here, and the console text area then receives the right-click popup
      // listener.
      p.setVisible(true);
      cConsoleScrollPane.setViewportView(p);

      // Add the console popup menu
      cmtData.getConsoleTextarea().addMouseListener(
              new PopClickListener(global, consolePopupMenu));
      // A scroll pane's viewport paints its own background wherever the view does not cover it.
      // That is why the viewports are colored separately from the scroll panes.
      cConsoleScrollPane.getViewport().setBackground(cmtData.getBackgroundColor());
      workAreaScrollPane.getViewport().setBackground(cmtData.getBackgroundColor());
      // The job status tab, which is index 2, gets a JobStatusPanel built from cmtData. This
      // method runs once for each Builder, from the constructor.
      jobStatusScrollPane.setViewportView(new JobStatusPanel(cmtData));

      // Set the wireless settings
      if (!cmtData.isWireless()) {
         // Wired mode draws wires in red and wireless mode draws them in white. setWirelessmode
         // uses the same pairing later and also updates the check box and radio buttons, which
         // initComponents already selected from isWireless.
         global.setWiredMode(true);
         global.setWireColor(Color.red);
      } else {
         global.setWiredMode(false);
         global.setWireColor(Color.white);
      }

      //Show or Hide the main toolbar
      if (showToolbarCheckBoxMenuItem.isSelected()) {
         // initComponents selected the check box from cmtData.isShowToolbar, and setSelected fires
         // no action event. This branch therefore brings the panel into the saved state without
         // running the check box handler.
         mainToolbarPanel.setVisible(true);
      } else {
         mainToolbarPanel.setVisible(false);
      }

      // Pass the builder to CMTData
      cmtData.setBuilder(this);
      // The builder is handed to cmtData before the choosers and the driver panel are created.
      // loadProject repeats this and the next call once a project is opened.
      global.setRemoteData(cmtData);

      // Pass the vfs chooser for the project and assembly
      cmtData.setCMTFileChooser(new VFSJFileChooser());
      cmtData.setCMTFileChooserDIR(new VFSJFileChooser());

      // Add listener to check if the value has really changed
      addBuilderComponentListeners();

      // Stop directing output to the job pane when the tab changes
      workAreaTabbedPane.addChangeListener(new ChangeListener() {

         // Registered after addBuilderComponentListeners. On a tab switch, both this listener and
         // the viewer-control listener run.
         public void stateChanged(ChangeEvent e) {
            // Every change of tab, whichever tab is chosen, turns off direct output to the job
            // pane. The null check covers the time before the console has a JobStatusPanelAction.
            if (cmtData.getConsole().getJobStatusPanelAction() != null) {
               cmtData.getConsole().getJobStatusPanelAction().setDirectOutputToJobPane(false);
            }
         }
      });

      // Load the driver panel
      driverPanel = new DriverPanel(cmtData);
      // The driver panel is built after cmtData already holds the builder and GlobalData. It is
      // registered in cmtData before it is shown in the upper pane of the palette column.
      cmtData.setDriverPanel(driverPanel);
      driverPaletteScrollPane.setViewportView(driverPanel);

      // loadIntroScreen may select tab 3. It runs after both tab listeners are registered, so they
      // react to that first switch.
      loadIntroScreen();

      // Update the font for the builder
      cmtAction.updateBuilderFont(cmtData, this);
      // exitButton carries the framework's quit action but is hidden here. Quitting remains
      // available from the File menu's exit item and Ctrl+Q, which call cmtAction.exit.
      exitButton.setVisible(false);

      //Set the background of the arena scroll panel
      workAreaScrollPane.getViewport().setBackground(cmtData.getBackgroundColor());

      // Disable terminal button for windows OS
      if (cmtData.getOS().startsWith("Windows")) {
         // terminalButtonActionPerformed starts an xterm. When the OS name starts with "Windows",
         // both ways to reach it are hidden.
         terminalButton.setVisible(false);
         terminalMenuItem.setVisible(false);
      }

   }

   /**
    * Creates the objects for one project. It must run before loadProject, addGuiListener,
    * removeGuiListener, doStart, makeGUI, syncWithFramework and the stop action, because all of
    * them dereference gui, accessServer, arena, palette or actionsPanel.
    */
   public void initialiseCMTProject() {

      // The Gui shares GlobalData with the palette and arena. The AccessServer broadcasts a
      // palette display request right after it is created, before Palette and Arena are built
      // below.
      gui = new Gui(global);
      accessServer = new AccessServer();
      accessServer.broadcastDisplayPalette();

      // Create the palette, arena, action panel
      palette = new Palette(global);
      // Arena, Palette and ActionsPanel all get the same GlobalData. The arena and palette are
      // then registered on it, so code reaching them through global sees these instances.
      arena = new Arena(global);
      actionsPanel = new ActionsPanel(global);

      // The ActionsPanel is initialised before the Gui is attached to it as a user listener.
      actionsPanel.initialize();

      actionsPanel.addGuiUserListener(gui);
      global.setArena(arena);
      global.setPalette(palette);

      // Check for the example help and enable if true
      if (!cmtData.getProjectExampleHelp().contains("Not Set")) {
         // Here the item is enabled for any help value that does not contain "Not Set".
         // loadProject uses a narrower test and requires the value to start with "http:".
         projectExampleMenuItem.setEnabled(true);
      }
      // This replaces the helpers read in the constructor with whatever cmtData holds at this
      // point.
      cmtAction = cmtData.getCMTAction();
      remoteAction = cmtData.getRemoteAction();
   }

   /**
    * Puts the Arena and Palette made by initialiseCMTProject into their scroll panes; called
    * before that, both views would be null. It then retitles the work area with the project name,
    * enables the project controls that initComponents left disabled, sizes the palette column and
    * selects the workspace tab.
    */
   public void loadProject() {
      arenaScrollPane.setViewportView(arena);
      componentsPaletteScrollPane.setViewportView(palette);

      // Set the work area title bar
      workAreaScrollPane.setBorder(
              BorderFactory.createTitledBorder(null, "Working Project: " + cmtData.getProjectDisplayName(),
              TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, cmtData.getGUIFont()));
      // These are the same two hand-offs as in activateDefaultSettings, repeated after the project
      // view is in place.
      cmtData.setBuilder(this);
      global.setRemoteData(cmtData);

      // Enable the Menu items again
      openMenuItem.setEnabled(true);
      // openMenuItem, openPrewiredBldMenuItem, importBldButton, refreshButton and projectMenu
      // start disabled in initComponents and are enabled only here. The save, clear and stop
      // controls are switched by configureBuilderSettings, configureBuilderStopButton and
      // editMenuMouseEntered instead.
      openPrewiredBldMenuItem.setEnabled(true);
      importBldButton.setEnabled(true);
      refreshButton.setEnabled(true);
      projectMenu.setEnabled(true);

      // Check for the example help and enable if true
      String exampleHelp = cmtData.getProjectExampleHelp();
      if (exampleHelp.startsWith("http:")) {
         projectExampleMenuItem.setEnabled(true);
      }
      // The palette divider moves to the widest component class width plus 40 pixels. With a
      // widest class of 160 pixels, the divider sits at 200, which is also the starting value set
      // in initComponents.
      mainSplitPane.setDividerLocation(global.getComponentClassMaxWidth() + 40);
      // Selecting index 0 shows the workspace. If the selection actually changes, both tab
      // listeners fire and job-pane output is turned off.
      workAreaTabbedPane.setSelectedIndex(0);
      // The font update runs again after the views are placed, as it did at the end of
      // activateDefaultSettings.
      cmtAction.updateBuilderFont(cmtData, this);
   }

   /**
    * Method to load the CMT main screen
    */
   public void loadIntroScreen() {
      // load cmt intro panel
      CMTIntroPanel cmtIntroPanel = new CMTIntroPanel(cmtData);
      // A new CMTIntroPanel is built on every call and replaces the earlier view of the intro tab.
      cmtIntroPanel.showCMTIntroScreen();
      cmtIntroScrollPane.setViewportView(cmtIntroPanel);

      // Index 3 is the intro tab, the fourth tab added in initComponents after the workspace,
      // viewer setup and job status tabs.
      if (cmtData.isShowCMTIntroductionPanel()) {
         this.workAreaTabbedPane.setSelectedIndex(3);
      }
   }

   /**
    * Tab indices are 0 for the workspace, 1 for viewer setup, 2 for job status and 3 for intro.
    * JTabbedPane throws IndexOutOfBoundsException outside -1 to 3. Selecting a different tab fires
    * both tab listeners.
    */
   public void setSelectedTab(int tabIndex) {
      workAreaTabbedPane.setSelectedIndex(tabIndex);
   }

   /**
    * Adding default listeners to know if any change happens or not.
    */
   private void addBuilderComponentListeners() {

      // All three callbacks set the same flag. Typing, pasting and a setText call on the
      // working-directory field therefore all count as a change, because setText fires remove and
      // insert events. Only the change-project and refresh handlers clear the flag, after they
      // check the directory.
      DocumentListener documentListener = new DocumentListener() {

         public void changedUpdate(DocumentEvent documentEvent) {
            valueChanged = true;
         }

         public void insertUpdate(DocumentEvent documentEvent) {
            valueChanged = true;
         }

         public void removeUpdate(DocumentEvent documentEvent) {
            valueChanged = true;
         }
      };

      // Added after initComponents has filled the field with the saved directory, so that first
      // fill does not mark it as changed.
      workingDirectoryTextField.getDocument().addDocumentListener(documentListener);

      // Enable or disable the VisIt controls when the tab changes
      this.workAreaTabbedPane.addChangeListener(new ChangeListener() {

         // Runs on every tab change, but rechecks the viewer paths only when tab 1, the viewer
         // setup tab, becomes selected.
         public void stateChanged(ChangeEvent e) {

            // When visit tab is selected, check for the path set or not
            if (workAreaTabbedPane.getSelectedIndex() == 1) {

               // A null path takes the left branch, where the literal "Not Set" compared with null
               // is true. As a result, only the exact text "Not Set" in either path disables the
               // controls. Local text "a" with a null remote path enables them, and a local "Not
               // Set" disables them whatever the remote path is.
               if ((cmtData.getVisitInstallPath() == null ? "Not Set" != null : !cmtData.getVisitInstallPath().equals("Not Set")) && (cmtData.getRemoteVisitPath() == null ? "Not Set" != null : !cmtData.getRemoteVisitPath().equals("Not Set"))) {
                  // Every child of both panels is switched, labels included. A widget added to
                  // either panel falls under the same rule.
                  for (int i = 0; i < visitValuesPanel.getComponentCount(); i++) {
                     visitValuesPanel.getComponent(i).setEnabled(true);
                  }

                  for (int i = 0; i < visitlaunchPanel.getComponentCount(); i++) {
                     visitlaunchPanel.getComponent(i).setEnabled(true);
                  }

               } else {

                  for (int i = 0; i < visitValuesPanel.getComponentCount(); i++) {
                     visitValuesPanel.getComponent(i).setEnabled(false);
                  }

                  for (int i = 0; i < visitlaunchPanel.getComponentCount(); i++) {
                     visitlaunchPanel.getComponent(i).setEnabled(false);
                  }
               }
            }

            // Enabling/Disabling the radio buttons based on the selection
            launchRemoteVisitRadioButton.setEnabled(false);
            // These overrides run after the loops on any tab change. The remote-launch radio
            // button is always disabled, and when the OS name starts with "Windows" the launch
            // radio button is disabled too, even if the loops just enabled them.
            if (cmtData.getOS().startsWith("Windows")) {
               launchRadioButton.setEnabled(false);
            }
         }
      });
   }

   /**
    * Asks the server to display the palette and then the state, in that order. Both calls use
    * accessServer, so initialiseCMTProject has to run first.
    */
   public void doStart() {
      makeGUI();
      syncWithFramework();
   }

   public void makeGUI() {
      // Each request is recorded by addToHistoryAndToDebugger with its command text before it is
      // broadcast.
      global.addToHistoryAndToDebugger("display pallet");
      accessServer.broadcastDisplayPalette();
   }

   public void syncWithFramework() {
      global.addToHistoryAndToDebugger("display state");
      accessServer.broadcastDisplayState();
   }

   /**
    * validateTree recomputes the layout of this container and its children.
    */
   public void arrange() {
      validateTree();
   }

   /**
    * Parses three tokens separated by whitespace and ignores the first, so "size 800 600" resizes
    * to 800 by 600. Tokens after the third are ignored. Fewer than three tokens throw
    * NoSuchElementException, and a size that is not an integer throws NumberFormatException.
    */
   public void setSize(String sizeCommand) {
      StringTokenizer tokens = new StringTokenizer(sizeCommand);
      tokens.nextToken(); // skip first one
      int w = Integer.parseInt(tokens.nextToken());
      int h = Integer.parseInt(tokens.nextToken());
      setSize(w, h);
   }

   public CMTData getCmtData() {
      return cmtData;
   }

   /**
    * Replaces only this builder's reference. GlobalData and the widgets keep the object they were
    * built from.
    */
   public void setCmtData(CMTData cmtData) {
      this.cmtData = cmtData;
   }

   /**
    * Only the heartbeat accessors and the listener add/remove methods synchronize on this builder.
    * The period was already passed by value to GlobalData in the constructor, so the setter does
    * not change that copy.
    */
   public synchronized int getHeartbeatPeriod() {
      return heartbeatPeriod;
   }

   public synchronized void setHeartbeatPeriod(int heartbeatPeriod) {
      this.heartbeatPeriod = heartbeatPeriod;
   }

   public GlobalData getGlobal() {
      return global;
   }

   public Gui getGui() {
      return gui;
   }

   public AccessServer getAccessServer() {
      return accessServer;
   }

   /**
    * Registers the listener with the ActionsPanel, the Gui and the AccessServer, so it hears
    * events from all three. All three are null until initialiseCMTProject runs, so an earlier call
    * throws NullPointerException.
    */
   public synchronized void addGuiListener(GuiListener listener) {
      actionsPanel.addGuiListener(listener);
      gui.addGuiListener(listener);
      accessServer.addGuiListener(listener);
   }

   /**
    * Removes the listener from the same three objects in the same order, so a listener added
    * through addGuiListener is fully detached.
    */
   public synchronized void removeGuiListener(GuiListener listener) {
      actionsPanel.removeGuiListener(listener);
      gui.removeGuiListener(listener);
      accessServer.removeGuiListener(listener);
   }

   /**
    * Keeps this flag and GlobalData's public tutorialMode field in step. isTutorialMode reads only
    * the local copy.
    */
   public void setTutorialMode(boolean tutorialMode) {
      this.tutorialMode = tutorialMode;
      global.tutorialMode = tutorialMode;
   }

   public boolean isTutorialMode() {
      return tutorialMode;
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {
      // Every widget is constructed before any is configured, so listeners and layouts below can
      // refer to any field. fileMenu, helpMenu, exitMenuItem and aboutCCAMenuItem are locals and
      // can be reached afterwards only through the menu bar.
      wirelessSelectionButtonGroup = new ButtonGroup();
      consolePopupMenu = new JPopupMenu();
      clearConsolePopupMenuItem = new JMenuItem();
      visitButtonGroup = new ButtonGroup();
      visitPlotOptionbuttonGroup = new ButtonGroup();
      workAreaScrollPane = new JScrollPane();
      workAreaTabbedPane = new JTabbedPane();
      mainSplitPane = new JSplitPane();
      arenaSplitPane = new JSplitPane();
      arenaScrollPane = new JScrollPane();
      consoleTabbedPane = new JTabbedPane();
      cConsoleScrollPane = new JScrollPane();
      paletteSplitPane = new JSplitPane();
      componentsPaletteScrollPane = new JScrollPane();
      driverPaletteScrollPane = new JScrollPane();
      visitScrollPane = new JScrollPane();
      visitPanel = new JPanel();
      visitSetupPanel = new JPanel();
      jLabel7 = new JLabel();
      remoteVisitTextField = new JTextField();
      jLabel8 = new JLabel();
      localVisitTextField = new JTextField();
      visitEditSetupButton = new JButton();
      visitValuesPanel = new JPanel();
      jLabel1 = new JLabel();
      visitPlotVariableComboBox = new JComboBox();
      plotLabel = new JLabel();
      visitPlotComboBox = new JComboBox();
      visitFilePathTextField = new JTextField();
      OpenVisitFileButton = new JButton();
      setUpVisitViewerButton = new JButton();
      jLabel3 = new JLabel();
      jLabel4 = new JLabel();
      getVisitFileLabel1 = new JLabel();
      jLabel6 = new JLabel();
      launchRadioButton = new JRadioButton();
      plotRadioButton = new JRadioButton();
      visitlaunchPanel = new JPanel();
      jLabel9 = new JLabel();
      launchVisitButton = new JButton();
      launchRemoteVisitRadioButton = new JRadioButton();
      launchLocalVisitRadioButton = new JRadioButton();
      jScrollPane1 = new JScrollPane();
      jTextArea1 = new JTextArea();
      jobStatusScrollPane = new JScrollPane();
      cmtIntroScrollPane = new JScrollPane();
      mainToolbarPanel = new JPanel();
      stopRunButton = new JButton();
      refreshButton = new JButton();
      wiredRadioButton = new JRadioButton();
      wirelessRadioButton = new JRadioButton();
      addProjectButton = new JButton();
      importBldButton = new JButton();
      saveConfigurationButton = new JButton();
      jSeparator6 = new JSeparator();
      jSeparator7 = new JSeparator();
      clearArenaButton = new JButton();
      exitButton = new JButton();
      jSeparator8 = new JSeparator();
      terminalButton = new JButton();
      workingDirectoryToolbarPanel = new JPanel();
      jLabel5 = new JLabel();
      workingDirectoryTextField = new JTextField();
      openRemoteButton = new JButton();
      menuBar = new JMenuBar();
      JMenu fileMenu = new JMenu();
      changeProjectMenuItem = new JMenuItem();
      jSeparator2 = new JSeparator();
      openMenuItem = new JMenuItem();
      openPrewiredBldMenuItem = new JMenuItem();
      jSeparator4 = new JPopupMenu.Separator();
      saveAsMenuItem = new JMenuItem();
      saveConsoleOutputMenuItem = new JMenuItem();
      jSeparator3 = new JSeparator();
      preferencesMenuItem = new JMenuItem();
      jSeparator5 = new JPopupMenu.Separator();
      resetMenuItem = new JMenuItem();
      JMenuItem exitMenuItem = new JMenuItem();
      editMenu = new JMenu();
      deleteMenuItem = new JMenuItem();
      jMenu3 = new JMenu();
      clearArenaMenuItem = new JMenuItem();
      clearConsoleMenuItem = new JMenuItem();
      viewMenu = new JMenu();
      showConsoleCheckBoxMenuItem = new JCheckBoxMenuItem();
      connectionStatusMenuItem = new JMenuItem();
      showToolbarCheckBoxMenuItem = new JCheckBoxMenuItem();
      visitMenuItem = new JMenuItem();
      wirelessCheckBoxMenuItem = new JCheckBoxMenuItem();
      toolsMenu = new JMenu();
      remoteFileTransferMenuItem = new JMenuItem();
      terminalMenuItem = new JMenuItem();
      projectMenu = new JMenu();
      stopRunMenuItem = new JMenuItem();
      refreshMenuItem = new JMenuItem();
      JMenu helpMenu = new JMenu();
      guideMenu = new JMenu();
      generalGuideMenuItem = new JMenuItem();
      stepToRunModelMenuItem = new JMenuItem();
      exampleGuideMenuItem = new JMenuItem();
      projectExampleMenuItem = new JMenuItem();
      jMenu2 = new JMenu();
      visitTutorialMenuItem = new JMenuItem();
      visitMovieMenuItem = new JMenuItem();
      visitHostProfilesMenuItem = new JMenuItem();
      bugMenuItem = new JMenuItem();
      jSeparator1 = new JSeparator();
      JMenuItem aboutCCAMenuItem = new JMenuItem();
      aboutCSDMSMenuItem = new JMenuItem();
      aboutVisitMenuItem = new JMenuItem();
      aboutCMTMenuItem = new JMenuItem();

      consolePopupMenu.setName("consolePopupMenu"); // NOI18N

      // Texts, colors and fonts are looked up in this class's resource map by keys of the form
      // widgetName.property. The same application context supplies the action map used for the
      // exit button and the about item.
      ResourceMap resourceMap = Application.getInstance(CMTApp.class).getContext().getResourceMap(Builder.class);
      clearConsolePopupMenuItem.setText(resourceMap.getString("clearConsolePopupMenuItem.text")); // NOI18N
      clearConsolePopupMenuItem.setName("clearConsolePopupMenuItem"); // NOI18N
      // The popup's only item clears the console text area, the same as the clear-console item
      // under the Edit menu.
      clearConsolePopupMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            clearConsolePopupMenuItemActionPerformed(evt);
         }
      });
      consolePopupMenu.add(clearConsolePopupMenuItem);

      // The border is removed here and the internal title bar later, in activateDefaultSettings.
      // Maximizing and resizing stay enabled.
      setBackground(cmtData.getBackgroundColor());
      setBorder(null);
      setMaximizable(true);
      setResizable(true);
      setName("Form"); // NOI18N

      workAreaScrollPane.setBackground(cmtData.getBackgroundColor());
      // loadProject sets this title again with the opened project's name, using the GUI font and
      // no resource-map title color.
      workAreaScrollPane.setBorder(BorderFactory.createTitledBorder(null, "Working Project: " + cmtData.getProjectDisplayName(), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, cmtData.getGUIFont(), resourceMap.getColor("workAreaScrollPane.border.titleColor"))); // NOI18N
      workAreaScrollPane.setForeground(resourceMap.getColor("workAreaScrollPane.foreground")); // NOI18N
      workAreaScrollPane.setMinimumSize(new Dimension(100, 100));
      workAreaScrollPane.setName("workAreaScrollPane"); // NOI18N
      workAreaScrollPane.setPreferredSize(new Dimension(155, 198));

      workAreaTabbedPane.setBackground(cmtData.getBackgroundColor());
      workAreaTabbedPane.setAutoscrolls(true);
      workAreaTabbedPane.setFont(cmtData.getGUIFont());
      // The minimum of 521 by 417 for the tab pane matches the minimum given to visitValuesPanel
      // further down.
      workAreaTabbedPane.setMinimumSize(new Dimension(521, 417));
      workAreaTabbedPane.setName("workAreaTabbedPane"); // NOI18N
      workAreaTabbedPane.setPreferredSize(new Dimension(843, 470));

      mainSplitPane.setBackground(cmtData.getBackgroundColor());
      mainSplitPane.setBorder(null);
      // 200 is the starting divider between the palette column and the arena column. loadProject
      // replaces it with the widest component class width plus 40.
      mainSplitPane.setDividerLocation(200);
      mainSplitPane.setFont(cmtData.getGUIFont());
      mainSplitPane.setName("mainSplitPane"); // NOI18N

      arenaSplitPane.setBackground(cmtData.getBackgroundColor());
      arenaSplitPane.setBorder(null);
      // In a vertical split the "left" component is the arena at the
      // top and the "right" one is the console tabs below.
      arenaSplitPane.setDividerLocation(630);
      // The arena gets 630 pixels of height before the console tabs begin.
      // showConsoleCheckBoxMenuItemActionPerformed and setHorizontalDividerLocation move this
      // divider later.
      arenaSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
      arenaSplitPane.setName("arenaSplitPane"); // NOI18N

      arenaScrollPane.setBackground(cmtData.getBackgroundColor());
      arenaScrollPane.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("arenaScrollPane.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, cmtData.getGUIFont())); // NOI18N
      arenaScrollPane.setName("arenaScrollPane"); // NOI18N
      arenaSplitPane.setLeftComponent(arenaScrollPane);

      consoleTabbedPane.setBackground(cmtData.getBackgroundColor());
      consoleTabbedPane.setFont(cmtData.getGUIFont());
      consoleTabbedPane.setMinimumSize(new Dimension(127, 200));
      consoleTabbedPane.setName("consoleTabbedPane"); // NOI18N

      cConsoleScrollPane.setBackground(cmtData.getBackgroundColor());
      cConsoleScrollPane.setBorder(null);
      cConsoleScrollPane.setAutoscrolls(true);
      cConsoleScrollPane.setMinimumSize(new Dimension(19, 200));
      cConsoleScrollPane.setName("cConsoleScrollPane"); // NOI18N
      // Clicks that reach the scroll pane itself, outside the console view, open the same popup as
      // the PopClickListener on the text area.
      cConsoleScrollPane.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            cConsoleScrollPaneMouseClicked(evt);
         }
      });
      consoleTabbedPane.addTab(resourceMap.getString("cConsoleScrollPane.TabConstraints.tabTitle"), cConsoleScrollPane); // NOI18N

      arenaSplitPane.setRightComponent(consoleTabbedPane);

      mainSplitPane.setRightComponent(arenaSplitPane);

      paletteSplitPane.setBackground(cmtData.getBackgroundColor());
      paletteSplitPane.setBorder(null);
      paletteSplitPane.setDividerLocation(100);
      // As with arenaSplitPane, left means top in this vertical split. The driver panel sits above
      // the component palette, with the divider 100 pixels down.
      paletteSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
      paletteSplitPane.setName("paletteSplitPane"); // NOI18N

      componentsPaletteScrollPane.setBackground(cmtData.getBackgroundColor());
      componentsPaletteScrollPane.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("componentsPaletteScrollPane.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, cmtData.getGUIFont())); // NOI18N
      componentsPaletteScrollPane.setName("componentsPaletteScrollPane"); // NOI18N
      paletteSplitPane.setRightComponent(componentsPaletteScrollPane);

      driverPaletteScrollPane.setBackground(cmtData.getBackgroundColor());
      driverPaletteScrollPane.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("driverPaletteScrollPane.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, cmtData.getGUIFont())); // NOI18N
      // Both scroll bars are off, so the driver panel shows only what fits the space the divider
      // gives it.
      driverPaletteScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      driverPaletteScrollPane.setToolTipText(resourceMap.getString("driverPaletteScrollPane.toolTipText")); // NOI18N
      driverPaletteScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
      driverPaletteScrollPane.setMinimumSize(new Dimension(50, 100));
      driverPaletteScrollPane.setName("driverPaletteScrollPane"); // NOI18N
      driverPaletteScrollPane.setPreferredSize(new Dimension(50, 100));
      paletteSplitPane.setLeftComponent(driverPaletteScrollPane);

      mainSplitPane.setLeftComponent(paletteSplitPane);

      // Tabs are added in a fixed order that other code relies on: 0 is this workspace, then
      // viewer setup, job status and intro. Icons load through the context class loader, and if a
      // resource is missing, getResource returns null and the ImageIcon constructor throws
      // NullPointerException.
      workAreaTabbedPane.addTab(resourceMap.getString("mainSplitPane.TabConstraints.tabTitle"), new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/workspace.png")), mainSplitPane, resourceMap.getString("mainSplitPane.TabConstraints.tabToolTip")); // NOI18N

      visitScrollPane.setBackground(cmtData.getBackgroundColor());
      visitScrollPane.setBorder(null);
      visitScrollPane.setFont(cmtData.getGUIFont());
      visitScrollPane.setName("visitScrollPane"); // NOI18N
      visitScrollPane.setPreferredSize(new Dimension(268, 83));

      visitPanel.setBackground(cmtData.getBackgroundColor());
      visitPanel.setName("visitPanel"); // NOI18N
      // The viewer panel asks for 650 by 700 pixels. Its scroll pane scrolls when the tab is
      // smaller than that.
      visitPanel.setPreferredSize(new Dimension(650, 700));

      visitSetupPanel.setBackground(cmtData.getBackgroundColor());
      visitSetupPanel.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("visitSetupPanel.border.title"))); // NOI18N
      visitSetupPanel.setName("visitSetupPanel"); // NOI18N

      jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
      jLabel7.setName("jLabel7"); // NOI18N

      // Both path fields are read-only. After this initial fill, their text changes only through
      // setVisitPath.
      remoteVisitTextField.setEditable(false);
      remoteVisitTextField.setText(cmtData.getRemoteVisitPath());
      remoteVisitTextField.setName("remoteVisitTextField"); // NOI18N

      jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
      jLabel8.setName("jLabel8"); // NOI18N

      localVisitTextField.setEditable(false);
      localVisitTextField.setText(cmtData.getVisitInstallPath());
      localVisitTextField.setName("localVisitTextField"); // NOI18N

      visitEditSetupButton.setText(resourceMap.getString("visitEditSetupButton.text")); // NOI18N
      visitEditSetupButton.setName("visitEditSetupButton"); // NOI18N
      visitEditSetupButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            visitEditSetupButtonActionPerformed(evt);
         }
      });

      // The horizontal group sets out three columns with 50-pixel gaps: labels, the two path
      // fields, and the edit button. The vertical group pairs each label with its field on a
      // shared baseline.
      GroupLayout visitSetupPanelLayout = new GroupLayout(visitSetupPanel);
      visitSetupPanel.setLayout(visitSetupPanelLayout);
      visitSetupPanelLayout.setHorizontalGroup(
         visitSetupPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitSetupPanelLayout.createSequentialGroup()
         .addContainerGap()
         .add(visitSetupPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(jLabel7, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
         .add(jLabel8, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE))
         .add(50, 50, 50)
         .add(visitSetupPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
         .add(localVisitTextField)
         .add(remoteVisitTextField, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE))
         .add(50, 50, 50)
         .add(visitEditSetupButton, GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
         .addContainerGap(492, Short.MAX_VALUE))
      );
      visitSetupPanelLayout.setVerticalGroup(
         visitSetupPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitSetupPanelLayout.createSequentialGroup()
         .addContainerGap()
         .add(visitSetupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
         .add(jLabel7)
         .add(remoteVisitTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
         .add(18, 18, 18)
         .add(visitSetupPanelLayout.createParallelGroup(GroupLayout.BASELINE)
         .add(jLabel8)
         .add(localVisitTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .add(visitEditSetupButton))
         .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      visitValuesPanel.setBackground(cmtData.getBackgroundColor());
      visitValuesPanel.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("visitValuesPanel.border.title"))); // NOI18N
      visitValuesPanel.setMinimumSize(new Dimension(521, 417));
      visitValuesPanel.setName("visitValuesPanel"); // NOI18N

      jLabel1.setFont(cmtData.getGUIFont());
      jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
      // Every widget in visitValuesPanel starts disabled. The tab listener and setVisitPath enable
      // or disable them as one group once the paths pass their checks.
      jLabel1.setEnabled(false);
      jLabel1.setName("jLabel1"); // NOI18N

      visitPlotVariableComboBox.setEnabled(false);
      visitPlotVariableComboBox.setName("visitPlotVariableComboBox"); // NOI18N

      plotLabel.setFont(cmtData.getGUIFont());
      plotLabel.setText(resourceMap.getString("plotLabel.text")); // NOI18N
      plotLabel.setEnabled(false);
      plotLabel.setName("plotLabel"); // NOI18N

      visitPlotComboBox.setEnabled(false);
      visitPlotComboBox.setName("visitPlotComboBox"); // NOI18N
      // Choosing a plot refills the variable box through setPlotVariable, which reads the plot map
      // of the current visitAction.
      visitPlotComboBox.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            visitPlotComboBoxActionPerformed(evt);
         }
      });

      visitFilePathTextField.setText(resourceMap.getString("visitFilePathTextField.text")); // NOI18N
      visitFilePathTextField.setEnabled(false);
      visitFilePathTextField.setName("visitFilePathTextField"); // NOI18N

      OpenVisitFileButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/open16.png"))); // NOI18N
      OpenVisitFileButton.setEnabled(false);
      OpenVisitFileButton.setName("OpenVisitFileButton"); // NOI18N
      OpenVisitFileButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            OpenVisitFileButtonActionPerformed(evt);
         }
      });

      setUpVisitViewerButton.setFont(cmtData.getGUIFont());
      setUpVisitViewerButton.setText(resourceMap.getString("setUpVisitViewerButton.text")); // NOI18N
      setUpVisitViewerButton.setEnabled(false);
      setUpVisitViewerButton.setName("setUpVisitViewerButton"); // NOI18N
      setUpVisitViewerButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            setUpVisitViewerButtonActionPerformed(evt);
         }
      });

      jLabel3.setFont(cmtData.getGUIFont());
      jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
      jLabel3.setEnabled(false);
      jLabel3.setName("jLabel3"); // NOI18N

      jLabel4.setFont(cmtData.getGUIFont());
      jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
      jLabel4.setEnabled(false);
      jLabel4.setName("jLabel4"); // NOI18N

      getVisitFileLabel1.setFont(cmtData.getGUIFont());
      getVisitFileLabel1.setText(resourceMap.getString("getVisitFileLabel1.text")); // NOI18N
      getVisitFileLabel1.setEnabled(false);
      getVisitFileLabel1.setName("getVisitFileLabel1"); // NOI18N

      jLabel6.setFont(resourceMap.getFont("jLabel6.font")); // NOI18N
      jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
      jLabel6.setEnabled(false);
      jLabel6.setName("jLabel6"); // NOI18N

      launchRadioButton.setBackground(cmtData.getBackgroundColor());
      // launchRadioButton and plotRadioButton share a group, so choosing one clears the other.
      // Each click runs its own handler, which opens the viewer GUI with true for launch and false
      // for plot.
      visitPlotOptionbuttonGroup.add(launchRadioButton);
      launchRadioButton.setText(resourceMap.getString("launchRadioButton.text")); // NOI18N
      launchRadioButton.setEnabled(false);
      launchRadioButton.setName("launchRadioButton"); // NOI18N
      launchRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            launchRadioButtonActionPerformed(evt);
         }
      });

      plotRadioButton.setBackground(cmtData.getBackgroundColor());
      visitPlotOptionbuttonGroup.add(plotRadioButton);
      plotRadioButton.setText(resourceMap.getString("plotRadioButton.text")); // NOI18N
      plotRadioButton.setEnabled(false);
      plotRadioButton.setName("plotRadioButton"); // NOI18N
      plotRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            plotRadioButtonActionPerformed(evt);
         }
      });

      // Labels sit in a left column with inputs 46 pixels to their right. The file path field
      // starts a further 46 pixels in, and the open button is placed 420 pixels in, past the
      // 320-pixel field.
      GroupLayout visitValuesPanelLayout = new GroupLayout(visitValuesPanel);
      visitValuesPanel.setLayout(visitValuesPanelLayout);
      visitValuesPanelLayout.setHorizontalGroup(
         visitValuesPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitValuesPanelLayout.createSequentialGroup()
         .addContainerGap()
         .add(visitValuesPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitValuesPanelLayout.createSequentialGroup()
         .add(visitValuesPanelLayout.createParallelGroup(GroupLayout.TRAILING)
         .add(jLabel6)
         .add(getVisitFileLabel1))
         .add(46, 46, 46)
         .add(visitValuesPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitValuesPanelLayout.createSequentialGroup()
         .add(46, 46, 46)
         .add(visitFilePathTextField, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE))
         .add(visitValuesPanelLayout.createSequentialGroup()
         .add(420, 420, 420)
         .add(OpenVisitFileButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))))
         .add(visitValuesPanelLayout.createSequentialGroup()
         .add(visitValuesPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(jLabel4)
         .add(plotLabel)
         .add(jLabel1)
         .add(jLabel3))
         .add(46, 46, 46)
         .add(visitValuesPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
         .add(setUpVisitViewerButton)
         .add(visitPlotComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(visitPlotVariableComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(launchRadioButton)
         .add(plotRadioButton))))
         .addContainerGap(409, Short.MAX_VALUE))
      );

      // The path field and both combo boxes are forced to one shared width, the widest of their
      // preferred widths.
      visitValuesPanelLayout.linkSize(new Component[] {visitFilePathTextField, visitPlotComboBox, visitPlotVariableComboBox}, GroupLayout.HORIZONTAL);

      visitValuesPanelLayout.setVerticalGroup(
         visitValuesPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitValuesPanelLayout.createSequentialGroup()
         .addContainerGap(20, Short.MAX_VALUE)
         .add(visitValuesPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitValuesPanelLayout.createSequentialGroup()
         .add(visitValuesPanelLayout.createParallelGroup(GroupLayout.BASELINE)
         .add(visitFilePathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .add(getVisitFileLabel1))
         .addPreferredGap(LayoutStyle.RELATED)
         .add(jLabel6))
         .add(OpenVisitFileButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
         .add(18, 18, 18)
         .add(visitValuesPanelLayout.createParallelGroup(GroupLayout.BASELINE)
         .add(setUpVisitViewerButton)
         .add(jLabel4))
         .add(68, 68, 68)
         .add(visitValuesPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(plotLabel)
         .add(visitPlotComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
         .add(visitValuesPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitValuesPanelLayout.createSequentialGroup()
         .add(28, 28, 28)
         .add(visitPlotVariableComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .add(18, 18, 18)
         .add(launchRadioButton))
         .add(visitValuesPanelLayout.createSequentialGroup()
         .add(20, 20, 20)
         .add(jLabel1)
         .add(27, 27, 27)
         .add(jLabel3)))
         .add(25, 25, 25)
         .add(plotRadioButton)
         .add(18, 18, 18))
      );

      visitlaunchPanel.setBackground(cmtData.getBackgroundColor());
      visitlaunchPanel.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("visitlaunchPanel.border.title"))); // NOI18N
      visitlaunchPanel.setName("visitlaunchPanel"); // NOI18N

      jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
      jLabel9.setName("jLabel9"); // NOI18N

      launchVisitButton.setText(resourceMap.getString("launchVisitButton.text")); // NOI18N
      launchVisitButton.setName("launchVisitButton"); // NOI18N
      launchVisitButton.setSelected(true);
      launchVisitButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            launchVisitButtonActionPerformed(evt);
         }
      });

      // The local and remote launch radios share visitButtonGroup, with local selected by default.
      // The tab listener and setVisitPath always disable the remote one, so in practice only the
      // local choice can be changed by the user.
      launchRemoteVisitRadioButton.setBackground(cmtData.getBackgroundColor());
      visitButtonGroup.add(launchRemoteVisitRadioButton);
      launchRemoteVisitRadioButton.setText(resourceMap.getString("launchRemoteVisitRadioButton.text")); // NOI18N
      launchRemoteVisitRadioButton.setName("launchRemoteVisitRadioButton"); // NOI18N
      launchRemoteVisitRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            launchRemoteVisitRadioButtonActionPerformed(evt);
         }
      });

      launchLocalVisitRadioButton.setBackground(cmtData.getBackgroundColor());
      visitButtonGroup.add(launchLocalVisitRadioButton);
      launchLocalVisitRadioButton.setSelected(true);
      launchLocalVisitRadioButton.setText(resourceMap.getString("launchLocalVisitRadioButton.text")); // NOI18N
      launchLocalVisitRadioButton.setName("launchLocalVisitRadioButton"); // NOI18N
      launchLocalVisitRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            launchLocalVisitRadioButtonActionPerformed(evt);
         }
      });

      GroupLayout visitlaunchPanelLayout = new GroupLayout(visitlaunchPanel);
      visitlaunchPanel.setLayout(visitlaunchPanelLayout);
      visitlaunchPanelLayout.setHorizontalGroup(
         visitlaunchPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitlaunchPanelLayout.createSequentialGroup()
         .addContainerGap()
         .add(jLabel9)
         .add(94, 94, 94)
         .add(visitlaunchPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(launchRemoteVisitRadioButton)
         .add(launchLocalVisitRadioButton))
         .add(192, 192, 192)
         .add(launchVisitButton)
         .addContainerGap(482, Short.MAX_VALUE))
      );
      visitlaunchPanelLayout.setVerticalGroup(
         visitlaunchPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitlaunchPanelLayout.createSequentialGroup()
         .add(visitlaunchPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitlaunchPanelLayout.createSequentialGroup()
         .addContainerGap()
         .add(jLabel9))
         .add(launchRemoteVisitRadioButton))
         .addContainerGap(43, Short.MAX_VALUE))
         .add(GroupLayout.TRAILING, visitlaunchPanelLayout.createSequentialGroup()
         .addContainerGap(40, Short.MAX_VALUE)
         .add(launchLocalVisitRadioButton)
         .addContainerGap())

         .add(visitlaunchPanelLayout.createSequentialGroup()
         .add(18, 18, 18)
         .add(launchVisitButton)
         .addContainerGap(32, Short.MAX_VALUE))
      );

      // jScrollPane1 holds a read-only, word-wrapped text area with the resource-map description
      // and no scroll bars. visitPanel gives it a fixed height of 70 pixels.
      jScrollPane1.setBorder(null);
      jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
      jScrollPane1.setName("jScrollPane1"); // NOI18N

      jTextArea1.setBackground(cmtData.getBackgroundColor());
      jTextArea1.setColumns(20);
      jTextArea1.setEditable(false);
      jTextArea1.setLineWrap(true);
      jTextArea1.setRows(5);
      jTextArea1.setText(resourceMap.getString("jTextArea1.text")); // NOI18N
      jTextArea1.setWrapStyleWord(true);
      jTextArea1.setBorder(null);
      jTextArea1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      jTextArea1.setName("jTextArea1"); // NOI18N
      jScrollPane1.setViewportView(jTextArea1);

      GroupLayout visitPanelLayout = new GroupLayout(visitPanel);
      visitPanel.setLayout(visitPanelLayout);
      // The four blocks stack from top to bottom: description, setup paths, launch controls, then
      // the values panel at a fixed height of 401 pixels. All four stretch to the panel width.
      visitPanelLayout.setHorizontalGroup(
         visitPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(GroupLayout.TRAILING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 1241, Short.MAX_VALUE)
         .add(GroupLayout.TRAILING, visitSetupPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(GroupLayout.TRAILING, visitlaunchPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(visitValuesPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );
      visitPanelLayout.setVerticalGroup(
         visitPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(visitPanelLayout.createSequentialGroup()
         .addContainerGap()
         .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(visitSetupPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(visitlaunchPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(visitValuesPanel, GroupLayout.PREFERRED_SIZE, 401, GroupLayout.PREFERRED_SIZE)
         .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      visitScrollPane.setViewportView(visitPanel);

      // This is index 1, the only index the tab listener checks before rechecking the viewer
      // paths.
      workAreaTabbedPane.addTab(resourceMap.getString("visitScrollPane.TabConstraints.tabTitle"), new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/visualize.png")), visitScrollPane, resourceMap.getString("visitScrollPane.TabConstraints.tabToolTip")); // NOI18N

      jobStatusScrollPane.setName("jobStatusScrollPane"); // NOI18N
      // Index 2. Its view, a JobStatusPanel, is set in activateDefaultSettings.
      workAreaTabbedPane.addTab(resourceMap.getString("jobStatusScrollPane.TabConstraints.tabTitle"), new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/job.png")), jobStatusScrollPane); // NOI18N

      cmtIntroScrollPane.setBackground(cmtData.getBackgroundColor());
      cmtIntroScrollPane.setFont(cmtData.getGUIFont());
      cmtIntroScrollPane.setName("cmtIntroScrollPane"); // NOI18N
      // Index 3. Its view is set by loadIntroScreen.
      workAreaTabbedPane.addTab(resourceMap.getString("cmtIntroScrollPane.TabConstraints.tabTitle"), new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/cmttabhelp.png")), cmtIntroScrollPane, resourceMap.getString("cmtIntroScrollPane.TabConstraints.tabToolTip")); // NOI18N

      // The tabbed pane is the view of workAreaScrollPane, whose titled border shows the project
      // name.
      workAreaScrollPane.setViewportView(workAreaTabbedPane);

      mainToolbarPanel.setBackground(cmtData.getBackgroundColor());
      mainToolbarPanel.setName("mainToolbarPanel"); // NOI18N

      stopRunButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/stopRun.png"))); // NOI18N
      stopRunButton.setText(resourceMap.getString("stopRunButton.text")); // NOI18N
      stopRunButton.setToolTipText(resourceMap.getString("stopRunButton.toolTipText")); // NOI18N
      // The button starts disabled and is switched only by configureBuilderStopButton. The stop
      // item in the project menu calls the same handler and does not depend on this button's
      // state.
      stopRunButton.setEnabled(false);
      stopRunButton.setName("stopRunButton"); // NOI18N
      stopRunButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            stopRunButtonActionPerformed(evt);
         }
      });

      refreshButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/refresh.png"))); // NOI18N
      refreshButton.setText(resourceMap.getString("refreshButton.text")); // NOI18N
      refreshButton.setToolTipText(resourceMap.getString("refreshButton.toolTipText")); // NOI18N
      // Refresh stays disabled until loadProject. Its F5 menu item lives in projectMenu, which is
      // also disabled until then.
      refreshButton.setEnabled(false);
      refreshButton.setName("refreshButton"); // NOI18N
      refreshButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            refreshButtonActionPerformed(evt);
         }
      });

      wiredRadioButton.setBackground(cmtData.getBackgroundColor());
      wirelessSelectionButtonGroup.add(wiredRadioButton);
      wiredRadioButton.setFont(cmtData.getGUIFont());
      // This pair is selected from cmtData.isWireless, matching wirelessCheckBoxMenuItem. After
      // that, setWirelessmode keeps all three in step.
      wiredRadioButton.setSelected(!cmtData.isWireless());
      wiredRadioButton.setText(resourceMap.getString("wiredRadioButton.text")); // NOI18N
      wiredRadioButton.setName("wiredRadioButton"); // NOI18N
      wiredRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            wiredRadioButtonActionPerformed(evt);
         }
      });

      wirelessRadioButton.setBackground(cmtData.getBackgroundColor());
      wirelessSelectionButtonGroup.add(wirelessRadioButton);
      wirelessRadioButton.setFont(cmtData.getGUIFont());
      wirelessRadioButton.setSelected(cmtData.isWireless());
      wirelessRadioButton.setText(resourceMap.getString("wirelessRadioButton.text")); // NOI18N
      wirelessRadioButton.setName("wirelessRadioButton"); // NOI18N
      wirelessRadioButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            wirelessRadioButtonActionPerformed(evt);
         }
      });

      addProjectButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/open.png"))); // NOI18N
      addProjectButton.setText(resourceMap.getString("addProjectButton.text")); // NOI18N
      addProjectButton.setToolTipText(resourceMap.getString("addProjectButton.toolTipText")); // NOI18N
      addProjectButton.setName("addProjectButton"); // NOI18N
      addProjectButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            addProjectButtonActionPerformed(evt);
         }
      });

      importBldButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/import.png"))); // NOI18N
      importBldButton.setText(resourceMap.getString("importBldButton.text")); // NOI18N
      importBldButton.setToolTipText(resourceMap.getString("importBldButton.toolTipText")); // NOI18N
      // Import stays disabled until loadProject. It calls the same handler as the prewired-open
      // menu item.
      importBldButton.setEnabled(false);
      importBldButton.setName("importBldButton"); // NOI18N
      importBldButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            importBldButtonActionPerformed(evt);
         }
      });

      saveConfigurationButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/save.png"))); // NOI18N
      saveConfigurationButton.setText(resourceMap.getString("saveConfigurationButton.text")); // NOI18N
      saveConfigurationButton.setToolTipText(resourceMap.getString("saveConfigurationButton.toolTipText")); // NOI18N
      // Save stays disabled until configureBuilderSettings(true) runs.
      saveConfigurationButton.setEnabled(false);
      saveConfigurationButton.setName("saveConfigurationButton"); // NOI18N
      saveConfigurationButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            saveConfigurationButtonActionPerformed(evt);
         }
      });

      jSeparator6.setOrientation(SwingConstants.VERTICAL);
      jSeparator6.setName("jSeparator6"); // NOI18N

      jSeparator7.setOrientation(SwingConstants.VERTICAL);
      jSeparator7.setName("jSeparator7"); // NOI18N

      clearArenaButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/eraser.png"))); // NOI18N
      clearArenaButton.setText(resourceMap.getString("clearArenaButton.text")); // NOI18N
      clearArenaButton.setToolTipText(resourceMap.getString("clearArenaButton.toolTipText")); // NOI18N
      // Clear arena follows the same configureBuilderSettings switch as save.
      clearArenaButton.setEnabled(false);
      clearArenaButton.setName("clearArenaButton"); // NOI18N
      clearArenaButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            clearArenaButtonActionPerformed(evt);
         }
      });

      // exitButton is bound to the framework action named "quit" in this builder's action map. The
      // setIcon and setText calls that follow override the icon and text the action supplied.
      ActionMap actionMap = Application.getInstance(CMTApp.class).getContext().getActionMap(Builder.class, this);
      exitButton.setAction(actionMap.get("quit")); // NOI18N
      exitButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/exit.png"))); // NOI18N
      exitButton.setText(resourceMap.getString("exitButton.text")); // NOI18N
      exitButton.setName("exitButton"); // NOI18N

      jSeparator8.setOrientation(SwingConstants.VERTICAL);
      jSeparator8.setName("jSeparator8"); // NOI18N

      terminalButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/terminal.png"))); // NOI18N
      terminalButton.setToolTipText(resourceMap.getString("terminalButton.toolTipText")); // NOI18N
      terminalButton.setName("terminalButton"); // NOI18N
      terminalButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            terminalButtonActionPerformed(evt);
         }
      });

      // Buttons run from left to right in groups split by vertical separators: open, import and
      // save; clear arena; refresh and stop; then terminal and exit. A stretchable gap of at least
      // 585 pixels pushes the wired and wireless radios to the right edge.
      GroupLayout mainToolbarPanelLayout = new GroupLayout(mainToolbarPanel);
      mainToolbarPanel.setLayout(mainToolbarPanelLayout);
      mainToolbarPanelLayout.setHorizontalGroup(
         mainToolbarPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(mainToolbarPanelLayout.createSequentialGroup()
         .addContainerGap()
         .add(addProjectButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(importBldButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(saveConfigurationButton, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
         .add(18, 18, 18)
         .add(jSeparator6, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
         .add(3, 3, 3)
         .add(clearArenaButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.UNRELATED)
         .add(jSeparator7, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.UNRELATED)
         .add(refreshButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(stopRunButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.UNRELATED)
         .add(jSeparator8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(terminalButton, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
         .add(34, 34, 34)
         .add(exitButton, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED, 585, Short.MAX_VALUE)
         .add(wiredRadioButton)
         .add(18, 18, 18)
         .add(wirelessRadioButton)
         .add(38, 38, 38))
      );

      // Each linked set shares the widest preferred width among its members.
      mainToolbarPanelLayout.linkSize(new Component[] {addProjectButton, saveConfigurationButton}, GroupLayout.HORIZONTAL);

      mainToolbarPanelLayout.linkSize(new Component[] {refreshButton, stopRunButton}, GroupLayout.HORIZONTAL);

      mainToolbarPanelLayout.linkSize(new Component[] {exitButton, terminalButton}, GroupLayout.HORIZONTAL);

      mainToolbarPanelLayout.setVerticalGroup(
         mainToolbarPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(mainToolbarPanelLayout.createSequentialGroup()
         .add(mainToolbarPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(jSeparator6, GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
         .add(GroupLayout.TRAILING, mainToolbarPanelLayout.createSequentialGroup()
         .add(addProjectButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(3, 3, 3))
         .add(importBldButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(saveConfigurationButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(mainToolbarPanelLayout.createParallelGroup(GroupLayout.BASELINE)
         .add(wiredRadioButton)
         .add(wirelessRadioButton))
         .add(clearArenaButton)
         .add(jSeparator7, GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
         .add(refreshButton)
         .add(stopRunButton)
         .add(exitButton)
         .add(jSeparator8, GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
         .add(terminalButton))
         .addContainerGap())
      );

      // Each linked set shares the tallest preferred height among its members.
      mainToolbarPanelLayout.linkSize(new Component[] {importBldButton, refreshButton, saveConfigurationButton, stopRunButton}, GroupLayout.VERTICAL);

      mainToolbarPanelLayout.linkSize(new Component[] {exitButton, terminalButton}, GroupLayout.VERTICAL);

      workingDirectoryToolbarPanel.setBackground(cmtData.getBackgroundColor());
      workingDirectoryToolbarPanel.setName("workingDirectoryToolbarPanel"); // NOI18N

      jLabel5.setFont(cmtData.getGUIFont());
      jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
      jLabel5.setName("jLabel5"); // NOI18N

      // The field starts with the saved directory. The change-project and refresh handlers judge
      // edits by valueChanged and by comparing the text with cmtData.getWorkingDirectory.
      workingDirectoryTextField.setText(cmtData.getWorkingDirectory());
      workingDirectoryTextField.setName("workingDirectoryTextField"); // NOI18N
      // Only the Enter key triggers a check; other keys just edit the text.
      workingDirectoryTextField.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent evt) {
            workingDirectoryTextFieldKeyPressed(evt);
         }
      });

      openRemoteButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/open16.png"))); // NOI18N
      openRemoteButton.setName("openRemoteButton"); // NOI18N
      // Copies exitButton's preferred size after exitButton has received its icon and text,
      // because its preferred size depends on them.
      openRemoteButton.setPreferredSize(new Dimension(exitButton.getPreferredSize().width, exitButton.getPreferredSize().height));
      openRemoteButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            openRemoteButtonActionPerformed(evt);
         }
      });

      GroupLayout workingDirectoryToolbarPanelLayout = new GroupLayout(workingDirectoryToolbarPanel);
      workingDirectoryToolbarPanel.setLayout(workingDirectoryToolbarPanelLayout);
      // The text field takes the extra width, while the open button is pinned at 35 pixels with a
      // fixed 26-pixel margin after it.
      workingDirectoryToolbarPanelLayout.setHorizontalGroup(
         workingDirectoryToolbarPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(workingDirectoryToolbarPanelLayout.createSequentialGroup()
         .addContainerGap()
         .add(jLabel5)
         .add(18, 18, 18)
         .add(workingDirectoryTextField, GroupLayout.DEFAULT_SIZE, 995, Short.MAX_VALUE)
         .addPreferredGap(LayoutStyle.UNRELATED)
         .add(openRemoteButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
         .add(26, 26, 26))
      );
      workingDirectoryToolbarPanelLayout.setVerticalGroup(
         workingDirectoryToolbarPanelLayout.createParallelGroup(GroupLayout.LEADING)
         .add(workingDirectoryToolbarPanelLayout.createParallelGroup(GroupLayout.BASELINE)
         .add(workingDirectoryTextField, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
         .add(jLabel5))
         .add(openRemoteButton, 0, 0, Short.MAX_VALUE)
      );

      menuBar.setBackground(cmtData.getBackgroundColor());
      menuBar.setFont(cmtData.getGUIFont());
      menuBar.setName("menuBar"); // NOI18N

      fileMenu.setBackground(cmtData.getBackgroundColor());
      fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
      fileMenu.setName("fileMenu"); // NOI18N

      // Ctrl+Alt+P starts the change-project flow, the same handler the toolbar's addProjectButton
      // calls.
      changeProjectMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
      changeProjectMenuItem.setText(resourceMap.getString("changeProjectMenuItem.text")); // NOI18N
      changeProjectMenuItem.setToolTipText(resourceMap.getString("changeProjectMenuItem.toolTipText")); // NOI18N
      changeProjectMenuItem.setName("changeProjectMenuItem"); // NOI18N
      changeProjectMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            changeProjectMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(changeProjectMenuItem);

      jSeparator2.setName("jSeparator2"); // NOI18N
      fileMenu.add(jSeparator2);

      // Ctrl+O opens a files-only chooser at the working directory. The item stays disabled until
      // loadProject.
      openMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
      openMenuItem.setText(resourceMap.getString("openMenuItem.text")); // NOI18N
      openMenuItem.setEnabled(false);
      openMenuItem.setName("openMenuItem"); // NOI18N
      openMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            openMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(openMenuItem);

      openPrewiredBldMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
      openPrewiredBldMenuItem.setText(resourceMap.getString("openPrewiredBldMenuItem.text")); // NOI18N
      openPrewiredBldMenuItem.setEnabled(false);
      openPrewiredBldMenuItem.setName("openPrewiredBldMenuItem"); // NOI18N
      openPrewiredBldMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            openPrewiredBldMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(openPrewiredBldMenuItem);

      jSeparator4.setName("jSeparator4"); // NOI18N
      fileMenu.add(jSeparator4);

      saveAsMenuItem.setText(resourceMap.getString("saveAsMenuItem.text")); // NOI18N
      // The item lives in the File menu but is switched both by configureBuilderSettings and by
      // hovering over the Edit menu.
      saveAsMenuItem.setEnabled(false);
      saveAsMenuItem.setName("saveAsMenuItem"); // NOI18N
      saveAsMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            saveAsMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(saveAsMenuItem);

      // Ctrl+Shift+S writes the console text through the ActionsPanel.
      saveConsoleOutputMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      saveConsoleOutputMenuItem.setText(resourceMap.getString("saveConsoleOutputMenuItem.text")); // NOI18N
      saveConsoleOutputMenuItem.setName("saveConsoleOutputMenuItem"); // NOI18N
      saveConsoleOutputMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            saveConsoleOutputMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(saveConsoleOutputMenuItem);

      jSeparator3.setName("jSeparator3"); // NOI18N
      fileMenu.add(jSeparator3);

      // Ctrl+Shift+P opens the preferences dialog. visitEditSetupButton opens the same dialog
      // without first setting the crash event.
      preferencesMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      preferencesMenuItem.setText(resourceMap.getString("preferencesMenuItem.text")); // NOI18N
      preferencesMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            preferencesMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(preferencesMenuItem);

      jSeparator5.setName("jSeparator5"); // NOI18N
      fileMenu.add(jSeparator5);

      // Reset asks for confirmation before deleting the preferences file and exiting.
      resetMenuItem.setText(resourceMap.getString("resetMenuItem.text")); // NOI18N
      resetMenuItem.setName("resetMenuItem"); // NOI18N
      resetMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            resetMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(resetMenuItem);

      // Ctrl+Q hands exit handling to cmtAction.exit.
      exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
      exitMenuItem.setText(resourceMap.getString("exitMenuItem.text")); // NOI18N
      exitMenuItem.setName("exitMenuItem"); // NOI18N
      exitMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            exitMenuItemActionPerformed(evt);
         }
      });
      fileMenu.add(exitMenuItem);

      menuBar.add(fileMenu);

      editMenu.setBackground(cmtData.getBackgroundColor());
      editMenu.setText(resourceMap.getString("editMenu.text")); // NOI18N
      editMenu.setName("editMenu"); // NOI18N
      // Enabled states in this menu are recomputed when the mouse enters the menu, so the items
      // change on hover rather than on a keyboard open.
      editMenu.addMouseListener(new MouseAdapter() {
         public void mouseEntered(MouseEvent evt) {
            editMenuMouseEntered(evt);
         }
      });
      editMenu.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            editMenuActionPerformed(evt);
         }
      });

      // A disabled menu item ignores its accelerator. Ctrl+D and Ctrl+Shift+D therefore act only
      // after a hover over the Edit menu, with registered components present, has enabled their
      // items.
      deleteMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
      deleteMenuItem.setText(resourceMap.getString("deleteMenuItem.text")); // NOI18N
      deleteMenuItem.setEnabled(false);
      deleteMenuItem.setName("deleteMenuItem"); // NOI18N
      deleteMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            deleteMenuItemActionPerformed(evt);
         }
      });
      editMenu.add(deleteMenuItem);

      // This submenu holds the two clear actions, for the arena and for the console.
      jMenu3.setText(resourceMap.getString("jMenu3.text")); // NOI18N
      jMenu3.setName("jMenu3"); // NOI18N

      clearArenaMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      clearArenaMenuItem.setText(resourceMap.getString("clearArenaMenuItem.text")); // NOI18N
      clearArenaMenuItem.setEnabled(false);
      clearArenaMenuItem.setName("clearArenaMenuItem"); // NOI18N
      clearArenaMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            clearArenaMenuItemActionPerformed(evt);
         }
      });
      jMenu3.add(clearArenaMenuItem);

      clearConsoleMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      clearConsoleMenuItem.setText(resourceMap.getString("clearConsoleMenuItem.text")); // NOI18N
      clearConsoleMenuItem.setName("clearConsoleMenuItem"); // NOI18N
      clearConsoleMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            clearConsoleMenuItemActionPerformed(evt);
         }
      });
      jMenu3.add(clearConsoleMenuItem);

      editMenu.add(jMenu3);

      menuBar.add(editMenu);

      viewMenu.setBackground(cmtData.getBackgroundColor());
      viewMenu.setText(resourceMap.getString("viewMenu.text")); // NOI18N
      viewMenu.setName("viewMenu"); // NOI18N

      showConsoleCheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.ALT_MASK | InputEvent.CTRL_MASK));
      // The console starts shown. Unlike the toolbar check box, this one is not read from cmtData.
      showConsoleCheckBoxMenuItem.setSelected(true);
      showConsoleCheckBoxMenuItem.setText(resourceMap.getString("showConsoleCheckBoxMenuItem.text")); // NOI18N
      showConsoleCheckBoxMenuItem.setName("showConsoleCheckBoxMenuItem"); // NOI18N
      showConsoleCheckBoxMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            showConsoleCheckBoxMenuItemActionPerformed(evt);
         }
      });
      viewMenu.add(showConsoleCheckBoxMenuItem);

      connectionStatusMenuItem.setText(resourceMap.getString("connectionStatusMenuItem.text")); // NOI18N
      connectionStatusMenuItem.setName("connectionStatusMenuItem"); // NOI18N
      connectionStatusMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            connectionStatusMenuItemActionPerformed(evt);
         }
      });
      viewMenu.add(connectionStatusMenuItem);

      // Ctrl+T toggles the toolbar and stores the choice in cmtData.
      showToolbarCheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
      showToolbarCheckBoxMenuItem.setSelected(cmtData.isShowToolbar());
      showToolbarCheckBoxMenuItem.setText(resourceMap.getString("showToolbarCheckBoxMenuItem.text")); // NOI18N
      showToolbarCheckBoxMenuItem.setName("showToolbarCheckBoxMenuItem"); // NOI18N
      showToolbarCheckBoxMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            showToolbarCheckBoxMenuItemActionPerformed(evt);
         }
      });
      viewMenu.add(showToolbarCheckBoxMenuItem);

      // Ctrl+Shift+V jumps to the viewer tab, which fires the tab listener's path check.
      visitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      visitMenuItem.setText(resourceMap.getString("visitMenuItem.text")); // NOI18N
      visitMenuItem.setName("visitMenuItem"); // NOI18N
      visitMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            visitMenuItemActionPerformed(evt);
         }
      });
      viewMenu.add(visitMenuItem);

      // Ctrl+W toggles wireless mode. The initial state comes from cmtData.isWireless.
      wirelessCheckBoxMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));
      wirelessCheckBoxMenuItem.setSelected(cmtData.isWireless());
      wirelessCheckBoxMenuItem.setText(resourceMap.getString("wirelessCheckBoxMenuItem.text")); // NOI18N
      wirelessCheckBoxMenuItem.setName("wirelessCheckBoxMenuItem"); // NOI18N
      wirelessCheckBoxMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            wirelessCheckBoxMenuItemActionPerformed(evt);
         }
      });
      viewMenu.add(wirelessCheckBoxMenuItem);

      menuBar.add(viewMenu);

      toolsMenu.setBackground(cmtData.getBackgroundColor());
      toolsMenu.setText(resourceMap.getString("toolsMenu.text")); // NOI18N
      toolsMenu.setName("toolsMenu"); // NOI18N

      // Ctrl+R opens the remote file transfer dialog.
      remoteFileTransferMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
      remoteFileTransferMenuItem.setText(resourceMap.getString("remoteFileTransferMenuItem.text")); // NOI18N
      remoteFileTransferMenuItem.setName("remoteFileTransferMenuItem"); // NOI18N
      remoteFileTransferMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            remoteFileTransferMenuItemActionPerformed(evt);
         }
      });
      toolsMenu.add(remoteFileTransferMenuItem);

      // Hidden on Windows together with terminalButton, in activateDefaultSettings.
      terminalMenuItem.setText(resourceMap.getString("terminalMenuItem.text")); // NOI18N
      terminalMenuItem.setName("terminalMenuItem"); // NOI18N
      terminalMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            terminalMenuItemActionPerformed(evt);
         }
      });
      toolsMenu.add(terminalMenuItem);

      // projectMenu is nested inside Tools and stays disabled until loadProject enables it.
      projectMenu.setText(resourceMap.getString("projectMenu.text")); // NOI18N
      projectMenu.setName("projectMenu"); // NOI18N
      projectMenu.setEnabled(false);

      // Alt+Q runs the stop handler, which acts only during a run.
      stopRunMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.ALT_MASK));
      stopRunMenuItem.setText(resourceMap.getString("stopRunMenuItem.text")); // NOI18N
      stopRunMenuItem.setName("stopRunMenuItem"); // NOI18N
      stopRunMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            stopRunMenuItemActionPerformed(evt);
         }
      });
      projectMenu.add(stopRunMenuItem);

      // F5 with no modifier runs the refresh handler.
      refreshMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
      refreshMenuItem.setText(resourceMap.getString("refreshMenuItem.text")); // NOI18N
      refreshMenuItem.setName("refreshMenuItem"); // NOI18N
      refreshMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            refreshMenuItemActionPerformed(evt);
         }
      });
      projectMenu.add(refreshMenuItem);

      toolsMenu.add(projectMenu);

      menuBar.add(toolsMenu);

      helpMenu.setBackground(cmtData.getBackgroundColor());
      helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
      helpMenu.setName("helpMenu"); // NOI18N

      guideMenu.setText(resourceMap.getString("guideMenu.text")); // NOI18N
      guideMenu.setName("guideMenu"); // NOI18N

      generalGuideMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, ActionEvent.CTRL_MASK));
      generalGuideMenuItem.setText(resourceMap.getString("generalGuideMenuItem.text")); // NOI18N
      generalGuideMenuItem.setName("generalGuideMenuItem"); // NOI18N
      generalGuideMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            generalGuideMenuItemActionPerformed(evt);
         }
      });
      guideMenu.add(generalGuideMenuItem);

      stepToRunModelMenuItem.setText(resourceMap.getString("stepToRunModelMenuItem.text")); // NOI18N
      stepToRunModelMenuItem.setName("stepToRunModelMenuItem"); // NOI18N
      stepToRunModelMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            stepToRunModelMenuItemActionPerformed(evt);
         }
      });
      guideMenu.add(stepToRunModelMenuItem);

      exampleGuideMenuItem.setText(resourceMap.getString("exampleGuideMenuItem.text")); // NOI18N
      exampleGuideMenuItem.setName("exampleGuideMenuItem"); // NOI18N
      exampleGuideMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            exampleGuideMenuItemActionPerformed(evt);
         }
      });
      guideMenu.add(exampleGuideMenuItem);

      // The label uses the project display name known at construction. The item stays disabled
      // until initialiseCMTProject or loadProject finds help for the project.
      projectExampleMenuItem.setText("Guide (" + cmtData.getProjectDisplayName() + ")");
      projectExampleMenuItem.setEnabled(false);
      projectExampleMenuItem.setName("projectExampleMenuItem"); // NOI18N
      projectExampleMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            projectExampleMenuItemActionPerformed(evt);
         }
      });
      guideMenu.add(projectExampleMenuItem);

      helpMenu.add(guideMenu);

      jMenu2.setText(resourceMap.getString("jMenu2.text")); // NOI18N
      jMenu2.setName("jMenu2"); // NOI18N

      visitTutorialMenuItem.setText(resourceMap.getString("visitTutorialMenuItem.text")); // NOI18N
      visitTutorialMenuItem.setName("visitTutorialMenuItem"); // NOI18N
      visitTutorialMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            visitTutorialMenuItemActionPerformed(evt);
         }
      });
      jMenu2.add(visitTutorialMenuItem);

      visitMovieMenuItem.setText(resourceMap.getString("visitMovieMenuItem.text")); // NOI18N
      visitMovieMenuItem.setName("visitMovieMenuItem"); // NOI18N
      visitMovieMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            visitMovieMenuItemActionPerformed(evt);
         }
      });
      jMenu2.add(visitMovieMenuItem);

      visitHostProfilesMenuItem.setText(resourceMap.getString("visitHostProfilesMenuItem.text")); // NOI18N
      visitHostProfilesMenuItem.setName("visitHostProfilesMenuItem"); // NOI18N
      visitHostProfilesMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            visitHostProfilesMenuItemActionPerformed(evt);
         }
      });
      jMenu2.add(visitHostProfilesMenuItem);

      helpMenu.add(jMenu2);

      bugMenuItem.setText(resourceMap.getString("bugMenuItem.text")); // NOI18N
      bugMenuItem.setName("bugMenuItem"); // NOI18N
      bugMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            bugMenuItemActionPerformed(evt);
         }
      });
      helpMenu.add(bugMenuItem);

      jSeparator1.setName("jSeparator1"); // NOI18N
      helpMenu.add(jSeparator1);

      // setAction wires in the framework's showAboutBox action, and the added listener opens a web
      // page, so one click runs both.
      aboutCCAMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
      aboutCCAMenuItem.setText(resourceMap.getString("aboutCCAMenuItem.text")); // NOI18N
      aboutCCAMenuItem.setName("aboutCCAMenuItem"); // NOI18N
      aboutCCAMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            aboutCCAMenuItemActionPerformed(evt);
         }
      });
      helpMenu.add(aboutCCAMenuItem);

      // F1 opens the project home page without any modifier key.
      aboutCSDMSMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
      aboutCSDMSMenuItem.setText(resourceMap.getString("aboutCSDMSMenuItem.text")); // NOI18N
      aboutCSDMSMenuItem.setName("aboutCSDMSMenuItem"); // NOI18N
      aboutCSDMSMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            aboutCSDMSMenuItemActionPerformed(evt);
         }
      });
      helpMenu.add(aboutCSDMSMenuItem);

      aboutVisitMenuItem.setText(resourceMap.getString("aboutVisitMenuItem.text")); // NOI18N
      aboutVisitMenuItem.setName("aboutVisitMenuItem"); // NOI18N
      aboutVisitMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            aboutVisitMenuItemActionPerformed(evt);
         }
      });
      helpMenu.add(aboutVisitMenuItem);

      aboutCMTMenuItem.setText(resourceMap.getString("aboutCMTMenuItem.text")); // NOI18N
      aboutCMTMenuItem.setName("aboutCMTMenuItem"); // NOI18N
      aboutCMTMenuItem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            aboutCMTMenuItemActionPerformed(evt);
         }
      });
      helpMenu.add(aboutCMTMenuItem);

      menuBar.add(helpMenu);

      setJMenuBar(menuBar);

      // The three bars stack vertically and share the full width: the toolbar at a fixed 34
      // pixels, the working-directory bar at its preferred height, and the work area taking the
      // rest.
      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.LEADING)
         .add(mainToolbarPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .add(GroupLayout.TRAILING, workAreaScrollPane, GroupLayout.DEFAULT_SIZE, 1274, Short.MAX_VALUE)
         .add(workingDirectoryToolbarPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.LEADING)
         .add(layout.createSequentialGroup()
         .add(mainToolbarPanel, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(workingDirectoryToolbarPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.RELATED)
         .add(workAreaScrollPane, GroupLayout.DEFAULT_SIZE, 836, Short.MAX_VALUE)
         .addContainerGap())
      );

      // pack sizes the frame to the layout's preferred sizes. activateDefaultSettings then
      // replaces that size with the width and height based on the screen.
      pack();
   }// </editor-fold>//GEN-END:initComponents

   /**
    * Showing the console gives the arena a preferred height of 700 and moves the divider to 425
    * pixels. Hiding it sets a preferred height of 850 and hides the tab pane, leaving the divider
    * where it was. The arena's current width is kept in both cases.
    */
   private void showConsoleCheckBoxMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showConsoleCheckBoxMenuItemActionPerformed
      boolean state = showConsoleCheckBoxMenuItem.getState();
      int arenaW = arenaScrollPane.getWidth();
      if (state) {
         consoleTabbedPane.setVisible(true);
         Dimension d = new Dimension(arenaW, 700);
         arenaScrollPane.setPreferredSize(d);
         arenaSplitPane.setDividerLocation(425);
      } else {
         Dimension d = new Dimension(arenaW, 850);
         arenaScrollPane.setPreferredSize(d);
         consoleTabbedPane.setVisible(false);
      }

   }//GEN-LAST:event_showConsoleCheckBoxMenuItemActionPerformed

   private void exitMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
      // Any prompt or cleanup on exit is left to cmtAction.exit, which gets the data and the
      // container.
      cmtAction.exit(cmtData, appContainer);
   }//GEN-LAST:event_exitMenuItemActionPerformed

   /**
    * The working directory is resolved to a FileObject with the stored host and credentials. The
    * ActionsPanel open action then offers files only, starting from there.
    */
   private void openMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openMenuItemActionPerformed
      FileObject fo =
              cmtAction.getFileObject(cmtData.getWorkingDirectory(), cmtData, cmtData.getHost(),
              cmtData.getUsername(), cmtData.getPassword());
      actionsPanel.openAction(fo, cmtAction, VFSJFileChooser.SELECTION_MODE.FILES_ONLY);
   }//GEN-LAST:event_openMenuItemActionPerformed

   private void aboutCSDMSMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_aboutCSDMSMenuItemActionPerformed
      // Open a new webpage to access the CSDMS homepage
      cmtAction.openURL("http://csdms.zalnero.edu/wiki/Main_Page");
   }//GEN-LAST:event_aboutCSDMSMenuItemActionPerformed

   private void aboutCCAMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_aboutCCAMenuItemActionPerformed
      // Open a new webpage to access the CCA homepage
      cmtAction.openURL("http://www.cca-forum.org/");
   }//GEN-LAST:event_aboutCCAMenuItemActionPerformed

   private void saveAsMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveAsMenuItemActionPerformed
      // Saving is delegated to GlobalData as a "SAVE" command. The toolbar save button calls this
      // handler.
      global.preparebldCommand("SAVE");
   }//GEN-LAST:event_saveAsMenuItemActionPerformed

   private void saveConsoleOutputMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveConsoleOutputMenuItemActionPerformed
      // The console text is read at the moment of the click. An IOException while writing is
      // logged at SEVERE with no message, and no dialog is shown.
      try {
         actionsPanel.saveConsoleOutput(cmtData.getConsoleTextarea().getText());
      } catch (IOException ex) {
         Logger.getLogger(Builder.class.getName()).log(Level.SEVERE, null, ex);
      }
   }//GEN-LAST:event_saveConsoleOutputMenuItemActionPerformed

   private void connectionStatusMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_connectionStatusMenuItemActionPerformed
      // The block is appended to the console text area and shows the host, port, user and project
      // name. The password is not included.
      cmtData.getConsoleTextarea().append(
              "********** Connection Info **********\nSever: " + cmtData.getHost() + "\n"
              + "Port: " + cmtData.getRemotePort() + "\n"
              + "User: " + cmtData.getUsername() + "\n"
              + "Working Project: " + cmtData.getProjectDisplayName() + "\n"
              + "*************************************");
   }//GEN-LAST:event_connectionStatusMenuItemActionPerformed

   private void preferencesMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_preferencesMenuItemActionPerformed
      // The crash event is set to "General" before the preferences dialog opens.
      this.global.getCmtData().getCMTCrashes().setCrashEvent("General");
      // Open the options dialog
      new PreferenceDialog(global, cmtData, appContainer).showPreferencesDialog(cmtData);
      cmtData = this.getCmtData();
   }//GEN-LAST:event_preferencesMenuItemActionPerformed

   private void generalGuideMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_generalGuideMenuItemActionPerformed
      // Open the guide in a new Dialog window
      HelpDialog guide = new HelpDialog(new Frame(),
              "http://csdms.zalnero.edu/help/cmt_helpfiles/CMT_Getting_Started.html",
              "Getting Started Guide");
      // Each help item creates a fresh Frame that is never shown, uses it as the owner, and shows
      // the page in a HelpDialog.
      guide.show();
   }//GEN-LAST:event_generalGuideMenuItemActionPerformed

   private void exampleGuideMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exampleGuideMenuItemActionPerformed
      // Open the guide in a new Dialog window
      HelpDialog guide = new HelpDialog(new Frame(),
              "http://csdms.zalnero.edu/help/cmt_helpfiles/applicationExampleGuide.html",
              "CCA Tutorial");
      guide.show();
   }//GEN-LAST:event_exampleGuideMenuItemActionPerformed

   private void clearConsoleMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearConsoleMenuItemActionPerformed
      // Clears the console text area held by cmtData; the popup item does the same.
      cmtData.getConsoleTextarea().setText("");
   }//GEN-LAST:event_clearConsoleMenuItemActionPerformed

   private void remoteFileTransferMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_remoteFileTransferMenuItemActionPerformed
      // The transfer dialog is owned by appContainer and works from cmtData.
      new RemoteFileTransferDialog(appContainer, cmtData).show();
   }//GEN-LAST:event_remoteFileTransferMenuItemActionPerformed

   /**
    * Refills the variable box from visitAction's plot map for the plot now selected, stores both
    * choices in cmtData and restores the normal cursor. It needs the visitAction from the setup
    * button. A plot name missing from the map yields a null list, and the loop then throws
    * NullPointerException.
    */
   private void setPlotVariable() {
      visitPlotVariableComboBox.removeAllItems();
      String plotName = (String) visitPlotComboBox.getSelectedItem();
      cmtData.setVisitPlotName(plotName);

      // The map keys are the plot names added to visitPlotComboBox, and each value lists the
      // variables for that plot.
      List<String> values = visitAction.getPlots().get(plotName);
      for (String value : values) {
         visitPlotVariableComboBox.addItem(value);
      }

      // addItem on an empty combo box selects the first item it adds. The stored variable is
      // therefore the first one in the list, or null when the list is empty.
      cmtData.setVisitPlotVariable((String) visitPlotVariableComboBox.getSelectedItem());
      this.setCursor(Cursor.getDefaultCursor());
   }

   private void deleteMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteMenuItemActionPerformed
      // Deleted the selected component instance
      arena.removeComponentInstance(arena.getSelectedComponentInstance());
   }//GEN-LAST:event_deleteMenuItemActionPerformed

   private void clearArenaMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearArenaMenuItemActionPerformed

      actionsPanel.clearArena();
   }//GEN-LAST:event_clearArenaMenuItemActionPerformed

   private void openPrewiredBldMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openPrewiredBldMenuItemActionPerformed
      // Prewired assemblies are looked up in a fixed server directory named after the project. The
      // chooser offers files only.
      String path =
              "/data/progs/cca/project/pre_wired/" + cmtData.getProjectName();
      FileObject fo =
              cmtAction.getFileObject(path, cmtData, cmtData.getHost(),
              cmtData.getUsername(), cmtData.getPassword());
      actionsPanel.openAction(fo, cmtAction, VFSJFileChooser.SELECTION_MODE.FILES_ONLY);
   }//GEN-LAST:event_openPrewiredBldMenuItemActionPerformed

   /**
    * Resets the run session to 0, checks the working directory and then opens OpenProjectDialog.
    * When the arena already holds components, it asks for confirmation first.
    */
   private void changeProjectMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_changeProjectMenuItemActionPerformed

      String workspace = null;

      // Change the run session to 0
      cmtData.setCMTRunSession(0);
      this.cmtData.getCMTCrashes().setCrashEvent("General");
      // Ask for a new working directory if the current one is not valid
      if (workingDirectoryTextField.getText().isEmpty() || workingDirectoryTextField.getText().startsWith(" ")) {

         // An empty text, or text that starts with a space, counts as invalid. The user picks a
         // directory, which is stored unless the result is null, and the method returns without
         // opening the project dialog, so the action has to be started again.
         JOptionPane.showMessageDialog(this,
                 "Working Directory is not valid, please choose a valid working directory!");
         workspace =
                 cmtAction.getFilePath(cmtData, cmtData.getWorkingDirectory(), this,
                 VFSJFileChooser.SELECTION_MODE.DIRECTORIES_ONLY, workingDirectoryTextField.getText());
         if (workspace != null) {
            workingDirectoryTextField.setText(workspace);
            cmtData.setWorkingDirectory(workspace);
         }
         return;
      }
      // The directory is checked again when the text differs from cmtData's stored value or has
      // been edited since the last check, even if it was edited back to the same text. The flag is
      // then cleared.
      if (!cmtData.getWorkingDirectory().equals(workingDirectoryTextField.getText()) || valueChanged) {
         workspace =
                 cmtAction.checkWorkingDirectory(cmtData, workingDirectoryTextField.getText());
         valueChanged = false;
      }

      //update the console with work dir
      cmtData.printWarningSeparator();
      // This line goes to standard output, between the two separator lines from cmtData.
      System.out.println("CMT INFO: Remote Working Directory set to " + cmtData.getWorkingDirectory());
      cmtData.printWarningSeparator();

      // With no arena, before initialiseCMTProject, or an arena with no child components, the
      // dialog opens at once. Otherwise only a YES answer to the prompt continues.
      if (arena == null || arena.getComponentCount() <= 0) {
         // Open any project
         new OpenProjectDialog(appContainer, cmtData, global).show();
      } else {
         int ans =
                 JOptionPane.showConfirmDialog(this,
                 "Do you really wish to change the project?\n(All unsaved information will be lost!)");
         // No, Cancel or closing the dialog keeps the current project.
         if (ans == JOptionPane.YES_OPTION) {
            // Open any project
            new OpenProjectDialog(appContainer, cmtData, global).show();
         }
      }
   }//GEN-LAST:event_changeProjectMenuItemActionPerformed

   private void wiredRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_wiredRadioButtonActionPerformed
      // Choosing wired never shows the options dialog.
      setWirelessmode(false);
   }//GEN-LAST:event_wiredRadioButtonActionPerformed

   private void wirelessRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_wirelessRadioButtonActionPerformed
      // After switching to wireless, an options dialog follows only when GlobalData's
      // isShowWirelessOptionsDialog allows it. The View menu check box follows the same rule.
      setWirelessmode(true);
      if (global.isShowWirelessOptionsDialog()) {
         cmtAction.showWirelessModeInputDialog(global);
      }
   }//GEN-LAST:event_wirelessRadioButtonActionPerformed

   private void stopRunMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stopRunMenuItemActionPerformed
      // The menu item reuses the button handler, including its confirmation.
      stopRunButtonActionPerformed(evt);
   }//GEN-LAST:event_stopRunMenuItemActionPerformed

   /**
    * Checks a changed directory first, then hides the whole window, sets the crash event to
    * "General" and asks cmtAction to restart. The window is not made visible again here.
    */
   private void refreshButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refreshButtonActionPerformed

      if (!cmtData.getWorkingDirectory().equals(workingDirectoryTextField.getText()) || valueChanged) {
         cmtAction.checkWorkingDirectory(cmtData, workingDirectoryTextField.getText());
         valueChanged = false;
      }

      // Hide the application while restarting
      appContainer.setVisible(false);

      // Restart CMT
      this.global.getCmtData().getCMTCrashes().setCrashEvent("General");
      // restartCMT gets GlobalData, the data and the hidden container.
      cmtAction.restartCMT(global, cmtData, appContainer);

   }//GEN-LAST:event_refreshButtonActionPerformed

   /**
    * Same effect as the Edit menu's clear-console item.
    */
   private void clearConsolePopupMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearConsolePopupMenuItemActionPerformed
      cmtData.getConsoleTextarea().setText("");
   }//GEN-LAST:event_clearConsolePopupMenuItemActionPerformed

   private void aboutVisitMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_aboutVisitMenuItemActionPerformed
      // Open a new webpage to access the Visit homepage
      cmtAction.openURL("https://wci.llnl.gov/codes/visit/");
   }//GEN-LAST:event_aboutVisitMenuItemActionPerformed

   /**
    * Switching to the viewer tab fires the tab listener, which rechecks the paths.
    */
   private void visitMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_visitMenuItemActionPerformed
      //Switch to visit Tab
      workAreaTabbedPane.setSelectedComponent(visitScrollPane);
   }//GEN-LAST:event_visitMenuItemActionPerformed

   /**
    * Acts only while the crash event is "RUN". In any other state the click has no effect.
    */
   private void stopRunButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stopRunButtonActionPerformed
      // Show a warning message, if in run mode

      if (this.cmtData.getCMTCrashes().getCrashEvent().equals("RUN")) {
         int result =
                 JOptionPane.showConfirmDialog(global.getBuilder(), "This action stops the communication to the"
                 + " server and does a shut down.\n"
                 + "To proceed you need to restart CMT!", "alert", JOptionPane.OK_CANCEL_OPTION);
         // Only OK goes on to broadcastExit. Cancel, or closing the dialog, aborts the stop.
         if (result != JOptionPane.OK_OPTION) {
            return;
         }
         // Disconnect from the server, shut down all the resource
         getAccessServer().broadcastExit();
      }

   }//GEN-LAST:event_stopRunButtonActionPerformed

   private void showToolbarCheckBoxMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showToolbarCheckBoxMenuItemActionPerformed
      // The check box state is stored in cmtData before the panel is shown or hidden, so the saved
      // setting and the toolbar stay the same.
      if (showToolbarCheckBoxMenuItem.isSelected()) {
         cmtData.setShowToolbar(true);
         mainToolbarPanel.setVisible(true);
      } else {
         cmtData.setShowToolbar(false);
         mainToolbarPanel.setVisible(false);
      }
   }//GEN-LAST:event_showToolbarCheckBoxMenuItemActionPerformed

   /**
    * Lets other code set the toolbar state. It selects the check box and runs its handler with a
    * null event, which the handler never reads, so cmtData and the panel follow.
    */
   public void showToolbar(CMTData cmtData, boolean show) {
      this.cmtData = cmtData;
      showToolbarCheckBoxMenuItem.setSelected(show);
      showToolbarCheckBoxMenuItemActionPerformed(null);
   }

   private void refreshMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refreshMenuItemActionPerformed
      refreshButtonActionPerformed(evt);
   }//GEN-LAST:event_refreshMenuItemActionPerformed

   /**
    * Selecting the check box runs the same steps as the wireless radio button, and clearing it
    * runs the same steps as the wired one.
    */
   private void wirelessCheckBoxMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_wirelessCheckBoxMenuItemActionPerformed

      if (wirelessCheckBoxMenuItem.isSelected()) {
         setWirelessmode(true);
         if (global.isShowWirelessOptionsDialog()) {
            cmtAction.showWirelessModeInputDialog(global);
         }
      } else {
         setWirelessmode(false);
      }
   }//GEN-LAST:event_wirelessCheckBoxMenuItemActionPerformed

   /**
    * A null result leaves both the field and cmtData unchanged. A chosen path updates both, and
    * the setText also sets valueChanged.
    */
   private void openRemoteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openRemoteButtonActionPerformed
      // Open a Remote/Local Chooser to find the working directory
      String workspace =
              cmtAction.getFilePath(cmtData, cmtData.getWorkingDirectory(), this,
              VFSJFileChooser.SELECTION_MODE.DIRECTORIES_ONLY, workingDirectoryTextField.getText());
      if (workspace != null) {
         workingDirectoryTextField.setText(workspace);
         cmtData.setWorkingDirectory(workspace);
      }
   }//GEN-LAST:event_openRemoteButtonActionPerformed

   /**
    * Enter replaces the field text with whatever checkWorkingDirectory returns. That setText sets
    * valueChanged, so the next change-project or refresh checks again.
    */
   private void workingDirectoryTextFieldKeyPressed(KeyEvent evt) {
      // Check the entered file Object, once the key pressed
      int key = evt.getKeyCode();
      if (key == KeyEvent.VK_ENTER) {
         String workspace =
                 cmtAction.checkWorkingDirectory(cmtData, workingDirectoryTextField.getText());
         workingDirectoryTextField.setText(workspace);
      }
   }

   /**
    * Updates the field text and this builder's cmtData reference, but not the directory stored in
    * cmtData. The setText sets valueChanged.
    */
   public void setWorkingDirectory(String workspace, CMTData cmtData) {
      this.cmtData = cmtData;
      workingDirectoryTextField.setText(workspace);
   }

   /**
    * Unlike the tab listener, which looks for the "Not Set" text in both paths, this method
    * decides by calling checkPathExistence on the local install path. The remote path is shown but
    * not tested here.
    */
   public void setVisitPath(CMTData cmtData) {

      remoteVisitTextField.setText(cmtData.getRemoteVisitPath());
      localVisitTextField.setText(cmtData.getVisitInstallPath());

      // "D" and "L" are passed to checkPathExistence exactly as written. A true result enables
      // every child of both viewer panels.
      if (cmtAction.checkPathExistence(cmtData.getVisitInstallPath(), "D", "L")) {
         for (int i = 0; i < visitValuesPanel.getComponentCount(); i++) {
            visitValuesPanel.getComponent(i).setEnabled(true);
         }

         for (int i = 0; i < visitlaunchPanel.getComponentCount(); i++) {
            visitlaunchPanel.getComponent(i).setEnabled(true);
         }

      } else {

         for (int i = 0; i < visitValuesPanel.getComponentCount(); i++) {
            visitValuesPanel.getComponent(i).setEnabled(false);
         }

         for (int i = 0; i < visitlaunchPanel.getComponentCount(); i++) {
            visitlaunchPanel.getComponent(i).setEnabled(false);
         }
      }

      // Enabling/Disabling the radio buttons based on the selection
      launchRemoteVisitRadioButton.setEnabled(false);
      if (cmtData.getOS().startsWith("Windows")) {
         launchRadioButton.setEnabled(false);
      }
   }

   /**
    * The page address is whatever cmtData holds as the project's example help. The item is enabled
    * only after that value has passed the checks in initialiseCMTProject or loadProject.
    */
   private void projectExampleMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectExampleMenuItemActionPerformed
      // Open the guide in a new Dialog window
      HelpDialog guide = new HelpDialog(new Frame(),
              cmtData.getProjectExampleHelp(),
              "Getting Started Guide");
      guide.show();
   }//GEN-LAST:event_projectExampleMenuItemActionPerformed

   private void visitTutorialMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_visitTutorialMenuItemActionPerformed
      // Open the guide in a new Dialog window
      HelpDialog guide = new HelpDialog(new Frame(),
              "http://csdms.zalnero.edu/help/cmt_helpfiles/VisItGeneralHelp.html",
              "VisIt Getting Started Guide");
      guide.show();
   }//GEN-LAST:event_visitTutorialMenuItemActionPerformed

   private void visitMovieMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_visitMovieMenuItemActionPerformed
      // Open the guide in a new Dialog window
      HelpDialog guide = new HelpDialog(new Frame(),
              "http://csdms.zalnero.edu/help/cmt_helpfiles/Making_Movies_with_Visit.html",
              "VisIt: Make Movie");
      guide.show();
   }//GEN-LAST:event_visitMovieMenuItemActionPerformed

   private void stepToRunModelMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stepToRunModelMenuItemActionPerformed
      // Open the guide in a new Dialog window
      HelpDialog guide = new HelpDialog(new Frame(),
              "http://csdms.zalnero.edu/help/cmt_helpfiles/CMT_steps_to_create_model.html",
              "Steps to Run a Model");
      guide.show();

   }//GEN-LAST:event_stepToRunModelMenuItemActionPerformed

   private void bugMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bugMenuItemActionPerformed
      new BugReportHelpDialog(appContainer, true, cmtData).setVisible(true);
   }//GEN-LAST:event_bugMenuItemActionPerformed

   private void aboutCMTMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_aboutCMTMenuItemActionPerformed
      new CMTAboutDialog(appContainer, true, cmtData).show();
   }//GEN-LAST:event_aboutCMTMenuItemActionPerformed

   /**
    * Prepares a viewer session for the chosen file. Once both checks pass, it stores the file in
    * cmtData, creates a new VisitAction, starts its viewer on a random port and fills the plot
    * boxes. A wait cursor shows throughout, and every exit path puts back the default cursor.
    */
   private void setUpVisitViewerButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_setUpVisitViewerButtonActionPerformed
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Setup the VisIt for the selected visit file

      if (visitFilePathTextField.getText().equals("")) {
         // Only an empty path is rejected. Whitespace, or a name with no file behind it, passes
         // this check.
         JOptionPane.showMessageDialog(null, "All fields must be filled!", "Warning",
                 JOptionPane.WARNING_MESSAGE);
         this.setCursor(Cursor.getDefaultCursor());
         return;
      }
      // Only the exact text "Not Set" stops here. The local launch radio handler also rejects an
      // empty path.
      if (cmtData.getVisitInstallPath().equals("Not Set")) {
         JOptionPane.showMessageDialog(null, "Please setup the VisIt Installation Path! \n (Goto Tools --> Preferences --> Tools)",
                 "Warning",
                 JOptionPane.WARNING_MESSAGE);
         this.setCursor(Cursor.getDefaultCursor());
         return;
      }

      //set up visit things
      cmtData.setVisItFile(visitFilePathTextField.getText());

      // Set up the viewer with a random number in the range 5600-65000
      visitAction = new VisitAction(cmtData);
      // The viewer is given a fresh random port from generateRandomNumber on every press. The
      // VisitAction created here replaces any earlier one, and the plot and launch radio handlers
      // use it.
      visitAction.setupViewer(generateRandomNumber());


      Set<String> keys = null;
      // Set the preferred size, else the box width changes
      visitPlotComboBox.setPreferredSize(new Dimension(120, 18));
      visitPlotComboBox.setLightWeightPopupEnabled(true);

      try {
         // getPlots is read after setupViewer. If it returns null, keySet throws, and the catch
         // prints the message to standard error and leaves the boxes as they were.
         keys = visitAction.getPlots().keySet();

         // check to add the keys to combo
         if (!(visitPlotComboBox.getItemCount() == keys.size()) && !keys.equals(null)) {
            // Keys are appended only when the box's item count differs from the number of plot
            // names. For example, three stored items and three keys add nothing.
            for (String key : keys) {
               visitPlotComboBox.addItem(key);
            }
         }
         // setPlotVariable fills the variable list for whichever plot is now selected and stores
         // both choices.
         setPlotVariable();

      } catch (NullPointerException ne) {
         System.err.println("Exception occured while fetching the plots: \n" + ne);
      }
      this.setCursor(Cursor.getDefaultCursor());
   }//GEN-LAST:event_setUpVisitViewerButtonActionPerformed

   private void OpenVisitFileButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_OpenVisitFileButtonActionPerformed
      // The chooser starts at the working directory with the field's current text and lists files
      // only. Its result is written straight into the path field.
      String visitFile = cmtAction.getFilePath(cmtData, cmtData.getWorkingDirectory(),
              this, VFSJFileChooser.SELECTION_MODE.FILES_ONLY, visitFilePathTextField.getText());
      visitFilePathTextField.setText(visitFile);
   }//GEN-LAST:event_OpenVisitFileButtonActionPerformed

   private void visitPlotComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_visitPlotComboBoxActionPerformed
      // Based on the selected plot name, update the combo box choice
      setPlotVariable();
   }//GEN-LAST:event_visitPlotComboBoxActionPerformed

   private void cConsoleScrollPaneMouseClicked(MouseEvent evt) {//GEN-FIRST:event_cConsoleScrollPaneMouseClicked
      // Either the right button in the modifiers or the platform's popup trigger opens the menu at
      // the click point.
      int mod = evt.getModifiers();
      if (((InputEvent.BUTTON3_MASK & mod) > 0) || evt.isPopupTrigger()) {
         // Show a pop up for clearing the console
         consolePopupMenu.show(cConsoleScrollPane, evt.getX(), evt.getY());
      }
   }//GEN-LAST:event_cConsoleScrollPaneMouseClicked

   private void launchVisitButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_launchVisitButtonActionPerformed

      // Runs the file named "visit" under the local install path through CMTRuntimeCommand.start.
      // The path is not checked here.
      new CMTRuntimeCommand(this.cmtData, this.cmtData.getVisitInstallPath() + "/visit").start();
   }//GEN-LAST:event_launchVisitButtonActionPerformed

   /**
    * This is the same preferences dialog as the File menu item, opened from the viewer setup
    * panel.
    */
   private void visitEditSetupButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_visitEditSetupButtonActionPerformed
      // Open the preference dialog
      new PreferenceDialog(global, cmtData, appContainer).showPreferencesDialog(cmtData);
   }//GEN-LAST:event_visitEditSetupButtonActionPerformed

   private void launchLocalVisitRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_launchLocalVisitRadioButtonActionPerformed

      // Warns on "Not Set" or an empty path but keeps the selection. The remote radio handler does
      // the same for the remote path.
      if (cmtData.getVisitInstallPath().equals("Not Set") || cmtData.getVisitInstallPath().equals("")) {
         JOptionPane.showMessageDialog(this, "Local VisIt path is not set properly!");
      }

   }//GEN-LAST:event_launchLocalVisitRadioButtonActionPerformed

   private void launchRemoteVisitRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_launchRemoteVisitRadioButtonActionPerformed

      // Same test as the local handler, applied to the remote path.
      if (cmtData.getRemoteVisitPath().equals("Not Set") || cmtData.getRemoteVisitPath().equals("")) {
         JOptionPane.showMessageDialog(this, "Remote VisIt path is not set properly!");
      }

   }//GEN-LAST:event_launchRemoteVisitRadioButtonActionPerformed

   private void visitHostProfilesMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_visitHostProfilesMenuItemActionPerformed
      // Open the guide in a new Dialog window
      HelpDialog guide = new HelpDialog(new Frame(),
              "http://csdms.zalnero.edu/help/cmt_helpfiles/VisItHostProfilesHelp.html",
              "VisIt: Host Profiles");
      guide.show();
   }//GEN-LAST:event_visitHostProfilesMenuItemActionPerformed

   private void editMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editMenuActionPerformed
   }//GEN-LAST:event_editMenuActionPerformed

   /**
    * Enables save, delete and clear arena when the component registry has entries, and disables
    * them otherwise. saveAsMenuItem sits in the File menu but is switched here too.
    */
   private void editMenuMouseEntered(MouseEvent evt) {//GEN-FIRST:event_editMenuMouseEntered

      // Enable or disable the menu if arena is empty
      if (!global.getComponentRegistry().isEmpty()) {
         saveAsMenuItem.setEnabled(true);
         deleteMenuItem.setEnabled(true);
         clearArenaMenuItem.setEnabled(true);
      } else {
         saveAsMenuItem.setEnabled(false);
         deleteMenuItem.setEnabled(false);
         clearArenaMenuItem.setEnabled(false);
      }

   }//GEN-LAST:event_editMenuMouseEntered

   private void addProjectButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addProjectButtonActionPerformed
      // The toolbar open-project button runs the full change-project flow, prompts included.
      changeProjectMenuItemActionPerformed(evt);
   }//GEN-LAST:event_addProjectButtonActionPerformed

   private void importBldButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_importBldButtonActionPerformed
      // The toolbar import button runs the prewired-open handler.
      openPrewiredBldMenuItemActionPerformed(evt);
   }//GEN-LAST:event_importBldButtonActionPerformed

   private void saveConfigurationButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveConfigurationButtonActionPerformed
      // The toolbar save button runs the File menu save handler.
      saveAsMenuItemActionPerformed(evt);
   }//GEN-LAST:event_saveConfigurationButtonActionPerformed

   private void clearArenaButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearArenaButtonActionPerformed
      // Same call as the Clear Arena menu item.
      actionsPanel.clearArena();
   }//GEN-LAST:event_clearArenaButtonActionPerformed

   /**
    * Stores the plot and variable, then opens the viewer GUI with false. When the variable box has
    * no selection, getSelectedItem returns null and calling equals on it throws. That exception,
    * and a visitAction still null because setup never ran, both land in the catch and show the
    * warning.
    */
   private void plotRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_plotRadioButtonActionPerformed

      // check to see that every field is entered
      try {
         // Any exception in this block, not only NullPointerException, ends in the same warning
         // and is printed to standard output.
         if (visitFilePathTextField.getText().equals("") || visitPlotVariableComboBox.getSelectedItem().equals(null)) {
            JOptionPane.showMessageDialog(null, "All fields must be filled!", "Warning",
                    JOptionPane.WARNING_MESSAGE);
         } else {
            cmtData.setVisitPlotName((String) visitPlotComboBox.getSelectedItem());
            cmtData.setVisitPlotVariable((String) visitPlotVariableComboBox.getSelectedItem());

            //launch the visit GUI
            visitAction.openGUI(cmtData, false);
         }
      } catch (Exception ne) {
         JOptionPane.showMessageDialog(null, "All fields must be selected, see log for details!", "Warning",
                 JOptionPane.WARNING_MESSAGE);
         System.out.println(ne);
      }
   }//GEN-LAST:event_plotRadioButtonActionPerformed

   /**
    * Same checks and stored values as plotRadioButtonActionPerformed, but it passes true to
    * openGUI instead of false.
    */
   private void launchRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_launchRadioButtonActionPerformed
      try {
         if (visitFilePathTextField.getText().equals("") || visitPlotVariableComboBox.getSelectedItem().equals(null)) {
            JOptionPane.showMessageDialog(null, "All fields must be filled!", "Warning",
                    JOptionPane.WARNING_MESSAGE);
         } else {
            cmtData.setVisitPlotName((String) visitPlotComboBox.getSelectedItem());
            cmtData.setVisitPlotVariable((String) visitPlotVariableComboBox.getSelectedItem());
            //launch the visit GUI
            visitAction.openGUI(cmtData, true);

         }
      } catch (Exception ne) {
         JOptionPane.showMessageDialog(null, "All fields must be selected, see log for details!", "Warning",
                 JOptionPane.WARNING_MESSAGE);
         System.out.println(ne);
      }
   }//GEN-LAST:event_launchRadioButtonActionPerformed

   /**
    * Builds one ssh command string from the stored host and user and runs it in a new xterm
    * through -e. The array form passes the whole string as one argument after -e. A failure to
    * start is only printed.
    */
   private void terminalButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_terminalButtonActionPerformed
      // Open a terminal with an ssh session to the host
      String myScript = "ssh " + cmtData.getHost() + " -l " + cmtData.getUsername();
      Runtime r = Runtime.getRuntime();
      try {
         // When the OS name starts with "Mac", a fixed xterm path is used. Elsewhere, xterm is
         // found on the PATH.
         if (cmtData.getOS().startsWith("Mac")) {
            String[] cmdArray = {"/usr/X11/bin/xterm", "-e", myScript};
            r.exec(cmdArray);
         } else {
            String[] cmdArray = {"xterm", "-e", myScript};
            r.exec(cmdArray);
         }
      } catch (IOException ex) {
         ex.printStackTrace();
      }

   }//GEN-LAST:event_terminalButtonActionPerformed

   private void terminalMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_terminalMenuItemActionPerformed
      terminalButtonActionPerformed(evt);
   }//GEN-LAST:event_terminalMenuItemActionPerformed

   /**
    * OK deletes the preferences file and ends the JVM with status 0. Cancel, or closing the
    * dialog, changes nothing.
    */
   private void resetMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_resetMenuItemActionPerformed
      // Prompting the user before deleting the files
      int result = JOptionPane.showConfirmDialog(this, "All preferences will be reset. CMT exiting. Please restart to continue", "alert",
              JOptionPane.OK_CANCEL_OPTION);

      // The file path is the local folder string followed directly by the file name, with no
      // separator added here.
      if (result == JOptionPane.OK_OPTION) {
         // Delete the preferences file
         this.cmtData.getCMTAction().deleteFiles(new File(this.cmtData.getLocalCMTFolder() + this.cmtData.getPreferencesFileName()));
         //Exit
         System.exit(0);
      }
   }//GEN-LAST:event_resetMenuItemActionPerformed
   // Variables declaration - do not modify//GEN-BEGIN:variables
   private JButton OpenVisitFileButton;
   private JMenuItem aboutCMTMenuItem;
   private JMenuItem aboutCSDMSMenuItem;
   private JMenuItem aboutVisitMenuItem;
   private JButton addProjectButton;
   private JScrollPane arenaScrollPane;
   private JSplitPane arenaSplitPane;
   private JMenuItem bugMenuItem;
   private JScrollPane cConsoleScrollPane;
   private JMenuItem changeProjectMenuItem;
   private JButton clearArenaButton;
   private JMenuItem clearArenaMenuItem;
   private JMenuItem clearConsoleMenuItem;
   private JMenuItem clearConsolePopupMenuItem;
   private JScrollPane cmtIntroScrollPane;
   private JScrollPane componentsPaletteScrollPane;
   private JMenuItem connectionStatusMenuItem;
   private JPopupMenu consolePopupMenu;
   private JTabbedPane consoleTabbedPane;
   private JMenuItem deleteMenuItem;
   private JScrollPane driverPaletteScrollPane;
   private JMenu editMenu;
   private JMenuItem exampleGuideMenuItem;
   private JButton exitButton;
   private JMenuItem generalGuideMenuItem;
   private JLabel getVisitFileLabel1;
   private JMenu guideMenu;
   private JButton importBldButton;
   private JLabel jLabel1;
   private JLabel jLabel3;
   private JLabel jLabel4;
   private JLabel jLabel5;
   private JLabel jLabel6;
   private JLabel jLabel7;
   private JLabel jLabel8;
   private JLabel jLabel9;
   private JMenu jMenu2;
   private JMenu jMenu3;
   private JScrollPane jScrollPane1;
   private JSeparator jSeparator1;
   private JSeparator jSeparator2;
   private JSeparator jSeparator3;
   private JPopupMenu.Separator jSeparator4;
   private JPopupMenu.Separator jSeparator5;
   private JSeparator jSeparator6;
   private JSeparator jSeparator7;
   private JSeparator jSeparator8;
   private JTextArea jTextArea1;
   private JScrollPane jobStatusScrollPane;
   private JRadioButton launchLocalVisitRadioButton;
   private JRadioButton launchRadioButton;
   private JRadioButton launchRemoteVisitRadioButton;
   private JButton launchVisitButton;
   private JTextField localVisitTextField;
   private JSplitPane mainSplitPane;
   private JPanel mainToolbarPanel;
   private JMenuBar menuBar;
   private JMenuItem openMenuItem;
   private JMenuItem openPrewiredBldMenuItem;
   private JButton openRemoteButton;
   private JSplitPane paletteSplitPane;
   private JLabel plotLabel;
   private JRadioButton plotRadioButton;
   private JMenuItem preferencesMenuItem;
   /**
    * Enabled by initialiseCMTProject or loadProject when the project has example help.
    */
   private JMenuItem projectExampleMenuItem;
   private JMenu projectMenu;
   private JButton refreshButton;
   private JMenuItem refreshMenuItem;
   private JMenuItem remoteFileTransferMenuItem;
   private JTextField remoteVisitTextField;
   private JMenuItem resetMenuItem;
   private JMenuItem saveAsMenuItem;
   private JButton saveConfigurationButton;
   private JMenuItem saveConsoleOutputMenuItem;
   private JButton setUpVisitViewerButton;
   private JCheckBoxMenuItem showConsoleCheckBoxMenuItem;
   private JCheckBoxMenuItem showToolbarCheckBoxMenuItem;
   private JMenuItem stepToRunModelMenuItem;
   /**
    * Switched only through configureBuilderStopButton.
    */
   private JButton stopRunButton;
   private JMenuItem stopRunMenuItem;
   private JButton terminalButton;
   private JMenuItem terminalMenuItem;
   private JMenu toolsMenu;
   private JMenu viewMenu;
   private ButtonGroup visitButtonGroup;
   private JButton visitEditSetupButton;
   private JTextField visitFilePathTextField;
   private JMenuItem visitHostProfilesMenuItem;
   private JMenuItem visitMenuItem;
   private JMenuItem visitMovieMenuItem;
   private JPanel visitPanel;
   /**
    * Holds the plot names from visitAction's plot map. Its action listener refills the variable
    * box.
    */
   private JComboBox visitPlotComboBox;
   private ButtonGroup visitPlotOptionbuttonGroup;
   /**
    * Holds the variables of the selected plot and is refilled by setPlotVariable on every plot
    * change.
    */
   private JComboBox visitPlotVariableComboBox;
   private JScrollPane visitScrollPane;
   private JPanel visitSetupPanel;
   private JMenuItem visitTutorialMenuItem;
   /**
    * The tab listener and setVisitPath enable or disable every child of this panel and of
    * visitlaunchPanel together.
    */
   private JPanel visitValuesPanel;
   private JPanel visitlaunchPanel;
   private JRadioButton wiredRadioButton;
   private JCheckBoxMenuItem wirelessCheckBoxMenuItem;
   private JRadioButton wirelessRadioButton;
   private ButtonGroup wirelessSelectionButtonGroup;
   private JScrollPane workAreaScrollPane;
   /**
    * Tab indices are 0 for the workspace, 1 for viewer setup, 2 for job status and 3 for intro.
    * Two change listeners watch it.
    */
   private JTabbedPane workAreaTabbedPane;
   /**
    * Watched by a document listener that sets valueChanged on any edit, including setText.
    */
   private JTextField workingDirectoryTextField;
   private JPanel workingDirectoryToolbarPanel;
   // End of variables declaration//GEN-END:variables

   /**
    * A method to set the wireless mode and to change the appropriate settings.
    */
   public void setWirelessmode(boolean isWireless) {

      // Applies one mode everywhere: cmtData's wireless flag, GlobalData's wired flag,
      // instance-wireless flag and wire color, a repaint of the arena once it exists, and the View
      // check box and toolbar radio. Setting a selection in code fires no action event, so the
      // handlers that call this method are not re-entered.
      if (isWireless) {
         // Change the cmt data settings
         cmtData.setWireless(true);
         global.setWiredMode(false);

         // Change the global settings
         global.setWiredMode(false);
         // Wireless mode uses white wires and sets the instance-wireless flag on GlobalData.
         global.setInstanceWirelessMode(true);
         global.setWireColor(Color.white);

         // arena is null until initialiseCMTProject, so a mode change before then only updates the
         // flags and the widgets.
         if (arena != null) {
            arena.repaint();
         }

         // Enable the GUI settings
         this.wirelessCheckBoxMenuItem.setSelected(true);
         // Selecting wirelessRadioButton clears wiredRadioButton through their shared ButtonGroup.
         this.wirelessRadioButton.setSelected(true);
      } else {

         // Change the cmt data settings
         cmtData.setWireless(false);
         global.setWiredMode(true);

         // Change the global settings
         global.setWiredMode(true);
         global.setInstanceWirelessMode(false);
         global.setWireColor(Color.red);

         if (arena != null) {
            arena.repaint();
         }

         //Change the GUI settings
         this.wirelessCheckBoxMenuItem.setSelected(false);
         // Selecting wiredRadioButton clears wirelessRadioButton through their shared ButtonGroup.
         this.wiredRadioButton.setSelected(true);
      }
   }

   // Method to configure the correct state of buttons based on the state
   public void configureBuilderSettings(boolean enable) {
      // Switches the toolbar save and clear-arena buttons and the File menu save item together.
      // The Edit menu's delete and clear items are not touched here and follow
      // editMenuMouseEntered.
      saveConfigurationButton.setEnabled(enable);
      saveAsMenuItem.setEnabled(enable);
      clearArenaButton.setEnabled(enable);
   }

   // Method to configure the correct state of stop button
   public void configureBuilderStopButton(boolean enable) {
      // The only place the stop button's enabled state changes after initComponents.
      stopRunButton.setEnabled(enable);
   }

   /**
    * Generate the number for the VisIt host
    * @return a number between 5600 and 65000
    */
   public int generateRandomNumber() {
      // Picks a port for the viewer from 5600 to 65000 inclusive. A new Random is created on each
      // call.
      int aStart = 5600;
      int aEnd = 65000;
      // get the range
      Random aRandom = new Random();
      long range = (long) aEnd - (long) aStart + 1;

      // compute a fraction of the range, 0 <= frac < range
      long fraction = (long) (range * aRandom.nextDouble());
      // range is 65000 - 5600 + 1 = 59401, and fraction lies between 0 and 59400, so the result
      // lies between 5600 and 65000. A nextDouble of 0.5 gives 29700 + 5600 = 35300. Working in
      // long keeps the product exact before the casts.
      return (int) (fraction + aStart);
   }

   /**
    * This method is to show the properly for the JSplit Pane
    * @param paletteDivider - Controls the palette and driver dividers
    * @param arenaDivider - Controls the arena and console dividers
    */
   public void setHorizontalDividerLocation(int paletteDivider, int arenaDivider) {
      // Set the divider
      arenaSplitPane.setDividerLocation(arenaDivider);
      // Both values are pixel offsets from the top of their vertical split. arenaDivider sets the
      // height the arena gets above the console, and paletteDivider sets the height the driver
      // panel gets above the component palette.
      paletteSplitPane.setDividerLocation(paletteDivider);

   }
}
