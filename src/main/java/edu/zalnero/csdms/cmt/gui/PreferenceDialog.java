/*
 * Shows a tabbed dialog that edits the settings held in a CMTData object and writes them out
 * through its preferences config when OK or Reset is pressed. The constructor builds every widget
 * from cmtData's current values and only then attaches the document listeners, so values filled in
 * at start-up are not counted as user edits. Most handlers write their value straight into
 * cmtData, some also apply it at once to the builder window, and then they set valueChanged.
 * applyChanges saves only when that flag is set, and it first runs the VisIt version check when a
 * VisIt path was edited. Cancel disposes the dialog without saving, while OK and Reset hide it.
 */
package edu.zalnero.csdms.cmt.gui;

import com.jcraft.jsch.JSchException;

import edu.zalnero.csdms.cmt.action.CMTAction;
import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.job.QsubJobSubmissionDialog;
import edu.zalnero.csdms.cmt.utils.CMTRuntimeCommand;
import edu.zalnero.csdms.cmt.utils.ReadDefaultsXML;
import edu.zalnero.csdms.cmt.utils.TripleDES;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.googlecode.vfsjfilechooser2.VFSJFileChooser;

/**
 * Dialog to allow user to edit and save program preferences.
 */
public class PreferenceDialog extends JDialog {

    /**
     * After construction this is read only by the wireless-mode handler, which sets the mode on
     * its builder; the other builder calls go through cmtData or cmtData's global data.
     */
    private GlobalData global;
    /**
     * The window the dialog is centred on and the owner handed to FontDialog; the JDialog's own
     * owner frame comes from global's CMTData instead.
     */
    private JFrame parent;
    /**
     * Taken from cmtData once, in the constructor, and kept even if showPreferencesDialog later
     * swaps cmtData; it supplies the remote file choosers, the working-directory check and the
     * font refresh of the builder.
     */
    private CMTAction cmtAction;
    /**
     * Set by the edit handlers and read only by applyChanges: while it stays false, OK just hides
     * the dialog and no preferences are written.
     */
    private boolean valueChanged = false;
    /**
     * oldColor holds the background in effect before the latest chooser change, so
     * updateBackgroundColor can find the components still painted with it; newColor is the colour
     * just picked.
     */
    private Color oldColor, newColor;
    /**
     * Set only by edits to the local or remote VisIt path; it makes applyChanges run
     * checkVisitVersion before saving. Nothing shown clears it, so later OK presses on the same
     * dialog repeat the check.
     */
    private boolean visitPathUpdated = false;
    /**
     * The settings object the widgets are filled from and the handlers write into; protected, so
     * subclasses in the package or elsewhere can reach it.
     */
    protected CMTData cmtData;

    /**
     * Creates new form 'PreferenceDialog'.
     * @param remoteData
     * @param parent
     * @param global
     */
    public PreferenceDialog(GlobalData global, CMTData remoteData, JFrame parent) {
        // The dialog's owner frame is looked up through global, not taken from remoteData or from
        // the parent argument, which is used only for placement and the font dialogs.
        super(global.getCmtData().getParentFrame());
        // cmtData must be set before initComponents runs, because the generated code reads
        // colours, icons, fonts and initial texts from it; without it the first of those reads
        // would hit a null reference.
        cmtData = remoteData;
        this.global = global;
        this.parent = parent;
        // The action helper is fetched from the data object once and reused by every chooser and
        // font handler below.
        cmtAction = cmtData.getCMTAction();
        toFront();
        cmtData = remoteData;
        // Widgets are created and filled from cmtData here, before any document listener exists,
        // so their initial text does not set valueChanged.
        initComponents(); //automatically build gui
        // Must follow initComponents: it attaches listeners to, hides and fills widgets that only
        // exist once the generated code has run.
        initialiseComponents();
        // Centring happens after pack, which initComponents calls last, so the final dialog size
        // is known when it is placed over parent.
        setLocationRelativeTo(parent);
        setBackground(cmtData.getBackgroundColor());
    }

    /**
     * Show dialog from parent window.
     * @param cmtData
     */
    public void showPreferencesDialog(CMTData cmtData) {

        // Handlers and applyChanges work on this object from now on, but the widgets keep the
        // values read at construction; nothing here refills them from the new object.
        this.cmtData = cmtData;
        this.setVisible(true);
    }

    /**
     * additional initialistion.
     */
    private void initialiseComponents() {

        // setPreferences runs before addDocumentListenersToTextFields below, so its setText calls
        // neither set valueChanged nor visitPathUpdated and so trigger no save or version check.
        if (cmtData.isPreferences()) {
            setPreferences(cmtData);
        }

        // The scroll pane itself was coloured in initComponents, but its viewport paints its own
        // background, so it is given the theme colour here as well.
        preferenceScrollPane.getViewport().setBackground(cmtData.getBackgroundColor());

        // Read-only: this field changes only through projectPathOpenRemoteButton's remote chooser,
        // whose setText then fires the document listener added next.
        mainProjectFilePathTextField.setEditable(false);

        // Attached last among the text setup so that all programmatic filling above is finished;
        // from here on every change to the four path fields counts as an edit.
        addDocumentListenersToTextFields();

        // The chooser already holds the current background, set in initComponents before this
        // listener existed, so that first setColor is not handled; every later pick recolours the
        // application live.
        ColorSelectionModel model = themeColorChooser.getSelectionModel();
        model.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                setCMTBackgroundColor(evt);
            }
        });
        // Users whose name is not in the CSDMS user list lose the project, VisIt and general
        // panels of the advanced tab; the tab itself stays and shows only the warning label.
        if (!cmtData.getCsdmsUserList().contains(cmtData.getUsername())) {
            advVisitPanel.setVisible(false);
            advProjectPanel.setVisible(false);
            generalPanel.setVisible(false);
            adminWarningLabel.setVisible(true);
        } else {
            adminWarningLabel.setVisible(false);
        }

        /*
         * add the JPBS dialog to tab container
         */
        QsubJobSubmissionDialog dialog = new QsubJobSubmissionDialog(cmtData.getParentFrame(), true, cmtData);
        // The job submission dialog is built on cmtData's parent frame and stored on cmtData; only
        // its panel is shown, placed inside the PBS tab's scroll pane.
        cmtData.setJobSubmissionDialog(dialog);
        pbsScrollPane.setViewportView(dialog.getJobSubmissionPanel());


    }

    /**
     * Ties four path fields to cmtData: any insert, removal or change in their documents writes
     * the field's whole text at once, so each keystroke updates cmtData and sets valueChanged.
     * setText on a JTextField can fire both a removal and an insertion; each call just rewrites
     * the same value, so the repeat is harmless.
     */
    private void addDocumentListenersToTextFields() {
        workingDirectoryTextField.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                // Reuses the focus-lost handler with a null event, which that handler never reads;
                // besides cmtData it also pushes the directory to the builder on every keystroke.
                workingDirectoryTextFieldFocusLost(null);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                workingDirectoryTextFieldFocusLost(null);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                workingDirectoryTextFieldFocusLost(null);
            }
        });

        // Edits here also set visitPathUpdated, so the next OK runs checkVisitVersion on the new
        // local path.
        visitInstallPathTextField.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                setVisitInstallPath();
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                setVisitInstallPath();
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                setVisitInstallPath();
            }
        });

        // Since this field is not editable, this listener only fires for programmatic setText,
        // such as the one after the remote directory chooser.
        mainProjectFilePathTextField.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                setMainProjectFilePath();
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                setMainProjectFilePath();
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                setMainProjectFilePath();
            }
        });


        // Like the local VisIt field, edits here set visitPathUpdated, so a changed remote path
        // also leads to the version comparison on OK.
        remoteVisitPathTextField.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                setRemoteVisitPath();
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                setRemoteVisitPath();
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                setRemoteVisitPath();
            }
        });

    }

    /**
     * Has the same effect as visitInstallPathTextFieldFocusLost; this copy runs from the document
     * listener on each edit instead of on focus loss.
     */
    private void setVisitInstallPath() {
        valueChanged = true;
        visitPathUpdated = true;
        cmtData.setVisitInstallPath(visitInstallPathTextField.getText());
    }

    /**
     * Called only by the document listener; setting valueChanged here means a path chosen remotely
     * is saved on OK.
     */
    private void setMainProjectFilePath() {
        valueChanged = true;
        cmtData.setMainProjectFilePath(mainProjectFilePathTextField.getText());
    }

    /**
     * vistPathRemoteButtonActionPerformed both sets the field text and calls
     * cmtData.setRemoteVisitPath itself, so after a chooser pick the path is written twice with
     * the same value.
     */
    private void setRemoteVisitPath() {
        valueChanged = true;
        visitPathUpdated = true;
        cmtData.setRemoteVisitPath(remoteVisitPathTextField.getText());
    }

    /**
     * Reads the local and remote VisIt versions and warns if they differ.
     */
    private void checkVisitVersion() {
        // Called only from applyChanges when visitPathUpdated is set. Only a JSchException is
        // caught and logged; if the remote call throws it, the remote version, the comparison and
        // the builder update are all skipped for that run.
        try {
            // The test uses the text field while the local command uses cmtData's stored path; the
            // document listener keeps the two equal, so both name the same directory.
            File file = new File(visitInstallPathTextField.getText());
            // For a directory, "<path>/visit -version" is run locally and all non-digits are
            // stripped, so output containing 2.4.2 becomes "242" before the dots are put back
            // below.
            if (file.isDirectory()) {
                //check local visit
                String versionDigits = new CMTRuntimeCommand().executeCommand(cmtData, cmtData.getVisitInstallPath() + "/visit -version").replaceAll("\\D", "");

                // Starts empty so that, when the command printed no digits, nothing is appended
                // and the version field is cleared.
                String version = "";
                // Every non-digit was removed above, so versionDigits never contains a dot and this branch
                // always runs. It puts a dot after each digit, turning "242" into "2.4.2.", so
                // each digit becomes its own segment.
                if (!versionDigits.contains(".")) {
                    for (char c : versionDigits.toCharArray()) {
                        version += (c + ".");
                    }
                }
                // Drops the trailing dot, e.g. "2.4.2." becomes "2.4.2". With no digits, version
                // is still empty and the guard skips the substring, which would otherwise be
                // substring(0, -1).
                if (version.length() > 0) {
                    version = version.substring(0, version.length() - 1);
                }
                // The dotted form is only for display in the read-only version field on the main
                // tab.
                visitVersionTextField.setText(version);
                // The stored local version is the bare digit string, such as "242", not the dotted
                // text shown, so it compares like for like with the remote digits read below.
                cmtData.setVisitVersion(versionDigits);
                // The remote binary is looked for under bin below the remote path, e.g. a remote
                // path of /opt/visit gives "/opt/visit/bin/visit -version".
                String command = remoteVisitPathTextField.getText() + "/bin/visit -version";

                // Runs the command over the session and port held in cmtData and strips non-digits
                // exactly as for the local output.
                versionDigits = cmtData.getRemoteAction().getReturnValue(cmtData.getSession(), cmtData.getRemotePort(), command, "E").replaceAll("\\D", "");
                cmtData.setRemoteVisitVersion(versionDigits);

                // Compares digit strings only: "242" against "242" passes silently, while "242"
                // against "250" shows the warning. The warning does not stop the save that follows
                // in applyChanges.
                if (!(cmtData.getRemoteVisitVersion()).equals(cmtData.getVisitVersion())) {
                    JOptionPane.showMessageDialog(this, "Remote (" + cmtData.getRemoteVisitVersion() + ") and local visIt version should be the same to run VisIt remotely!");
                }
            } else {
                // Only cmtData's path becomes "Not Set"; the text field keeps what was typed.
                // Because this runs before the save in applyChanges, "Not Set" is the value
                // written to the preferences.
                JOptionPane.showMessageDialog(this, "VisIt is not set up properly!");
                cmtData.setVisitInstallPath("Not Set");
            }
            // Runs in both branches, so the builder receives either the checked directory or "Not
            // Set".
            cmtData.getBuilder().setVisitPath(cmtData);
        } catch (JSchException ex) {
            Logger.getLogger(PreferenceDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the
     * form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    //GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created first and configured afterwards, so the configuration and layout
        // code below can refer to any of them regardless of order.
        animationEffectbuttonGroup = new javax.swing.ButtonGroup();
        preferenceScrollPane = new javax.swing.JScrollPane();
        preferenceTabbedPane = new javax.swing.JTabbedPane();
        preferencesMainScrollPane = new javax.swing.JScrollPane();
        preferencesMainPanel = new javax.swing.JPanel();
        projectPathLabel1 = new javax.swing.JLabel();
        workingDirectoryTextField = new javax.swing.JTextField();
        openWorkingDirectoryButton = new javax.swing.JButton();
        BrowseButton = new javax.swing.JButton();
        visitInstallPathTextField = new javax.swing.JTextField();
        visitPathLabel = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        visitVersionTextField = new javax.swing.JTextField();
        estruntimeToolTipLabel = new javax.swing.JLabel();
        optionsScrollPane = new javax.swing.JScrollPane();
        optionsPanel = new javax.swing.JPanel();
        removeClassNameFromPaletteCheckBox = new javax.swing.JCheckBox();
        deleteLogCheckBox = new javax.swing.JCheckBox();
        showToolbarCheckBox = new javax.swing.JCheckBox();
        wirelessmodeCheckBox = new javax.swing.JCheckBox();
        showAnimationRadioButton = new javax.swing.JRadioButton();
        removeAnimationRadioButton = new javax.swing.JRadioButton();
        redGreenButtonSelectionCheckBox = new javax.swing.JCheckBox();
        looknfeelScrollPane = new javax.swing.JScrollPane();
        looknfeelPanel = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        fontChooserButton = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        themeColorChooser = new javax.swing.JColorChooser();
        jLabel12 = new javax.swing.JLabel();
        fixedwidthfontChooserButton = new javax.swing.JButton();
        fwTextField = new javax.swing.JTextField();
        stdTextField = new javax.swing.JTextField();
        pbsScrollPane = new javax.swing.JScrollPane();
        advancedScrollPane = new javax.swing.JScrollPane();
        advancedPanel = new javax.swing.JPanel();
        advProjectPanel = new javax.swing.JPanel();
        projectListXMLLabel = new javax.swing.JLabel();
        mainProjectListXmlNameTextField = new javax.swing.JTextField();
        mainProjectFilePathTextField = new javax.swing.JTextField();
        projectPathLabel = new javax.swing.JLabel();
        projectPathOpenRemoteButton = new javax.swing.JButton();
        projectListXMLOpenRemoteButton = new javax.swing.JButton();
        advVisitPanel = new javax.swing.JPanel();
        visitPathLabel1 = new javax.swing.JLabel();
        remoteVisitPathTextField = new javax.swing.JTextField();
        vistPathRemoteButton = new javax.swing.JButton();
        generalPanel = new javax.swing.JPanel();
        autoLoginCheckBox = new javax.swing.JCheckBox();
        debuggingCheckCheckBox = new javax.swing.JCheckBox();
        adminWarningLabel = new javax.swing.JLabel();
        okMainButton = new javax.swing.JButton();
        lookNfeelCancelButton = new javax.swing.JButton();
        resetButton = new javax.swing.JButton();

        // All backgrounds below are read from cmtData once; later theme changes reach these
        // widgets through updateBackgroundColor rather than by running this code again.
        setBackground(cmtData.getBackgroundColor());
        setName("Form"); // NOI18N

        preferenceScrollPane.setBackground(cmtData.getBackgroundColor());
        preferenceScrollPane.setName("preferenceScrollPane"); // NOI18N
        preferenceScrollPane.setPreferredSize(new java.awt.Dimension(665, 450));

        preferenceTabbedPane.setBackground(cmtData.getBackgroundColor());
        preferenceTabbedPane.setAutoscrolls(true);
        preferenceTabbedPane.setName("preferenceTabbedPane"); // NOI18N
        preferenceTabbedPane.setPreferredSize(new java.awt.Dimension(400, 300));

        preferencesMainScrollPane.setBackground(cmtData.getBackgroundColor());
        preferencesMainScrollPane.setBorder(null);
        preferencesMainScrollPane.setName("preferencesMainScrollPane"); // NOI18N

        preferencesMainPanel.setBackground(cmtData.getBackgroundColor());
        preferencesMainPanel.setName("preferencesMainPanel"); // NOI18N
        preferencesMainPanel.setPreferredSize(new java.awt.Dimension(428, 191));

        projectPathLabel1.setBackground(cmtData.getBackgroundColor());
        // Label texts, tooltips, tab titles and one font are looked up by key in this class's
        // resource map within the CMTApp application context.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).getContext().getResourceMap(PreferenceDialog.class);
        projectPathLabel1.setText(resourceMap.getString("projectPathLabel1.text")); // NOI18N
        projectPathLabel1.setName("projectPathLabel1"); // NOI18N

        // Filled while no document listener exists, so this initial text does not count as an
        // edit; setPreferences may overwrite it with the default working directory.
        workingDirectoryTextField.setText(cmtData.getWorkingDirectory());
        workingDirectoryTextField.setName("workingDirectoryTextField"); // NOI18N
        workingDirectoryTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                workingDirectoryTextFieldActionPerformed(evt);
            }
        });
        // Leaving the field writes its text to cmtData and the builder; the document listener
        // added later does the same on each keystroke.
        workingDirectoryTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                workingDirectoryTextFieldFocusLost(evt);
            }
        });
        // Only Enter is acted on: the typed path is passed through the working-directory check and
        // written back.
        workingDirectoryTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                workingDirectoryTextFieldKeyPressed(evt);
            }
        });

        openWorkingDirectoryButton.setIcon(cmtData.getCmtIcons().getOpen16Icon());
        openWorkingDirectoryButton.setName("openWorkingDirectoryButton"); // NOI18N
        openWorkingDirectoryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openWorkingDirectoryButtonActionPerformed(evt);
            }
        });

        BrowseButton.setIcon(cmtData.getCmtIcons().getOpen16Icon());
        BrowseButton.setText(resourceMap.getString("BrowseButton.text")); // NOI18N
        BrowseButton.setName("BrowseButton"); // NOI18N
        BrowseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BrowseButtonActionPerformed(evt);
            }
        });

        // The local VisIt path; its later edits drive both the document listener and the
        // focus-lost handler, each of which marks the path as updated.
        visitInstallPathTextField.setText(cmtData.getVisitInstallPath());
        visitInstallPathTextField.setName("visitInstallPathTextField"); // NOI18N
        visitInstallPathTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                visitInstallPathTextFieldActionPerformed(evt);
            }
        });
        visitInstallPathTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                visitInstallPathTextFieldFocusLost(evt);
            }
        });

        visitPathLabel.setBackground(cmtData.getBackgroundColor());
        visitPathLabel.setText(resourceMap.getString("visitPathLabel.text")); // NOI18N
        visitPathLabel.setName("visitPathLabel"); // NOI18N

        jLabel1.setBackground(cmtData.getBackgroundColor());
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel9.setBackground(cmtData.getBackgroundColor());
        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        // Not editable; it shows the resource default until checkVisitVersion writes the dotted
        // local version.
        visitVersionTextField.setEditable(false);
        visitVersionTextField.setText(resourceMap.getString("visitVersionTextField.text")); // NOI18N
        visitVersionTextField.setName("visitVersionTextField"); // NOI18N

        estruntimeToolTipLabel.setIcon(cmtData.getCmtIcons().getHelpIcon());
        estruntimeToolTipLabel.setToolTipText(resourceMap.getString("estruntimeToolTipLabel.toolTipText")); // NOI18N
        estruntimeToolTipLabel.setName("estruntimeToolTipLabel"); // NOI18N
        estruntimeToolTipLabel.setPreferredSize(new java.awt.Dimension(30, 20));

        org.jdesktop.layout.GroupLayout preferencesMainPanelLayout = new org.jdesktop.layout.GroupLayout(preferencesMainPanel);
        preferencesMainPanel.setLayout(preferencesMainPanelLayout);
        preferencesMainPanelLayout.setHorizontalGroup(
            preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(preferencesMainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(visitPathLabel)
                    .add(preferencesMainPanelLayout.createSequentialGroup()
                        .add(preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(preferencesMainPanelLayout.createSequentialGroup()
                                .add(projectPathLabel1)
                                .add(27, 27, 27)
                                .add(preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(workingDirectoryTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                                    .add(visitInstallPathTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                                    .add(jLabel1)
                                    .add(visitVersionTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 142, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                            .add(preferencesMainPanelLayout.createSequentialGroup()
                                .add(jLabel9)
                                .add(368, 368, 368)))
                        .add(18, 18, 18)
                        .add(preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                                .add(openWorkingDirectoryButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 34, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(BrowseButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 36, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(estruntimeToolTipLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE))))
                .add(76, 76, 76))
        );

        // Links the two path fields, the version field and the label to one shared width, so they
        // line up in one column.
        preferencesMainPanelLayout.linkSize(new java.awt.Component[] {jLabel1, visitInstallPathTextField, visitVersionTextField, workingDirectoryTextField}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        preferencesMainPanelLayout.setVerticalGroup(
            preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(preferencesMainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(projectPathLabel1)
                    .add(workingDirectoryTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                    .add(openWorkingDirectoryButton))
                .add(18, 18, Short.MAX_VALUE)
                .add(preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(visitPathLabel)
                        .add(visitInstallPathTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, BrowseButton))
                .add(3, 3, 3)
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(preferencesMainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                    .add(jLabel9)
                    .add(visitVersionTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(estruntimeToolTipLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(108, 108, 108))
        );

        preferencesMainPanelLayout.linkSize(new java.awt.Component[] {jLabel1, visitInstallPathTextField, visitVersionTextField, workingDirectoryTextField}, org.jdesktop.layout.GroupLayout.VERTICAL);

        preferencesMainScrollPane.setViewportView(preferencesMainPanel);

        preferenceTabbedPane.addTab(resourceMap.getString("preferencesMainScrollPane.TabConstraints.tabTitle"), preferencesMainScrollPane); // NOI18N

        optionsScrollPane.setBackground(cmtData.getBackgroundColor());
        optionsScrollPane.setBorder(null);
        optionsScrollPane.setName("optionsScrollPane"); // NOI18N

        optionsPanel.setBackground(cmtData.getBackgroundColor());
        optionsPanel.setName("optionsPanel"); // NOI18N
        optionsPanel.setPreferredSize(new java.awt.Dimension(428, 191));

        removeClassNameFromPaletteCheckBox.setBackground(cmtData.getBackgroundColor());
        removeClassNameFromPaletteCheckBox.setSelected(cmtData.isRemoveClassNamesFromPalette());
        removeClassNameFromPaletteCheckBox.setText(resourceMap.getString("removeClassNameFromPaletteCheckBox.text")); // NOI18N
        removeClassNameFromPaletteCheckBox.setName("removeClassNameFromPaletteCheckBox"); // NOI18N
        removeClassNameFromPaletteCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeClassNameFromPaletteCheckBoxActionPerformed(evt);
            }
        });

        deleteLogCheckBox.setBackground(cmtData.getBackgroundColor());
        deleteLogCheckBox.setSelected(cmtData.isDeleteLogFiles());
        deleteLogCheckBox.setText(resourceMap.getString("deleteLogCheckBox.text")); // NOI18N
        deleteLogCheckBox.setName("deleteLogCheckBox"); // NOI18N
        deleteLogCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteLogCheckBoxActionPerformed(evt);
            }
        });

        showToolbarCheckBox.setBackground(cmtData.getBackgroundColor());
        showToolbarCheckBox.setSelected(cmtData.isShowToolbar());
        showToolbarCheckBox.setText(resourceMap.getString("showToolbarCheckBox.text")); // NOI18N
        showToolbarCheckBox.setName("showToolbarCheckBox"); // NOI18N
        showToolbarCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showToolbarCheckBoxActionPerformed(evt);
            }
        });

        wirelessmodeCheckBox.setBackground(cmtData.getBackgroundColor());
        wirelessmodeCheckBox.setSelected(cmtData.isWireless());
        wirelessmodeCheckBox.setText(resourceMap.getString("wirelessmodeCheckBox.text")); // NOI18N
        wirelessmodeCheckBox.setName("wirelessmodeCheckBox"); // NOI18N
        wirelessmodeCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                wirelessmodeCheckBoxActionPerformed(evt);
            }
        });

        showAnimationRadioButton.setBackground(cmtData.getBackgroundColor());
        // Both radio buttons join one group, so selecting one clears the other; they are
        // initialised opposite to each other from the same cmtData flag.
        animationEffectbuttonGroup.add(showAnimationRadioButton);
        showAnimationRadioButton.setSelected(cmtData.isWirelessAnimationEffect());
        showAnimationRadioButton.setText(resourceMap.getString("showAnimationRadioButton.text")); // NOI18N
        // Enabled only while wireless mode is ticked; the wireless handler later toggles the same
        // enabled state on both buttons.
        showAnimationRadioButton.setEnabled(wirelessmodeCheckBox.isSelected());
        showAnimationRadioButton.setName("showAnimationRadioButton"); // NOI18N
        showAnimationRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showAnimationRadioButtonActionPerformed(evt);
            }
        });

        removeAnimationRadioButton.setBackground(cmtData.getBackgroundColor());
        animationEffectbuttonGroup.add(removeAnimationRadioButton);
        removeAnimationRadioButton.setSelected(!cmtData.isWirelessAnimationEffect());
        removeAnimationRadioButton.setText(resourceMap.getString("removeAnimationRadioButton.text")); // NOI18N
        removeAnimationRadioButton.setEnabled(wirelessmodeCheckBox.isSelected());
        removeAnimationRadioButton.setName("removeAnimationRadioButton"); // NOI18N
        removeAnimationRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeAnimationRadioButtonActionPerformed(evt);
            }
        });

        // Unlike the other check boxes here, this one is not given the theme background.
        redGreenButtonSelectionCheckBox.setSelected(cmtData.isShowRedGreenButton());
        redGreenButtonSelectionCheckBox.setText(resourceMap.getString("redGreenButtonSelectionCheckBox.text")); // NOI18N
        redGreenButtonSelectionCheckBox.setName("redGreenButtonSelectionCheckBox"); // NOI18N
        redGreenButtonSelectionCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                redGreenButtonSelectionCheckBoxActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout optionsPanelLayout = new org.jdesktop.layout.GroupLayout(optionsPanel);
        optionsPanel.setLayout(optionsPanelLayout);
        optionsPanelLayout.setHorizontalGroup(
            optionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(optionsPanelLayout.createSequentialGroup()
                .add(optionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(optionsPanelLayout.createSequentialGroup()
                        .add(49, 49, 49)
                        .add(optionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(removeClassNameFromPaletteCheckBox)
                            .add(deleteLogCheckBox)
                            .add(showToolbarCheckBox)
                            .add(wirelessmodeCheckBox)
                            .add(redGreenButtonSelectionCheckBox)))
                    .add(optionsPanelLayout.createSequentialGroup()
                        .add(114, 114, 114)
                        .add(showAnimationRadioButton)
                        .add(18, 18, 18)
                        .add(removeAnimationRadioButton)))
                .addContainerGap(159, Short.MAX_VALUE))
        );
        optionsPanelLayout.setVerticalGroup(
            optionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(optionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(removeClassNameFromPaletteCheckBox)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(deleteLogCheckBox)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(showToolbarCheckBox)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(wirelessmodeCheckBox)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(optionsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(showAnimationRadioButton)
                    .add(removeAnimationRadioButton))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(redGreenButtonSelectionCheckBox)
                .addContainerGap(83, Short.MAX_VALUE))
        );

        optionsScrollPane.setViewportView(optionsPanel);

        preferenceTabbedPane.addTab(resourceMap.getString("optionsScrollPane.TabConstraints.tabTitle"), optionsScrollPane); // NOI18N

        looknfeelScrollPane.setName("looknfeelScrollPane"); // NOI18N

        looknfeelPanel.setBackground(cmtData.getBackgroundColor());
        looknfeelPanel.setName("looknfeelPanel"); // NOI18N

        jLabel10.setBackground(cmtData.getBackgroundColor());
        jLabel10.setText(resourceMap.getString("jLabel10.text")); // NOI18N
        jLabel10.setName("jLabel10"); // NOI18N

        fontChooserButton.setText(resourceMap.getString("fontChooserButton.text")); // NOI18N
        fontChooserButton.setName("fontChooserButton"); // NOI18N
        fontChooserButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fontChooserButtonActionPerformed(evt);
            }
        });

        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setName("jLabel11"); // NOI18N

        themeColorChooser.setBackground(cmtData.getBackgroundColor());
        themeColorChooser.setAutoscrolls(true);
        // Starts at the current background, which also makes the first oldColor match the colour
        // the components are painted with.
        themeColorChooser.setColor(cmtData.getBackgroundColor());
        themeColorChooser.setName("themeColorChooser"); // NOI18N

        jLabel12.setBackground(cmtData.getBackgroundColor());
        jLabel12.setText(resourceMap.getString("jLabel12.text")); // NOI18N
        jLabel12.setName("jLabel12"); // NOI18N

        fixedwidthfontChooserButton.setText(resourceMap.getString("fixedwidthfontChooserButton.text")); // NOI18N
        fixedwidthfontChooserButton.setName("fixedwidthfontChooserButton"); // NOI18N
        fixedwidthfontChooserButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fixedwidthfontChooserButtonActionPerformed(evt);
            }
        });

        fwTextField.setEditable(false);
        // Shows the font name and point size separated by a comma, e.g. "Monospaced, 12"; the
        // fixed-width font handler rewrites it in the same form.
        fwTextField.setText(cmtData.getCmtFixedWidthFont().getFontName()+", "+cmtData.getCmtFixedWidthFont().getSize());
        fwTextField.setBorder(null);
        fwTextField.setName("fwTextField"); // NOI18N

        stdTextField.setEditable(false);
        // Same format for the GUI font; fontChooserButtonActionPerformed keeps it in step after
        // each pick.
        stdTextField.setText(cmtData.getGUIFont().getFontName()+", "+cmtData.getGUIFont().getSize());
        stdTextField.setBorder(null);
        stdTextField.setName("stdTextField"); // NOI18N

        org.jdesktop.layout.GroupLayout looknfeelPanelLayout = new org.jdesktop.layout.GroupLayout(looknfeelPanel);
        looknfeelPanel.setLayout(looknfeelPanelLayout);
        looknfeelPanelLayout.setHorizontalGroup(
            looknfeelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(looknfeelPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(looknfeelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(looknfeelPanelLayout.createSequentialGroup()
                        .add(looknfeelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel12)
                            .add(jLabel10))
                        .add(18, 18, 18)
                        .add(looknfeelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(stdTextField)
                            .add(fwTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE))
                        .add(45, 45, 45)
                        .add(looknfeelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(fontChooserButton)
                            .add(fixedwidthfontChooserButton)))
                    .add(jLabel11))
                .addContainerGap(954, Short.MAX_VALUE))
            .add(looknfeelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(looknfeelPanelLayout.createSequentialGroup()
                    .add(67, 67, 67)
                    .add(themeColorChooser, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(930, Short.MAX_VALUE)))
        );
        looknfeelPanelLayout.setVerticalGroup(
            looknfeelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(looknfeelPanelLayout.createSequentialGroup()
                .add(18, 18, 18)
                .add(looknfeelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel10)
                    .add(stdTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(fontChooserButton))
                .add(4, 4, 4)
                .add(looknfeelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel12)
                    .add(fwTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(fixedwidthfontChooserButton))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel11)
                .addContainerGap(301, Short.MAX_VALUE))
            .add(looknfeelPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, looknfeelPanelLayout.createSequentialGroup()
                    .addContainerGap(117, Short.MAX_VALUE)
                    .add(themeColorChooser, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 272, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(17, 17, 17)))
        );

        looknfeelScrollPane.setViewportView(looknfeelPanel);

        preferenceTabbedPane.addTab(resourceMap.getString("looknfeelScrollPane.TabConstraints.tabTitle"), looknfeelScrollPane); // NOI18N

        pbsScrollPane.setBackground(cmtData.getBackgroundColor());
        pbsScrollPane.setBorder(null);
        pbsScrollPane.setName("pbsScrollPane"); // NOI18N
        // The tab title is fixed text rather than a resource key; the tab's content is supplied
        // later in initialiseComponents with the job submission panel.
        preferenceTabbedPane.addTab("PBS Job", pbsScrollPane);

        advancedScrollPane.setBackground(cmtData.getBackgroundColor());
        advancedScrollPane.setBorder(null);
        advancedScrollPane.setName("advancedScrollPane"); // NOI18N
        advancedScrollPane.setPreferredSize(new java.awt.Dimension(428, 191));

        advancedPanel.setBackground(cmtData.getBackgroundColor());
        advancedPanel.setName("advancedPanel"); // NOI18N
        advancedPanel.setPreferredSize(new java.awt.Dimension(428, 191));

        advProjectPanel.setBackground(cmtData.getBackgroundColor());
        advProjectPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("advProjectPanel.border.title"))); // NOI18N
        advProjectPanel.setName("advProjectPanel"); // NOI18N

        projectListXMLLabel.setText(resourceMap.getString("projectListXMLLabel.text")); // NOI18N
        projectListXMLLabel.setName("projectListXMLLabel"); // NOI18N

        // Unlike the other path fields this one gets no document listener; its text reaches
        // cmtData only on focus loss or through the chooser button.
        mainProjectListXmlNameTextField.setText(cmtData.getMainProjectListXmlFilePath());
        mainProjectListXmlNameTextField.setName("mainProjectListXmlNameTextField"); // NOI18N
        mainProjectListXmlNameTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                mainProjectListXmlNameTextFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                mainProjectListXmlNameTextFieldFocusLost(evt);
            }
        });

        mainProjectFilePathTextField.setText(cmtData.getMainProjectFilePath());
        mainProjectFilePathTextField.setName("mainProjectFilePathTextField"); // NOI18N

        projectPathLabel.setText(resourceMap.getString("projectPathLabel.text")); // NOI18N
        projectPathLabel.setName("projectPathLabel"); // NOI18N

        projectPathOpenRemoteButton.setIcon(cmtData.getCmtIcons().getOpen16Icon());
        projectPathOpenRemoteButton.setName("projectPathOpenRemoteButton"); // NOI18N
        projectPathOpenRemoteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                projectPathOpenRemoteButtonActionPerformed(evt);
            }
        });

        projectListXMLOpenRemoteButton.setIcon(cmtData.getCmtIcons().getOpen16Icon());
        projectListXMLOpenRemoteButton.setName("projectListXMLOpenRemoteButton"); // NOI18N
        projectListXMLOpenRemoteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                projectListXMLOpenRemoteButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout advProjectPanelLayout = new org.jdesktop.layout.GroupLayout(advProjectPanel);
        advProjectPanel.setLayout(advProjectPanelLayout);
        advProjectPanelLayout.setHorizontalGroup(
            advProjectPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(advProjectPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(advProjectPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(projectListXMLLabel)
                    .add(projectPathLabel))
                .add(18, 18, 18)
                .add(advProjectPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, mainProjectListXmlNameTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, mainProjectFilePathTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE))
                .add(18, 18, 18)
                .add(advProjectPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, projectPathOpenRemoteButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 38, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, projectListXMLOpenRemoteButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 38, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                )
        );
        advProjectPanelLayout.setVerticalGroup(
            advProjectPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(advProjectPanelLayout.createSequentialGroup()
                .add(advProjectPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(advProjectPanelLayout.createSequentialGroup()
                        .add(projectListXMLOpenRemoteButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(projectPathOpenRemoteButton)
                        )
                    .add(advProjectPanelLayout.createSequentialGroup()
                        .add(advProjectPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(projectListXMLLabel)
                            .add(mainProjectListXmlNameTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(10, 10, 10)
                        .add(advProjectPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(projectPathLabel)
                            .add(mainProjectFilePathTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        )
                    )
                .add(1, 1, 1)
                )
        );

        advVisitPanel.setBackground(cmtData.getBackgroundColor());
        advVisitPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("advVisitPanel.border.title"))); // NOI18N
        advVisitPanel.setName("advVisitPanel"); // NOI18N

        visitPathLabel1.setText(resourceMap.getString("visitPathLabel1.text")); // NOI18N
        visitPathLabel1.setName("visitPathLabel1"); // NOI18N

        // The remote VisIt directory; changes to it drive the remote half of checkVisitVersion.
        remoteVisitPathTextField.setText(cmtData.getRemoteVisitPath());
        remoteVisitPathTextField.setName("remoteVisitPathTextField"); // NOI18N

        vistPathRemoteButton.setIcon(cmtData.getCmtIcons().getOpen16Icon());
        vistPathRemoteButton.setName("vistPathRemoteButton"); // NOI18N
        vistPathRemoteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vistPathRemoteButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout advVisitPanelLayout = new org.jdesktop.layout.GroupLayout(advVisitPanel);
        advVisitPanel.setLayout(advVisitPanelLayout);
        advVisitPanelLayout.setHorizontalGroup(
            advVisitPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(advVisitPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(visitPathLabel1)
                .add(59, 59, 59)
                .add(remoteVisitPathTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
                .add(18, 18, 18)
                .add(vistPathRemoteButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 39, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                )
        );
        advVisitPanelLayout.setVerticalGroup(
            advVisitPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(advVisitPanelLayout.createSequentialGroup()
                .add(advVisitPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(advVisitPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(visitPathLabel1)
                        .add(remoteVisitPathTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(vistPathRemoteButton))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        generalPanel.setBackground(cmtData.getBackgroundColor());
        generalPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("generalPanel.border.title"))); // NOI18N
        generalPanel.setName("generalPanel"); // NOI18N

        autoLoginCheckBox.setBackground(cmtData.getBackgroundColor());
        // Starts from cmtData's auto-login flag; toggling it goes through the encrypt and decrypt
        // step in autoLoginCheckBoxActionPerformed.
        autoLoginCheckBox.setSelected(cmtData.isAutoLogin());
        autoLoginCheckBox.setText(resourceMap.getString("autoLoginCheckBox.text")); // NOI18N
        autoLoginCheckBox.setName("autoLoginCheckBox"); // NOI18N
        autoLoginCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                autoLoginCheckBoxActionPerformed(evt);
            }
        });

        debuggingCheckCheckBox.setBackground(cmtData.getBackgroundColor());
        debuggingCheckCheckBox.setSelected(cmtData.isDebugMode());
        debuggingCheckCheckBox.setText(resourceMap.getString("debuggingCheckCheckBox.text")); // NOI18N
        debuggingCheckCheckBox.setName("debuggingCheckCheckBox"); // NOI18N
        debuggingCheckCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                debuggingCheckCheckBoxActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout generalPanelLayout = new org.jdesktop.layout.GroupLayout(generalPanel);
        generalPanel.setLayout(generalPanelLayout);
        generalPanelLayout.setHorizontalGroup(
            generalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(generalPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(generalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(autoLoginCheckBox)
                    .add(debuggingCheckCheckBox))
                .addContainerGap(332, Short.MAX_VALUE))
        );
        generalPanelLayout.setVerticalGroup(
            generalPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(generalPanelLayout.createSequentialGroup()
                .add(autoLoginCheckBox)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(debuggingCheckCheckBox)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The warning's font comes from resources; whether it is shown is decided later in
        // initialiseComponents from the user list.
        adminWarningLabel.setFont(resourceMap.getFont("adminWarningLabel.font")); // NOI18N
        adminWarningLabel.setText(resourceMap.getString("adminWarningLabel.text")); // NOI18N
        adminWarningLabel.setName("adminWarningLabel"); // NOI18N

        org.jdesktop.layout.GroupLayout advancedPanelLayout = new org.jdesktop.layout.GroupLayout(advancedPanel);
        advancedPanel.setLayout(advancedPanelLayout);
        advancedPanelLayout.setHorizontalGroup(
            advancedPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(advProjectPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, generalPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(advVisitPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(advancedPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(advancedPanelLayout.createSequentialGroup()
                    .add(0, 269, Short.MAX_VALUE)
                    .add(adminWarningLabel)
                    .add(0, 8, Short.MAX_VALUE)))
        );
        advancedPanelLayout.setVerticalGroup(
            advancedPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(advancedPanelLayout.createSequentialGroup()
                .add(advProjectPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(advVisitPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 67, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(generalPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(advancedPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(advancedPanelLayout.createSequentialGroup()
                    .add(0, 255, Short.MAX_VALUE)
                    .add(adminWarningLabel)
                    .add(0, 0, Short.MAX_VALUE)))
        );

        advancedScrollPane.setViewportView(advancedPanel);

        preferenceTabbedPane.addTab(resourceMap.getString("advancedScrollPane.TabConstraints.tabTitle"), advancedScrollPane); // NOI18N

        // The tabbed pane sits inside an outer scroll pane, whose viewport initialiseComponents
        // recolours.
        preferenceScrollPane.setViewportView(preferenceTabbedPane);

        okMainButton.setText(resourceMap.getString("okMainButton.text")); // NOI18N
        okMainButton.setName("okMainButton"); // NOI18N
        okMainButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okMainButtonActionPerformed(evt);
            }
        });

        lookNfeelCancelButton.setText(resourceMap.getString("lookNfeelCancelButton.text")); // NOI18N
        lookNfeelCancelButton.setName("lookNfeelCancelButton"); // NOI18N
        lookNfeelCancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lookNfeelCancelButtonActionPerformed(evt);
            }
        });

        resetButton.setText(resourceMap.getString("resetButton.text")); // NOI18N
        resetButton.setName("resetButton"); // NOI18N
        resetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(339, Short.MAX_VALUE)
                .add(lookNfeelCancelButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(resetButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(okMainButton)
                .add(11, 11, 11))
            .add(preferenceScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 608, Short.MAX_VALUE)
        );

        // The three bottom buttons share one width so they line up regardless of their texts.
        layout.linkSize(new java.awt.Component[] {lookNfeelCancelButton, okMainButton, resetButton}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(preferenceScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(okMainButton)
                    .add(resetButton)
                    .add(lookNfeelCancelButton))
                .addContainerGap())
        );

        // pack sizes the dialog to its preferred layout, which the constructor needs before
        // centring it on parent.
        pack();
    }//GEN-END:initComponents

    /**
     * Runs on each colour change in the chooser, so the theme is applied live. The previous
     * background must be read before setBackgroundColor replaces it, otherwise
     * updateBackgroundColor could not find the components still painted with the old colour.
     */
    private void setCMTBackgroundColor(ChangeEvent evt) {

        ColorSelectionModel model = (ColorSelectionModel) evt.getSource();
        newColor = model.getSelectedColor();
        oldColor = cmtData.getBackgroundColor();
        cmtData.setBackgroundColor(newColor);

        // Four component trees are recoloured: the builder's layered and content panes and this
        // dialog's own two; each call only touches components still holding the old colour or its
        // darker shade.
        updateBackgroundColor(cmtData.getBuilder().getLayeredPane());
        updateBackgroundColor(cmtData.getBuilder().getContentPane());
        updateBackgroundColor(this.getContentPane());
        updateBackgroundColor(this.getLayeredPane());

        this.setBackground(newColor);
        themeColorChooser.setBackground(newColor);
        // The new colour is already stored in cmtData, so Cancel leaves it applied for the
        // session; only the save to preferences is skipped.
        valueChanged = true;

    }

    private void okMainButtonActionPerformed(ActionEvent evt) {

        // OK does no work of its own; the check, save and hide all happen in applyChanges, which
        // Reset also calls.
        applyChanges();


    }

    /**
     * Shared by OK and Reset. It ends with setVisible(false), which only hides the dialog, while
     * Cancel disposes it.
     */
    private void applyChanges() {
        // The VisIt check runs before saving, so a path rewritten to "Not Set" and the newly read
        // versions are the values written out. Every setter that sets visitPathUpdated also sets
        // valueChanged, so a check is always followed by a save.
        if (visitPathUpdated) {
            checkVisitVersion();
        }

        if (valueChanged) {
            // After saving, the same cmtData is handed to the builder held by cmtData's global
            // data, which matters after Reset has replaced cmtData with a new object.
            cmtData.getPreferencesConfig().savePreferences(cmtData);
            cmtData.getGlobalData().getBuilder().setCmtData(cmtData);
        }

        setVisible(false);
    }

    /**
     * updating background colors for the foreground components
     * @param top
     */
    private void updateBackgroundColor(Container top) {

        // Walks the container's children depth-first; the recursion below reaches every nested
        // container.
        Component comp[] = top.getComponents();

        for (int i = 0; i < comp.length; i++) {
            // A component is recoloured when its background is the very same Color instance as
            // oldColor, or equal in value to oldColor.darker(); oldColor must be non-null because
            // darker() is called on it for each child. For example, with an old grey of
            // (200,200,200), Color.darker scales each channel by 0.7, so a child at (140,140,140)
            // also takes the new colour.
            if (comp[i].getBackground() == oldColor || oldColor.darker().equals(comp[i].getBackground())) {
                comp[i].setBackground(cmtData.getBackgroundColor());
            }


            // Recurses into every container whether or not it was recoloured itself, so panels
            // nested inside differently coloured parents are still reached.
            if (comp[i] instanceof Container) {

                updateBackgroundColor((Container) comp[i]);

            }


        } // end for-loop
    }

    /**
     * Close the preferences dialog.
     *
     * @param evt
     */
    private void lookNfeelCancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_lookNfeelCancelButtonActionPerformed
       
        // Disposes without saving; values the handlers already wrote into cmtData, and changes
        // already applied to the builder such as fonts, colours or the toolbar, remain in memory.
        this.dispose();
        
    }//GEN-LAST:event_lookNfeelCancelButtonActionPerformed

    /**
     * Visit Remote exec.
     * @param evt
     */
    private void vistPathRemoteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_vistPathRemoteButtonActionPerformed
        // Opens cmtAction's chooser in directory mode, starting at the current text; a null
        // result, as when the chooser is cancelled, leaves both the field and cmtData unchanged.
        String path = cmtAction.getFilePath(cmtData, remoteVisitPathTextField.getText(), this, VFSJFileChooser.SELECTION_MODE.DIRECTORIES_ONLY, remoteVisitPathTextField.getText());
        if (path != null) {
            // setText fires the document listener, which already stores the path and sets
            // visitPathUpdated, so the version check will run on OK.
            remoteVisitPathTextField.setText(path);
            cmtData.setRemoteVisitPath(path);
        }
    }//GEN-LAST:event_vistPathRemoteButtonActionPerformed

    /**
     * Project Path open remote button pressed.
     * @param evt
     */
    private void projectPathOpenRemoteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectPathOpenRemoteButtonActionPerformed
        // Same pattern as the remote VisIt chooser; because the field is read-only, this button is
        // the only way the user can change it.
        String path = cmtAction.getFilePath(cmtData, mainProjectFilePathTextField.getText(), this, VFSJFileChooser.SELECTION_MODE.DIRECTORIES_ONLY, mainProjectFilePathTextField.getText());
        if (path != null) {
            mainProjectFilePathTextField.setText(path);
            cmtData.setMainProjectFilePath(path);
        }
    }//GEN-LAST:event_projectPathOpenRemoteButtonActionPerformed

    /**
     * Set font text field edits
     * @param evt
     */
    private void fontChooserButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fontChooserButtonActionPerformed
        // The chosen GUI font is stored, applied at once to the builder's content pane through
        // cmtAction, and then shown in the read-only text field rebuilt from cmtData.
        Font f = FontDialog.showDialog(parent, "File Chooser", cmtData.getGUIFont(), cmtData);
        cmtData.setGUIFont(f);
        cmtAction.updateBuilderFont(cmtData, cmtData.getBuilder().getContentPane());
        valueChanged = true;

        stdTextField.setText(cmtData.getGUIFont().getFontName() + ", " + cmtData.getGUIFont().getSize());

    }//GEN-LAST:event_fontChooserButtonActionPerformed

    /**remove animation effect radio*/
    private void removeAnimationRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeAnimationRadioButtonActionPerformed
        // Because the button group makes the pair exclusive, clicking this button normally yields
        // false here and clicking the other yields true; each handler maps its own selection
        // state.
        if (removeAnimationRadioButton.isSelected()) {
            cmtData.setWirelessAnimationEffect(false);
        } else {
            cmtData.setWirelessAnimationEffect(true);
        }
        valueChanged = true;
    }//GEN-LAST:event_removeAnimationRadioButtonActionPerformed

    /**show animation effect radio*/
    private void showAnimationRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showAnimationRadioButtonActionPerformed
        // Mirror of the remove handler: both write the same cmtData flag, so only the last click
        // counts.
        if (showAnimationRadioButton.isSelected()) {
            cmtData.setWirelessAnimationEffect(true);
        } else {
            cmtData.setWirelessAnimationEffect(false);
        }
        valueChanged = true;
    }//GEN-LAST:event_showAnimationRadioButtonActionPerformed

    /**
     * select /deselect use debugging mode checkbox
     * @param evt
     */
    private void debuggingCheckCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_debuggingCheckCheckBoxActionPerformed
        // Only the flag in cmtData changes here; nothing in this dialog applies debug mode
        // elsewhere.
        if (debuggingCheckCheckBox.isSelected()) {
            cmtData.setDebugMode(true);

        } else {
            cmtData.setDebugMode(false);

        }
        valueChanged = true;
    }//GEN-LAST:event_debuggingCheckCheckBoxActionPerformed

    /**
     * Wireless mode action performed
     * @param evt
     */
    private void wirelessmodeCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_wirelessmodeCheckBoxActionPerformed
        // Wireless mode is set on global's builder rather than stored in cmtData, and the two
        // animation buttons are enabled or disabled to match; the stored animation choice is left
        // as it was.
        if (wirelessmodeCheckBox.isSelected()) {
            global.getBuilder().setWirelessmode(true);
            showAnimationRadioButton.setEnabled(true);
            removeAnimationRadioButton.setEnabled(true);
        } else {
            global.getBuilder().setWirelessmode(false);
            showAnimationRadioButton.setEnabled(false);
            removeAnimationRadioButton.setEnabled(false);
        }
        valueChanged = true;
    }//GEN-LAST:event_wirelessmodeCheckBoxActionPerformed

    /**
     * Select to show or hide toolbar
     *
     * @param evt
     */
    private void showToolbarCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showToolbarCheckBoxActionPerformed
        // The flag is stored and the builder shows or hides its toolbar immediately below, so the
        // effect is visible before OK.
        if (showToolbarCheckBox.isSelected()) {
            cmtData.setShowToolbar(true);
        } else {
            cmtData.setShowToolbar(false);

        }
        // Passes the check box state directly, which is the same value just written into cmtData.
        cmtData.getBuilder().showToolbar(cmtData, showToolbarCheckBox.isSelected());
        valueChanged = true;
    }//GEN-LAST:event_showToolbarCheckBoxActionPerformed

    /**
     * Select to delete log files.
     * @param evt
     */
    private void deleteLogCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteLogCheckBoxActionPerformed
        // Only the flag is stored; any deletion of log files happens elsewhere when this setting
        // is read.
        if (deleteLogCheckBox.isSelected()) {
            cmtData.setDeleteLogFiles(true);
        } else {
            cmtData.setDeleteLogFiles(false);

        }
        valueChanged = true;
    }//GEN-LAST:event_deleteLogCheckBoxActionPerformed

    /**
     * Select to display names or labels in component palette. 
     * @param evt 
     */
    private void removeClassNameFromPaletteCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeClassNameFromPaletteCheckBoxActionPerformed
        // Stores the flag, then walks the palette labels to apply it at once.
        if (removeClassNameFromPaletteCheckBox.isSelected()) {
            cmtData.setRemoveClassNamesFromPalette(true);
        } else {
            cmtData.setRemoveClassNamesFromPalette(false);

        }

        // The loop count comes from the class-label list but the name-label list is indexed with
        // the same n, so the name list must be at least as long. Each pass also reapplies the
        // current GUI font to both labels of that entry.
        int size = cmtData.getGlobalData().getComponentClassLabelsList().size();
        for (int n = 0; n < size; n++) {

            if (removeClassNameFromPaletteCheckBox.isSelected()) {
                cmtData.getGlobalData().getComponentClassLabelsList().get(n).setVisible(false);
            } else {
                cmtData.getGlobalData().getComponentClassLabelsList().get(n).setVisible(true);
            }

            cmtData.getGlobalData().getComponentNameLabelsList().get(n).setFont(cmtData.getGUIFont());
            cmtData.getGlobalData().getComponentClassLabelsList().get(n).setFont(cmtData.getGUIFont());
        }
        valueChanged = true;
    }//GEN-LAST:event_removeClassNameFromPaletteCheckBoxActionPerformed

    /**
     * Auto login action
     * @param evt
     */
    private void autoLoginCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_autoLoginCheckBoxActionPerformed
        // When ticked, a TripleDES object is built from cmtData and the current password is
        // encrypted and decrypted again; only if neither step throws are savePassword and
        // autoLogin set. Any exception is swallowed, leaving both flags as they were, though
        // valueChanged is still set below. Unticking clears both flags.
        if (autoLoginCheckBox.isSelected()) {
            try {
                TripleDES des = new TripleDES(cmtData);
                des.encrypt(cmtData, cmtData.getPassword());
                des.decrypt();


                cmtData.setSavePassword(true);
                cmtData.setAutoLogin(true);
            } catch (Exception e) {
            }
        } else {

            cmtData.setAutoLogin(false);
            cmtData.setSavePassword(false);

        }
        valueChanged = true;
    }//GEN-LAST:event_autoLoginCheckBoxActionPerformed

    /**
     * Writes the typed path into cmtData when focus leaves the field; this and the chooser button
     * are the only routes by which this field's text reaches cmtData.
     */
    private void mainProjectListXmlNameTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_mainProjectListXmlNameTextFieldFocusLost
        cmtData.setMainProjectListXmlFilePath(mainProjectListXmlNameTextField.getText());
        valueChanged = true;
    }//GEN-LAST:event_mainProjectListXmlNameTextFieldFocusLost

    /**
     * Generated handler with an empty body; gaining focus changes nothing.
     */
    private void mainProjectListXmlNameTextFieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_mainProjectListXmlNameTextFieldFocusGained
    }//GEN-LAST:event_mainProjectListXmlNameTextFieldFocusGained

    /**
     * Set font chooser edits
     * @param evt
     */
    private void fixedwidthfontChooserButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fixedwidthfontChooserButtonActionPerformed
        // Same flow as the GUI font handler, but for the fixed-width font and its own display
        // field.
        Font f = FontDialog.showDialog(parent, "File Chooser", cmtData.getCmtFixedWidthFont(), cmtData);
        cmtData.setCmtFixedWidthFont(f);
        cmtAction.updateBuilderFont(cmtData, cmtData.getBuilder().getContentPane());
        valueChanged = true;
        fwTextField.setText(cmtData.getCmtFixedWidthFont().getFontName() + ", " + cmtData.getCmtFixedWidthFont().getSize());

    }//GEN-LAST:event_fixedwidthfontChooserButtonActionPerformed

    /**
     * Open Working Directory button.
     * @param evt
     */
    private void openWorkingDirectoryButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openWorkingDirectoryButtonActionPerformed

        // The chosen directory is passed through checkWorkingDirectory, and the string it returns
        // is what the field shows; setText then fires the document listener, which writes it to
        // cmtData and the builder.
        String workspace = cmtAction.getFilePath(cmtData, workingDirectoryTextField.getText(), this, VFSJFileChooser.SELECTION_MODE.DIRECTORIES_ONLY, workingDirectoryTextField.getText());
        if (workspace != null) {
            workspace = cmtAction.checkWorkingDirectory(cmtData, workspace);
            workingDirectoryTextField.setText(workspace);
        }
    }//GEN-LAST:event_openWorkingDirectoryButtonActionPerformed

    /**
     * Working Directory key events.
     * @param evt
     */
    private void workingDirectoryTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_workingDirectoryTextFieldKeyPressed
        // Only Enter acts: the typed text goes through the same working-directory check as the
        // chooser, and the result is written back, which again reaches cmtData through the
        // document listener.
        int key = evt.getKeyCode();
        if (key == KeyEvent.VK_ENTER) {
            String workspace = cmtAction.checkWorkingDirectory(cmtData, workingDirectoryTextField.getText());
            workingDirectoryTextField.setText(workspace);
        }
    }//GEN-LAST:event_workingDirectoryTextFieldKeyPressed

    /**
     * Working Directory focus events. 
     * @param evt
     */
    private void workingDirectoryTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_workingDirectoryTextFieldFocusLost
        //set working directory
        valueChanged = true;
        // The text goes to three places: the current and default working directory in cmtData and
        // the builder. The event is never read, which is why the document listener can call this
        // with null.
        cmtData.setWorkingDirectory(workingDirectoryTextField.getText());
        cmtData.setDefaultWorkingDirectory(workingDirectoryTextField.getText());
        cmtData.getBuilder().setWorkingDirectory(workingDirectoryTextField.getText(), cmtData);

    }//GEN-LAST:event_workingDirectoryTextFieldFocusLost

    /**
     * Generated handler with an empty body; Enter in this field is handled by the key listener
     * instead.
     */
    private void workingDirectoryTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_workingDirectoryTextFieldActionPerformed
       
    }//GEN-LAST:event_workingDirectoryTextFieldActionPerformed

    /**
     * Browse for the VisIt installation directory.
     * @param evt
     */
    private void BrowseButtonActionPerformed(ActionEvent evt) {        
        
        // A local Swing chooser is used here, unlike the remote choosers elsewhere, because this
        // field names the VisIt directory on this machine.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int answer = chooser.showOpenDialog(this);

        if (answer == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();  // Get the selected File.
            // setText fires the document listener, which stores the path and sets
            // visitPathUpdated; cancelling the chooser leaves everything unchanged.
            visitInstallPathTextField.setText(file.getAbsolutePath());

        }
    }

    /**
     * Repeats what setVisitInstallPath does, so both typing and leaving the field mark the VisIt
     * path for checking on OK.
     */
    private void visitInstallPathTextFieldFocusLost(FocusEvent evt) {
        valueChanged = true;
        visitPathUpdated = true;
        cmtData.setVisitInstallPath(visitInstallPathTextField.getText());
    }

    /**
     * Generated handler with an empty body; pressing Enter in the VisIt path field has no extra
     * effect.
     */
    private void visitInstallPathTextFieldActionPerformed(ActionEvent evt) {

    }

    /**
     * Main Project File Click Event
     * @param evt
     */
    private void projectListXMLOpenRemoteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_projectListXMLOpenRemoteButtonActionPerformed
        // Uses files-only mode, unlike the other remote choosers, which select directories; a null
        // result leaves the field and cmtData alone.
        String path = cmtAction.getFilePath(cmtData, mainProjectListXmlNameTextField.getText(), this, VFSJFileChooser.SELECTION_MODE.FILES_ONLY, mainProjectListXmlNameTextField.getText());
        if (path != null) {
            mainProjectListXmlNameTextField.setText(path);
            cmtData.setMainProjectListXmlFilePath(path);
        }
    }//GEN-LAST:event_projectListXMLOpenRemoteButtonActionPerformed

    /**
     * Set CMT back to default options.
     * @param evt
     */
    private void resetButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_resetButtonActionPerformed
        // Defaults are read into the current cmtData, and the object returned by getData replaces
        // the field; valueChanged is forced so applyChanges always saves the defaults and hides
        // the dialog. The widgets are not refilled here.
        ReadDefaultsXML defaults = new ReadDefaultsXML();
        defaults.readDefaultXML(cmtData);
        cmtData=defaults.getData();
        valueChanged=true;
        applyChanges();
       
    }//GEN-LAST:event_resetButtonActionPerformed

    /**Red and Green Selection action*/
    private void redGreenButtonSelectionCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_redGreenButtonSelectionCheckBoxActionPerformed
        // Only the flag is stored; the red and green buttons themselves are not redrawn by this
        // dialog.
        if(redGreenButtonSelectionCheckBox.isSelected()){
            cmtData.setShowRedGreenButton(true);
        }else{
            cmtData.setShowRedGreenButton(false);
        }
        valueChanged=true;
    }//GEN-LAST:event_redGreenButtonSelectionCheckBoxActionPerformed

    /**
     * Refills four fields from the given data; called from initialiseComponents only when
     * isPreferences is true and before the listeners exist, so these values are not flagged as
     * edits. The working directory field gets the default working directory rather than the
     * current one that initComponents put there.
     */
    private void setPreferences(CMTData remoteData) {
        //advanced
        mainProjectListXmlNameTextField.setText(remoteData.getMainProjectListXmlFilePath());
        mainProjectFilePathTextField.setText(remoteData.getMainProjectFilePath());
        visitInstallPathTextField.setText(remoteData.getVisitInstallPath());
        workingDirectoryTextField.setText(remoteData.getDefaultWorkingDirectory());

      
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BrowseButton;
    /**
     * Shown only to users outside the CSDMS user list, in place of the hidden advanced panels.
     */
    private javax.swing.JLabel adminWarningLabel;
    private javax.swing.JPanel advProjectPanel;
    private javax.swing.JPanel advVisitPanel;
    private javax.swing.JPanel advancedPanel;
    private javax.swing.JScrollPane advancedScrollPane;
    /**
     * Holds the two animation radio buttons so that only one can be selected.
     */
    private javax.swing.ButtonGroup animationEffectbuttonGroup;
    private javax.swing.JCheckBox autoLoginCheckBox;
    private javax.swing.JCheckBox debuggingCheckCheckBox;
    private javax.swing.JCheckBox deleteLogCheckBox;
    private javax.swing.JLabel estruntimeToolTipLabel;
    private javax.swing.JButton fixedwidthfontChooserButton;
    private javax.swing.JButton fontChooserButton;
    private javax.swing.JTextField fwTextField;
    private javax.swing.JPanel generalPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JButton lookNfeelCancelButton;
    private javax.swing.JPanel looknfeelPanel;
    private javax.swing.JScrollPane looknfeelScrollPane;
    /**
     * Not editable; changed only through the remote chooser and then copied into cmtData by its
     * document listener.
     */
    private javax.swing.JTextField mainProjectFilePathTextField;
    private javax.swing.JTextField mainProjectListXmlNameTextField;
    private javax.swing.JButton okMainButton;
    private javax.swing.JButton openWorkingDirectoryButton;
    private javax.swing.JPanel optionsPanel;
    private javax.swing.JScrollPane optionsScrollPane;
    /**
     * Holds the job submission panel supplied by QsubJobSubmissionDialog, not widgets built in
     * this class.
     */
    private javax.swing.JScrollPane pbsScrollPane;
    private javax.swing.JScrollPane preferenceScrollPane;
    private javax.swing.JTabbedPane preferenceTabbedPane;
    private javax.swing.JPanel preferencesMainPanel;
    private javax.swing.JScrollPane preferencesMainScrollPane;
    private javax.swing.JLabel projectListXMLLabel;
    private javax.swing.JButton projectListXMLOpenRemoteButton;
    private javax.swing.JLabel projectPathLabel;
    private javax.swing.JLabel projectPathLabel1;
    private javax.swing.JButton projectPathOpenRemoteButton;
    private javax.swing.JCheckBox redGreenButtonSelectionCheckBox;
    private javax.swing.JTextField remoteVisitPathTextField;
    private javax.swing.JRadioButton removeAnimationRadioButton;
    private javax.swing.JCheckBox removeClassNameFromPaletteCheckBox;
    private javax.swing.JButton resetButton;
    private javax.swing.JRadioButton showAnimationRadioButton;
    private javax.swing.JCheckBox showToolbarCheckBox;
    private javax.swing.JTextField stdTextField;
    /**
     * Its change listener, added in initialiseComponents, recolours the application on every pick.
     */
    private javax.swing.JColorChooser themeColorChooser;
    private javax.swing.JTextField visitInstallPathTextField;
    private javax.swing.JLabel visitPathLabel;
    private javax.swing.JLabel visitPathLabel1;
    /**
     * Shows the dotted local VisIt version written by checkVisitVersion.
     */
    private javax.swing.JTextField visitVersionTextField;
    private javax.swing.JButton vistPathRemoteButton;
    private javax.swing.JCheckBox wirelessmodeCheckBox;
    private javax.swing.JTextField workingDirectoryTextField;
    // End of variables declaration//GEN-END:variables
}
