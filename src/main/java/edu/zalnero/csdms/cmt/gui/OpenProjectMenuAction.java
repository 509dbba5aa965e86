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
 * The OpenProjectMenuAction <code>OpenProjectMenuAction </code> class builds the project group menus used to open a project.
 */
public class OpenProjectMenuAction {

    /**
     * instance of <code>CMTData</code> class.
     */
    private CMTData cmtData;
    /**
     * A task-oriented menu to group like commands in a menu bar.
     */
    private JMenu parentMenu;
    /**
     * previous project name.
     */
    private String previousproject;
    /**
     * instance of <code>GlobalData</code> class.
     */
    private final GlobalData global;

    /**
     * Constructor of the <code>OpenProjectMenuAction.java</code> object.
     *
     * @param cmtData instance of <code>CMTData</code> class.
     */
    public OpenProjectMenuAction(CMTData cmtData, JMenu parentMenu) {
        this.cmtData = cmtData;
        this.global = cmtData.getGlobalData();
        this.parentMenu = parentMenu;
        initialize();
    }

        /**
     * initializing the basic functionalities of
     * the <code>OpenProjectMenuAction.java</code> class.
     *
     */
    private void initialize() {
        // The recent configuration file is deleted here, but only if one is set and it already
        // exists on disk.
        if (cmtData.getRecentConfigurationFile()!= null) {
            if (cmtData.getRecentConfigurationFile().exists()) {
                cmtData.getRecentConfigurationFile().delete();
            }
        }
        // The group menus are built first, and previousproject then records the project name as it
        // stood when this menu was created.
        createProjectGroupMenu();
        previousproject = cmtData.getProjectName();
    }

    /**
     * it creates the list of groups under menu list.
     *
     */
    private ArrayList groupList = null;

    public void createProjectGroupMenu() {
        // The project list file is read before the group list is taken, so the groups match the
        // current file contents.
        cmtData.getProjectDetailsConfig().readProjectListIni(cmtData);
        groupList = cmtData.getProjectDetailsConfig().getGroupList();

        for (final Object group : groupList) {
            // Entries starting with "---" are skipped and get no menu.
            if (group.toString().startsWith("---")) {
            } else {
                /**
                 * sub group menu.
                 */
                final JMenu newMenu = new JMenu(group.toString());
                newMenu.addMenuListener(new MenuListener() {

                    @Override
                    public void menuSelected(MenuEvent evt) {
                        // The submenu is emptied and rebuilt on every selection, so its items
                        // follow the latest project list and never pile up across openings.
                        newMenu.removeAll();
                        createProjectGroupsSubMenu(group.toString(), newMenu); //NOI18N

                    }

                    @Override
                    public void menuDeselected(MenuEvent evt) {
                    }

                    @Override
                    public void menuCanceled(MenuEvent evt) {
                    }
                });
                parentMenu.add(newMenu);
            }
        }
    }
    /**
     * it creates the list of projects under a group menu.
     *
     */
    private ArrayList groupProjectslist = null;

    private void createProjectGroupsSubMenu(final String group, JMenu newMenu) {
        groupProjectslist = cmtData.getProjectDetailsConfig().getProjectsInGroup(group);
        for (final Object project : groupProjectslist) {
            if (project.toString().startsWith("---")) { //NOI18N
            } else {
                JMenuItem menuItem = new JMenuItem(project.toString());
                menuItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        // The project is opened only when the arena is empty or the user confirms
                        // that unsaved work may be lost.
                        if(checkArena()){
                        openSelectedProject(group, project.toString());
                    } else {
                        //do nothing
                    }
                    }
                });
                newMenu.add(menuItem);
            }

        }
    }
    /**
     * it check the components available in arena.
     *
     */
    private boolean checkArena() {
        boolean clearArena = false;
        // With no arena, or an arena holding no components, there is nothing to lose, so no dialog
        // is shown. Any answer other than Yes, including Cancel or closing the dialog, keeps the
        // current project.
        if (global.getArena() != null && global.getArena().getComponentCount() > 0) {

            int ans = JOptionPane.showConfirmDialog(global.getBuilder(), "Do you really wish to change the project?\n(All unsaved information will be lost!)"); //NOI18N
            if (ans == JOptionPane.YES_OPTION) { //NOI18N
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
     * it create and save log into file.
     *
     */
    private void openSelectedProject(String group,  String projectName) {
        
        // Details are loaded first so the console message and the saved preferences below use the
        // chosen project's values.
        fetchProjectDeatils(group, projectName);
        
        if (!previousproject.equals("Not Set")) {  //NOI18N
            // For a previous project "Alpha" and job ID 7 this gives consoleOut_Alpha_7.log in the
            // local CMT folder. The log is copied there before the original is deleted.
            String dest = cmtData.getLocalCMTFolder() + "consoleOut_" + previousproject + "_" + cmtData.getJobID() + ".log"; //NOI18N
            cmtData.getCMTAction().copyFile(cmtData.getCmtLogFile(), dest);
            cmtData.getCMTAction().deleteFiles(new File(cmtData.getCmtLogFile()));
        }
        // The next change archives the log under the project opened now.
        previousproject = cmtData.getProjectName();

        cmtData.printToConsole("CMT INFO: New Session starting with Project " + cmtData.getProjectDisplayName()); //NOI18N
        resetValues();

        // write a new preferences file
        cmtData.getPreferencesConfig().savePreferences(cmtData);

        try {
            cmtData.getCMTAction().openSelectedProject(cmtData, cmtData.getBuilder());
            cmtData.getBuilder().setSelectedTab(0);
        } catch (Exception ex) {
            // On failure the trace is printed, the user is told, and the selected tab stays
            // unchanged.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "Unable to open the project, please see log files for details!",
                    "CMT WARNING", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * it fetch the project details into cmtData.
     */
    private void fetchProjectDeatils(String group, String projectName) {
        String dispName;
        String projectpath;
        String helpFileName;
        String name = "Not Set"; //NOI18N
        String key;
        // Each entry's values are read in list order. name keeps the last "N:" value seen, or "Not
        // Set" if none came yet, so "N:" must come before "DN:" for the right name to be stored.
        Map projectDetailsMap = cmtData.getProjectDetailsConfig().getProjectDetailsHashmap();
        Iterator it = projectDetailsMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            key = (String) pairs.getKey();
            List<String> list = (List<String>) pairs.getValue();
            // Keys are "group:project", so only the chosen group's keys are scanned.
            if (key.startsWith(group + ":")) {
                for (String value : list) {
                    if (value.startsWith("N:")) { //NOI18N
                        name = value.split("N:")[1]; //NOI18N
                    } 
                    else if(value.startsWith("DN:")) { //NOI18N                        
                        dispName = value;
                        dispName = dispName.split("DN:")[1]; //NOI18N
                        // When the display name differs, the loop breaks and the rest of that list
                        // is skipped, so its later "PP:" and "H:" values are not applied. "PP:" or
                        // "H:" values placed before "DN:" are applied whether or not it matches.
                        if (projectName.equals(dispName)) {                        
                            cmtData.setProjectDisplayName(dispName);
                            cmtData.setProjectName(name);
                        }
                        else
                            break;
                        
                    }
                    else if (value.startsWith("PP:")) { //NOI18N
                        projectpath = value;
                        projectpath = projectpath.split("PP:")[1]; //NOI18N
                        cmtData.setProjectPath(projectpath);
                    }
                    else if (value.startsWith("H:")) { //NOI18N
                        helpFileName = value;
                        helpFileName = helpFileName.split("H:")[1]; //NOI18N
                        cmtData.setProjectExampleHelp(helpFileName);
                    }
                    
                }
            }
        }
    }

    /**
     * method to reset values.
     */
    private void resetValues() {
        cmtData.setPerformanceEfficientMode(false);
        cmtData.setJobInputFilesDirectory("/home/csdms/sims"); //NOI18N
    }
}
