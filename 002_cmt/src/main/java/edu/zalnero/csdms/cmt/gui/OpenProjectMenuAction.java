package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Creates a menu to select a CMT project to load
 *
 */
public class OpenProjectMenuAction {

    private CMTData cmtData;
    private JMenu parentMenu;
    private String previousproject;
    private final GlobalData global;

    /** The main constructor
     *
     * @param cmtData
     * @param parentMenu
     */
    public OpenProjectMenuAction(CMTData cmtData, JMenu parentMenu) {
        this.cmtData = cmtData;
        // Global data is captured once, when this object is constructed.
        this.global = cmtData.getGlobalData();
        this.parentMenu = parentMenu;
        this.initialize();
    }

    private void initialize() {
        createProjectGroupMenu();
        // Recorded once here; openSelectedProject does not update it, so later log archives use
        // this name.
        previousproject = cmtData.getProjectName();
    }

    private java.util.ArrayList groupList = null;

    /**
     * Creates the Open project Menu to be displayed in the calling GUI
     */
    public void createProjectGroupMenu() {
        // parentMenu is not cleared here, so a second call adds the groups again.
        cmtData.getProjectDetailsConfig().readProjectListIni(cmtData);
        groupList = cmtData.getProjectDetailsConfig().getGroupList();
        for (final Object group : groupList) {
            // Placeholder groups starting with "---" get no menu.
            if (group.toString().startsWith("---")) {
                continue;
            }
            final JMenu newMenu = new JMenu(group.toString());
            newMenu.addMenuListener(new javax.swing.event.MenuListener() {
                @Override
                public void menuSelected(javax.swing.event.MenuEvent evt) {
                    // Rebuilt on every selection so it reflects the current list; removeAll stops
                    // items from piling up.
                    newMenu.removeAll();
                    createProjectGroupsSubMenu(group.toString(), newMenu);
                }

                @Override
                public void menuDeselected(javax.swing.event.MenuEvent evt) {
                }

                @Override
                public void menuCanceled(javax.swing.event.MenuEvent evt) {
                }
            });
            parentMenu.add(newMenu);
        }
    }
    private ArrayList groupProjectslist = null;

    private void createProjectGroupsSubMenu(final String group, JMenu newMenu) {
        groupProjectslist = cmtData.getProjectDetailsConfig().getProjectsInGroup(group);
        for (final Object project : groupProjectslist) {
            if (project.toString().startsWith("---")) {
                continue;
            }
            JMenuItem menuItem = new JMenuItem(project.toString());
            menuItem.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {

                    // The arena is checked when the item is clicked, not when the menu is built.
                    if (checkArena()) {
                        openSelectedProject(group, project.toString());
                    } else {
                        return;
                    }
                }
            });
            newMenu.add(menuItem);
        }
    }

    /**
     * Asks the user to confirm changing the project when the arena holds
     * components, since unsaved information would be lost
     * @return true if the project may be changed
     */
    private boolean checkArena() {
        boolean clearArena = false;
        int ans;

        // Confirmation is asked only when the arena exists and holds components. Only YES allows
        // the change; NO, Cancel and closing the dialog keep the current project.
        if (global.getArena() != null && global.getArena().getComponentCount() > 0) {
            ans = JOptionPane.showConfirmDialog(global.getBuilder(), "Do you really wish to change the project?\n(All unsaved information will be lost!)");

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

    /**
     * Opens the selected project
     *
     * @param group
     * @param projectName
     */
    private void openSelectedProject(String group, String projectName) {

        fetchProjectDeatils(group, projectName);
        if (!previousproject.equals("Not Set")) {
            String dest = cmtData.getLocalCMTFolder() + "consoleOut_" + previousproject + "_" + cmtData.getJobID() + ".log";
            cmtData.getCMTAction().copyFile(cmtData.getCmtLogFile(), dest);
            cmtData.getCMTAction().deleteFiles(new File(cmtData.getCmtLogFile()));
        }

        cmtData.printToConsole("New Session starting with Project " + cmtData.getProjectDisplayName());
        resetValues();
        // Unlike the dialog, this keeps the current frame and opens into the existing Builder;
        // exceptions are printed and not rethrown.
        cmtData.getPreferencesConfig().savePreferences(cmtData);

        try {
            cmtData.getCMTAction().openSelectedProject(cmtData, cmtData.getBuilder());
            cmtData.getBuilder().setSelectedTab(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * fetches project details from the project details configuration
     * @param group
     * @param projectName
     */
    private void fetchProjectDeatils(String group, String projectName) {

        String name = "Not Set";
        Map projectDetailsMap = cmtData.getProjectDetailsConfig().getProjectDetailsHashmap();
        Iterator it = projectDetailsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            String key = (String) pairs.getKey();
            List<String> list = (java.util.List) pairs.getValue();

            // Same entry rules as OpenProjectDialog: containment match on the key, "N:" before
            // "DN:", and a non-matching "DN:" ends the list.
            if (key.contains(group)) {
                for (String value : list) {
                    if (value.startsWith("N:")) {
                        name = value.split("N:")[1];
                    } else if (value.startsWith("DN:")) {
                        String dispName = value;
                        dispName = dispName.split("DN:")[1];
                        if (projectName.equals(dispName)) {
                            cmtData.setProjectDisplayName(dispName);
                            cmtData.setProjectName(name);
                            // The job name is cleared only when the display name matches.
                            cmtData.setJobName(null); // reset the job name as new project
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

    private void resetValues() {
        cmtData.setPerformanceEfficientMode(false);
        cmtData.setJobInputFilesDirectory("/home/csdms/sims");
    }
}
