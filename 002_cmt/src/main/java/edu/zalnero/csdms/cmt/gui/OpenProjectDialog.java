package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.action.CMTAction;
import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Creates a dialog to select a CMT project to load
 *
 */
public class OpenProjectDialog extends javax.swing.JDialog {

    private CMTAction cmtAction;
    private CMTData cmtData;
    private String previousproject;
    private String projectName;
    private String group;

    /**
     * Constructor that only builds the components, without loading the
     * project list
     *
     * @param rData
     */
    public OpenProjectDialog(CMTData rData) {
        // Only cmtData is set here; cmtAction and previousproject stay null and the group list is
        // not filled.
        cmtData = rData;
        initComponents(); // bypass loading project details

    }

    /** 
     * The main constructor
     * @param parent the parent frame
     * @param rData the cmtData object
     * @param global the global object
     */
    public OpenProjectDialog(JFrame parent, CMTData rData, GlobalData global) {
        super(parent);

        cmtData = rData;
        cmtAction = rData.getCMTAction();


        initComponents();
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

        // Any existing recent configuration file is deleted every time this dialog opens.
        if (cmtData.getRecentConfigurationFile() != null && cmtData.getRecentConfigurationFile().exists()) {
            cmtData.getRecentConfigurationFile().delete();
        }

        // Fills the group combo box; previousproject then records the project that was active when
        // the dialog opened, so Done can archive its log.
        getProjects();
        setLocationRelativeTo(parent);
        previousproject = cmtData.getProjectName();

    }

    private void getProjects() {
        
        cmtData.getCMTAction().setProjectListComboBox(projectGroupListComboBox, cmtData);
        
    }
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        doneButton = new javax.swing.JButton();
        projectGroupListComboBox = new javax.swing.JComboBox();
        projectListComboBox = new javax.swing.JComboBox();
        defaultProjectCheckBox = new javax.swing.JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(cmtData.getBackgroundColor());
        setName("Form"); // NOI18N

        jPanel1.setBackground(cmtData.getBackgroundColor());
        jPanel1.setName("jPanel1"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).getContext().getResourceMap(OpenProjectDialog.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        doneButton.setText(resourceMap.getString("doneButton.text")); // NOI18N
        // Done stays disabled until the project list selects an entry without "---".
        doneButton.setEnabled(false);
        doneButton.setName("doneButton"); // NOI18N
        doneButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                doneButtonActionPerformed(evt);
            }
        });

        projectGroupListComboBox.setName("projectGroupListComboBox"); // NOI18N
        projectGroupListComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                projectGroupListComboBoxItemStateChanged(evt);
            }
        });

        // Entries containing "---" mark "nothing chosen" in both combo boxes.
        projectListComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"--- Select Project ---" }));
        projectListComboBox.setEnabled(false);
        projectListComboBox.setName("projectListComboBox"); // NOI18N
        projectListComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                projectListComboBoxItemStateChanged(evt);
            }
        });

        defaultProjectCheckBox.setBackground(cmtData.getBackgroundColor());
        defaultProjectCheckBox.setText(resourceMap.getString("defaultProjectCheckBox.text")); // NOI18N
        defaultProjectCheckBox.setEnabled(false);
        defaultProjectCheckBox.setName("defaultProjectCheckBox"); // NOI18N
        defaultProjectCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                defaultProjectCheckBoxActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(defaultProjectCheckBox)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 87, Short.MAX_VALUE)
                        .add(doneButton))
                    .add(projectGroupListComboBox, 0, 281, Short.MAX_VALUE)
                    .add(projectListComboBox, 0, 281, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(23, Short.MAX_VALUE)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(projectGroupListComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(projectListComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(defaultProjectCheckBox)
                    .add(doneButton))
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

     /**
     * Opens the selected CMT project
     */
    private void doneButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_doneButtonActionPerformed
       
        // Must run first so the name, display name, path and help file are set before they are
        // logged and saved.
        fetchProjectDeatils();
        // The old project's log is copied and then deleted. For example, previous project "A" and
        // job ID "7" give consoleOut_A_7.log in the local CMT folder.
        if (!previousproject.equals("Not Set")) {
            String dest = cmtData.getLocalCMTFolder() + "consoleOut_" + previousproject + "_" + cmtData.getJobID() + ".log";
            cmtData.getCMTAction().copyFile(cmtData.getCmtLogFile(), dest);
            cmtData.getCMTAction().deleteFiles(new File(cmtData.getCmtLogFile()));
        }

        cmtData.printToConsole("New Session starting with Project " + cmtData.getProjectDisplayName());

        // The parent frame is disposed before the selection is checked and before the new project
        // opens.
        cmtData.getParentFrame().dispose();
        resetValues();

        if (defaultProjectCheckBox.isSelected()) {
            // Stored as name:displayName:path:help, joined in that order.
            cmtData.setDefaultProject(cmtData.getProjectName() + ":" + cmtData.getProjectDisplayName() + ":" + cmtData.getProjectPath() + ":" + cmtData.getProjectExampleHelp());
            cmtData.setDefaultProjectSet(true);
        }else{
            cmtData.setDefaultProjectSet(false);
        }
        // Preferences are saved whether or not the default box is ticked.
        cmtData.getPreferencesConfig().savePreferences(cmtData);
        
        if (projectName.contains("---")) {
            JOptionPane.showMessageDialog(null, "Please select a project to proceed!");
        } else {
            try {
                // The dialog is disposed before opening and again in finally; exceptions are
                // logged and not rethrown.
                dispose();
                cmtAction.openSelectedProject(cmtData, this);
                cmtData.getBuilder().setSelectedTab(0);
            } catch (Exception ex) {
                Logger.getLogger(OpenProjectDialog.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                dispose();
            }
        }
    }//GEN-LAST:event_doneButtonActionPerformed
    private Boolean projectListStateChange = Boolean.valueOf(false);

    /**
     * Gets the group and fills the project list with its projects
     */
    private void projectGroupListComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_projectGroupListComboBoxItemStateChanged
       
 
         // Placeholder groups containing "---" leave the project list unchanged.
         group = (String) projectGroupListComboBox.getSelectedItem();
         if(group.contains("---")){
             return;
         }
         ArrayList list = cmtData.getProjectDetailsConfig().getProjectsInGroup(group);
         projectListComboBox.setModel(cmtData.getProjectDetailsConfig().getArrayListComboBoxModel(list));
         projectListComboBox.setEnabled(true);
         defaultProjectCheckBox.setEnabled(true);
         // Selecting index 0 fires the project list listener, which stores projectName and enables
         // Done unless that entry contains "---".
         projectListComboBox.setSelectedIndex(0);
    }//GEN-LAST:event_projectGroupListComboBoxItemStateChanged
    
    /**
     * Nothing to do here; the check box state is read when Done is pressed
     */
    private void defaultProjectCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_defaultProjectCheckBoxActionPerformed
    }//GEN-LAST:event_defaultProjectCheckBoxActionPerformed
    private javax.swing.JCheckBox defaultProjectCheckBox;
    private javax.swing.JButton doneButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JComboBox projectGroupListComboBox;
    private javax.swing.JComboBox projectListComboBox;
    // End of variables declaration//GEN-END:variables
    
    /**
     * Stores the selected project name and enables the Done button once a project is chosen
     */
    private void projectListComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_projectListComboBoxItemStateChanged
        projectName = (String) projectListComboBox.getSelectedItem();
        // Done is never disabled again once enabled.
        if(!projectName.contains("---")){
          doneButton.setEnabled(true);
        }
    }//GEN-LAST:event_projectListComboBoxItemStateChanged

    /**
     * Fetch project details
     */
    private void fetchProjectDeatils() {

        String name = "Not Set";
        
        // Read again from the combo box instead of trusting the value the listener stored.
        projectName = (String) projectListComboBox.getSelectedItem();
        Map projectDetailsMap = cmtData.getProjectDetailsConfig().getProjectDetailsHashmap();
        Iterator it = projectDetailsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            String key = (String) pairs.getKey();
            List<String> list = (java.util.List) pairs.getValue();
            
            // Keys are matched by containment, so every key containing the group name is scanned.
            if (key.contains(group)) {
                // Entries are read in list order. name keeps the last "N:" seen, so "N:" must come
                // before its "DN:". A "DN:" that does not match ends this list, and any "PP:" or
                // "H:" after it is skipped. For [N:x, DN:Y, PP:/p, H:h] with "Y" selected, this
                // sets x, Y, /p and h.
                for (String value : list) {
                   
                    if (value.startsWith("N:")) {
                        // Takes the text after the prefix, up to any repeat of it: "N:abc" gives
                        // "abc". An entry that is only "N:" throws ArrayIndexOutOfBoundsException.
                        name = value.split("N:")[1];
                    } else if (value.startsWith("DN:")) {
                        String dispName = value;
                        dispName = dispName.split("DN:")[1];
                        if (projectName.equals(dispName)) {
                            cmtData.setProjectDisplayName(dispName);
                            cmtData.setProjectName(name);
                        }else{
                            break;
                        }
                    } else if (value.startsWith("PP:")) {
                        String projectpath = value;
                        projectpath = projectpath.split("PP:")[1];
                        cmtData.setProjectPath(projectpath);
                    } else if (value.startsWith("H:")) {
                        String helpFileName = value;
                        helpFileName = helpFileName.split("H:")[1];
                        cmtData.setProjectExampleHelp(helpFileName);
                    }
                }
            }
        }
    }

    private void resetValues() {
        cmtData.setPerformanceEfficientMode(false);
        // Per-project settings go back to defaults before the next project opens.
        cmtData.setJobInputFilesDirectory("/home/csdms/sims");
        
    }
}
