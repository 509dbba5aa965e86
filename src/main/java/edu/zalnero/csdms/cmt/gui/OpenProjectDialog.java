/*
 * Lets the user pick a project group and then a project within it from two combo boxes, and opens
 * the chosen project. Picking a group fills the project box from the project details config and
 * enables it, and picking a real project enables Done. Done looks the choice up in the config's
 * details map and writes its name, display name, path and help file into CMTData. It then archives
 * the console log of the previous project, saves preferences and opens the new project, closing
 * the main frame first and showing it again if opening fails. The group and projectName fields
 * carry the choices from the listeners to that lookup.
 */
package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.action.CMTAction;
import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.launch.CMTApp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 *
 * This class holds the implementation for the dialogue box to open up a
 * selected project. It takes the input from the user as project group and
 * project name. Performs the opening of project values in the selected
 * project.
 *
 */
public class OpenProjectDialog extends JDialog {

    /**
     * Set only by the two-argument constructor; the single-argument one leaves it null.
     */
    private CMTAction cmtAction;
    private CMTData cmtData;
    /**
     * Project name held when the dialog was built; "Not Set" means there is no earlier project
     * whose log needs archiving.
     */
    private String previousproject;
    private String projectName;
    private String group;

    /**
     * Builds only the widgets: the group list is not filled, no window listener is added and
     * cmtAction stays null.
     */
    public OpenProjectDialog(CMTData cmtData) {
        this.cmtData = cmtData;
        initComponents();

    }

    public OpenProjectDialog(JFrame parent, CMTData cmtData,
            GlobalData global) {
        super(parent);
        this.cmtData = cmtData;
        cmtAction = cmtData.getCMTAction();
        initComponents();

        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });

        // The null and existence checks come first, so a missing or never-set recent configuration
        // file is skipped rather than deleted.
        if ((cmtData.getRecentConfigurationFile() != null) && (cmtData.getRecentConfigurationFile().exists())) {
            cmtData.getRecentConfigurationFile().delete();
        }

        fillGroupList();
        setLocationRelativeTo(parent);

        // Read last, before any choice in this dialog can change the project name held in CMTData.
        previousproject = cmtData.getProjectName();

    }

    //populates group combo box
    private void fillGroupList() {
        cmtData.getCMTAction().setProjectListComboBox(projectGroupListComboBox, cmtData);

    }

    /*
     * Creates group list combo box, sub list combo box and Done button
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        doneButton = new JButton();
        projectGroupListComboBox = new JComboBox();
        projectListComboBox = new JComboBox();
        defaultProjectCheckBox = new JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(cmtData.getBackgroundColor());
        setName("Form"); // NOI18N

        jPanel1.setBackground(cmtData.getBackgroundColor());
        jPanel1.setName("jPanel1"); // NOI18N

        ResourceMap resourceMap = Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).getContext().getResourceMap(OpenProjectDialog.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        doneButton.setText(resourceMap.getString("doneButton.text")); // NOI18N
        // Done stays disabled until the project listener sees a real project chosen.
        doneButton.setEnabled(false);
        doneButton.setName("doneButton"); // NOI18N
        doneButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                doneButtonActionPerformed(evt);
            }
        });

        projectGroupListComboBox.setName("projectGroupListComboBox"); // NOI18N
        projectGroupListComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                projectGroupListComboBoxItemStateChanged(evt);
            }
        });

        // Holds only the placeholder, and stays disabled, until a group is chosen.
        projectListComboBox.setModel(new DefaultComboBoxModel(new String[]{"--- Select Project ---"}));
        projectListComboBox.setEnabled(false);
        projectListComboBox.setName("projectListComboBox"); // NOI18N
        projectListComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                projectListComboBoxItemStateChanged(evt);
            }
        });

        defaultProjectCheckBox.setBackground(cmtData.getBackgroundColor());
        defaultProjectCheckBox.setText(resourceMap.getString("defaultProjectCheckBox.text")); // NOI18N
        defaultProjectCheckBox.setEnabled(false);
        defaultProjectCheckBox.setName("defaultProjectCheckBox"); // NOI18N
        defaultProjectCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                defaultProjectCheckBoxActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING
                ).add(jPanel1Layout.createSequentialGroup(
                ).addContainerGap(
                ).add(jLabel1
                ).addPreferredGap(LayoutStyle.RELATED
                ).add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING
                ).add(jPanel1Layout.createSequentialGroup(
                ).add(defaultProjectCheckBox
                ).addPreferredGap(LayoutStyle.RELATED, 87, Short.MAX_VALUE
                ).add(doneButton)
                ).add(projectGroupListComboBox, 0, 281, Short.MAX_VALUE
                ).add(projectListComboBox, 0, 281, Short.MAX_VALUE)
                ).addContainerGap()));

        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING
                ).add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup(
                ).addContainerGap(23, Short.MAX_VALUE
                ).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE
                ).add(jLabel1
                ).add(projectGroupListComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                ).addPreferredGap(LayoutStyle.RELATED
                ).add(projectListComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE
                ).addPreferredGap(LayoutStyle.RELATED
                ).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE
                ).add(defaultProjectCheckBox)
                .add(doneButton)
                ).addContainerGap()));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING
                ).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING
                ).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        pack();
    }

    private void doneButtonActionPerformed(ActionEvent evt) {
        // Fills projectName from the box and, when a matching entry exists, sets the project
        // fields in CMTData; group was already set by the group listener.
        fetchProjectDetails();

        // A placeholder group or project opens nothing, so nothing below is done for it.
        if (group.contains("---") || projectName.contains("---")) {
            JOptionPane.showMessageDialog(null, "Please select a project to proceed!");
            return;
        }

        // A real earlier project has its console log copied to consoleOut_<project>_<jobID>.log in
        // the local CMT folder, and the live log is then deleted so the new session starts a fresh
        // one. For project hydro and job ID 12, the copy is consoleOut_hydro_12.log. The folder
        // string is joined without a separator being added.
        if (!previousproject.equals("Not Set")) {
            String dest = cmtData.getLocalCMTFolder()
                    + "consoleOut_" + previousproject + "_" + cmtData.getJobID() + ".log";
            cmtData.getCMTAction().copyFile(cmtData.getCmtLogFile(), dest);
            cmtData.getCMTAction().deleteFiles(new File(cmtData.getCmtLogFile()));
        }
        // Printed after the lookup, so it names the newly chosen project.
        cmtData.printToConsole("CMT INFO: New Session starting with Project "
                + cmtData.getProjectDisplayName());

        // The main frame is closed before opening, and the catch block below shows it again if
        // opening fails.
        cmtData.getParentFrame().dispose();
        resetValues();

        if (defaultProjectCheckBox.isSelected()) {
            // Saved as four colon-joined fields, name:displayName:path:help, taken from the values
            // the lookup has just set.
            cmtData.setDefaultProject(cmtData.getProjectName() + ":"
                    + cmtData.getProjectDisplayName() + ":" + cmtData.getProjectPath()
                    + ":" + cmtData.getProjectExampleHelp());
            cmtData.setDefaultProjectSet(true);
        } else {
            cmtData.setDefaultProjectSet(false);
        }
        // Runs after the default-project flag is set, so the choice is saved whether or not
        // opening succeeds.
        cmtData.getPreferencesConfig().savePreferences(cmtData);

        try {
            this.dispose();
            // The dialog is disposed before opening and again in finally, so it is closed on both
            // the success and the failure path.
            cmtAction.openSelectedProject(cmtData, this);
            cmtData.getBuilder().setSelectedTab(0);

        } catch (Exception ex) {
            // Failures to open are logged at SEVERE, told to the user, and the main frame
            // shows again.
            Logger.getLogger(OpenProjectDialog.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Unable to open the project, please see log files for details!",
                    "CMT WARNING", JOptionPane.WARNING_MESSAGE);
            cmtData.getParentFrame().setVisible(true);
        } finally {
            this.dispose();
        }
    }
    private Boolean projectListStateChange = false;
    // Variables declaration - do not modify
    private javax.swing.JCheckBox defaultProjectCheckBox;
    private javax.swing.JButton doneButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JComboBox projectGroupListComboBox;
    private javax.swing.JComboBox projectListComboBox;

    /*======================== Listeners Implementation =======================*/
    /*
     * Fetch projects from group list
     */
    private void projectGroupListComboBoxItemStateChanged(ItemEvent evt) {
        // Kept in a field because fetchProjectDetails matches config keys against it.
        group = (String) projectGroupListComboBox.getSelectedItem();


        // A placeholder group leaves the project box and the check box as they were.
        if (group.contains("---")) {
            return;
        }
        //Fetch the group's projects from the config
        ArrayList list = cmtData.getProjectDetailsConfig().getProjectsInGroup(group);
        projectListComboBox.setModel(cmtData.getProjectDetailsConfig().getArrayListComboBoxModel(list));
        projectListComboBox.setEnabled(true);
        defaultProjectCheckBox.setEnabled(true);
        // Points the box at its first entry; when this changes the selection, the project listener
        // runs for that entry.
        projectListComboBox.setSelectedIndex(0);
    }

    private void defaultProjectCheckBoxActionPerformed(ActionEvent evt) {
    }

    private void projectListComboBoxItemStateChanged(ItemEvent evt) {
        // Item events arrive for both deselection and selection, and reading the box rather than
        // the event means both see the current choice.
        projectName = (String) projectListComboBox.getSelectedItem();
        if (!projectName.contains("---")) {
            // Done is only ever enabled here; the placeholder check in the Done handler covers a
            // later switch back to a placeholder.
            doneButton.setEnabled(true);
        }
    }

    //Fetch project details from  hash map
    private void fetchProjectDetails() {
        // Stays "Not Set" until an N: value is seen; it is the name stored when a later DN: value
        // matches.
        String name = "Not Set";
        projectName = (String) projectListComboBox.getSelectedItem();
        Map projectDetailsMap = cmtData.getProjectDetailsConfig().getProjectDetailsHashmap();
        Iterator it = projectDetailsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            String key = (String) pairs.getKey();
            List<String> list = (List<String>) pairs.getValue();
            // Keys are "group:project", so only the chosen group's keys match.
            if (key.startsWith(group + ":")) {
                // Values are read in list order, so N: must come before DN: for the right name to
                // be stored. For a key such as "Rivers:flow" with N:flow, DN:Flow Model, PP:/p and
                // H:h.html, choosing "Flow Model" stores the name flow, that display name, path /p
                // and help file h.html.
                for (String value : list) {
                    if (value.startsWith("N:")) {
                        // Splitting on the prefix yields an empty string followed by the rest, so
                        // index 1 is the text after "N:".
                        name = value.split("N:")[1];
                    } else if (value.startsWith("DN:")) {
                        String dispName = value.split("DN:")[1];
                        if (projectName.equals(dispName)) {
                            cmtData.setProjectDisplayName(dispName);
                            cmtData.setProjectName(name);
                        } else {
                            // A DN: value that names another project ends the scan of this entry,
                            // so its later PP: and H: values are not stored; any seen before it
                            // already were.
                            break;
                        }
                    } else if (value.startsWith("PP:")) {
                        String projectpath = value.split("PP:")[1];
                        cmtData.setProjectPath(projectpath);

                    } else if (value.startsWith("H:")) {
                        String helpFileName = value.split("H:")[1];
                        cmtData.setProjectExampleHelp(helpFileName);
                    }
                }
            }

        }

    }

    //Before opening project, reset all values
    private void resetValues() {
        // Called after the lookup and before preferences are saved; the job input directory goes
        // back to a fixed path.
        cmtData.setPerformanceEfficientMode(false);
        cmtData.setJobInputFilesDirectory("/home/csdms/sims");

    }
}
