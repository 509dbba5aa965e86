/*
 * Adds one submenu per project group to a given menu and rebuilds a group's project items from the
 * project details config each time that submenu opens. Choosing an item asks for confirmation when
 * the arena holds components. It then looks the project up in the details map, archives the
 * previous project's console log, saves preferences and opens the project, showing the main frame
 * again if that fails. previousproject is kept across choices, so each change archives the log of
 * the project that was open before it.
 */
package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 *
 * This class holds the implementation for the main toolbar menu ( file menu).
 * Performs the opening of project values in the selected project
 */
public class OpenProjectMenu {

    private CMTData cmtData;
    private JMenu parentMenu;
    private String previousproject;
    private final GlobalData global;

    public OpenProjectMenu(CMTData cmtData, JMenu parentMenu) {
        this.cmtData = cmtData;
        // Used for the arena check and as the source of the builder that parents the confirmation
        // dialog.
        global = cmtData.getGlobalData();
        this.parentMenu = parentMenu;
        initialize();
    }

    private void initialize() {
        if ((cmtData.getRecentConfigurationFile() != null) && (cmtData.getRecentConfigurationFile().exists())) {
            cmtData.getRecentConfigurationFile().delete();
        }

        createProjectGroupMenu();
        // Read after the menus are built but before any item can be chosen.
        previousproject = cmtData.getProjectName();

    }

    private ArrayList groupList = null;

    public void createProjectGroupMenu() {
        // The list file is read again each time this runs; calling it again adds further group
        // menus without removing the old ones.
        cmtData.getProjectDetailsConfig().readProjectListIni(cmtData);
        groupList = cmtData.getProjectDetailsConfig().getGroupList();

        for (final Object group : groupList) {

            // Entries starting with "---" are placeholders rather than groups and get no menu.
            if (group.toString().startsWith("---")) {
                continue;
            }
            final JMenu newMenu = new JMenu(group.toString());
            // the group's projects are loaded each time the menu opens
            newMenu.addMenuListener(new MenuListener() {

                public void menuSelected(MenuEvent evt) {
                    // Clearing first stops each opening from adding the projects again on top of
                    // the previous list.
                    newMenu.removeAll();
                    createProjectGroupsSubMenu(group.toString(), newMenu);


                }

                public void menuDeselected(MenuEvent evt) {
                }

                public void menuCanceled(MenuEvent evt) {
                }
            });

            parentMenu.add(newMenu);
        }
    }
    private ArrayList groupProjectslist = null;

    private void createProjectGroupsSubMenu(final String group, JMenu newMenu) {
        // Stored in a field but only read by the loop below.
        groupProjectslist = cmtData.getProjectDetailsConfig().getProjectsInGroup(group);

        for (final Object project : groupProjectslist) {

            if (project.toString().startsWith("---")) {
                continue;
            }

            JMenuItem menuItem = new JMenuItem(project.toString());

            menuItem.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {

                    // The project is opened only when the arena is empty or the user answers Yes.
                    if (checkArena()) {
                        openSelectedProject(group, project.toString());
                    }
                }
            });

            newMenu.add(menuItem);
        }
    }

    private boolean checkArena() {
        boolean clearArena = false;
        if (global.getArena() != null && global.getArena().getComponentCount() > 0) {
            // The dialog offers Yes, No and Cancel; No, Cancel and closing the dialog all lead to
            // false.
            int ans = JOptionPane.showConfirmDialog(global.getBuilder(),
                    "Do you really wish to change the project?\n(All unsaved information will be lost!)");
            if (ans == JOptionPane.YES_OPTION) {
                clearArena = true;
            } else {
                clearArena = false;
            }
        } else {
            clearArena = true;
        }
        return clearArena;
    }

    private void openSelectedProject(String group, String projectName) {
        //Fetch selected project details from the config

        fetchProjectDeatils(group, projectName);
        // The same archive step as the dialog: the live log is copied to
        // consoleOut_<previous>_<jobID>.log in the local CMT folder and then deleted.
        if (!previousproject.equals("Not Set")) {
            String dest = cmtData.getLocalCMTFolder() + "consoleOut_" + previousproject + "_" + cmtData.getJobID() + ".log";
            cmtData.getCMTAction().copyFile(cmtData.getCmtLogFile(), dest);
            cmtData.getCMTAction().deleteFiles(new File(cmtData.getCmtLogFile()));
        }
        // The next change archives the log under the project opened now.
        previousproject = cmtData.getProjectName();
        cmtData.printToConsole("CMT INFO: New Session starting with Project " + cmtData.getProjectDisplayName());
        cmtData.getParentFrame().dispose();
        resetValues();

        // Unlike the dialog, this path leaves the default-project settings as they were before
        // saving.
        cmtData.getPreferencesConfig().savePreferences(cmtData);
        try {
            // Passes the builder rather than a dialog as the second argument.
            cmtData.getCMTAction().openSelectedProject(cmtData, cmtData.getBuilder());
            cmtData.getBuilder().setSelectedTab(0);
        } catch (Exception ex) {
            // Failures to open are printed to standard error, told to the user, and the main
            // frame shows again.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Unable to open the project, please see log files for details!",
                    "CMT WARNING", JOptionPane.WARNING_MESSAGE);
            cmtData.getParentFrame().setVisible(true);
        }

    }

    //Fetch project details from  hash map
    private void fetchProjectDeatils(String group, String projectName) {
        // Same matching rules as the dialog: the key starts with the group, N: before DN:, and the
        // scan stops at a non-matching DN:.
        String name = "Not Set";
        // If no entry matches, the project name and display name in CMTData keep their previous
        // values.
        Map projectDetailsMap = cmtData.getProjectDetailsConfig().getProjectDetailsHashmap();
        Iterator it = projectDetailsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            String key = (String) pairs.getKey();
            List<String> list = (List<String>) pairs.getValue();
            if (key.startsWith(group + ":")) {
                for (String value : list) {

                    if (value.startsWith("N:")) {
                        name = value.split("N:")[1];
                    } else if (value.startsWith("DN:")) {
                        String dispName = value;
                        dispName = dispName.split("DN:")[1];
                        if (projectName.equals(dispName)) {
                            cmtData.setProjectDisplayName(dispName);
                            cmtData.setProjectName(name);
                        } else {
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

    //Before opening project, reset all values
    private void resetValues() {
        // The fixed directory and mode are restored before preferences are saved, as in the
        // dialog.
        cmtData.setPerformanceEfficientMode(false);
        cmtData.setJobInputFilesDirectory("/home/csdms/sims");

    }
}
