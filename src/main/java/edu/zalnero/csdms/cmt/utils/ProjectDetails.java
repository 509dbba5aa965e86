package edu.zalnero.csdms.cmt.utils;

import com.jcraft.jsch.JSchException;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.ini4j.Ini;
import org.ini4j.Profile;

/**
 * Reads project information from the main project list, cmt_project_list.cfg
 *
 * The project list is copied from the remote system to the local CMT folder
 * using scp. A project list per user can be added on the remote system too.
 *
 */
public class ProjectDetails {

    /**
     * Keyed by group:project. This map is a field, so entries accumulate across every readIni
     * call, and a repeated key replaces the earlier entry.
     */
    private TreeMap<String, List<String>> projectDetailsMap = new TreeMap<String, List<String>>();
    private final CMTData cmtData;

    public ProjectDetails(CMTData cmtData) {
        this.cmtData = cmtData;

    }

    /**
     * Copy the remote main project list to the local CMT folder using scp
     */
    private void copy_config() {
        new Scp()
                .copyToLocal(cmtData, cmtData.getMainProjectListXmlFilePath(), cmtData.getLocalCMTFolder());
    }
    private ArrayList groupList = null;
    protected TreeMap projectDetailsHashmap;

    public ArrayList getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList groupList) {
        this.groupList = groupList;
    }

     /**
     * Reads the group and project information from the project list, and
     * additionally from the user's project list if one exists on the remote
     * system.
     *
     * @param cmtData
     * @return a combo box model of the groups
     */
    public  ArrayListComboBoxModel readProjectListIni(CMTData cmtData) {
                
        //Copy project list from remote system
        cmtData.printToConsole("Loading default cmt config file: " + cmtData.getMainProjectListXmlFilePath());
        new Scp().copyToLocal(cmtData, cmtData.getMainProjectListXmlFilePath(), cmtData.getLocalCMTFolder());


        groupList = new ArrayList();
        /**
         * Read cmt_project_list
         */
        String filename = cmtData.getMainProjectListXmlFilePath();
        groupList = readIni(filename, groupList,cmtData);
        
        /**
         * Read the user's project list too if it exists
         */
        String value = userConfigExists(cmtData);
        // userConfigExists returns "F" when the remote check fails, so the user list is skipped in
        // that case.
        if (value.startsWith("T")) {
            cmtData.printToConsole("Loading " + cmtData.getUsername() +" cmt config file: ~/.cmt/cmt_project_list.cfg");
            new Scp()
                    .copyToLocal(cmtData, "~/.cmt/cmt_project_list.cfg", cmtData.getLocalCMTFolder());
            groupList = readIni(filename, groupList,cmtData);
        }
        
        setGroupList(groupList);
        return new ArrayListComboBoxModel(groupList);
    }

    /**
     * Reads the project details from the project list file and updates the
     * hashmap. Keys are: [Group name]:[Project Name], values are Project Name,
     * Display Name, Project Path, Tag and Help URL
     *
     * @param filename
     * @param groupList
     * @return the group tags as a string list
     */
    private ArrayList readIni(String filename, ArrayList groupList,CMTData cmtData) {

        // Only the file name of the remote path is kept, resolved against the local CMT folder
        // where scp placed it.
        filename = cmtData.getLocalCMTFolder() + (new File(filename)).getName();
        try (FileReader reader = new FileReader(filename)) {
            Ini ini = new Ini(reader);

            for (String sectionName : ini.keySet()) {
                //get the project name
                Profile.Section section = ini.get(sectionName);
                // Section names need at least three dot-separated parts, and the third is the
                // project name. A section without a group key fails at contains below.
                String []name = sectionName.split("\\.");
                String projectName = name[2];
                String group = section.get("group");

                // A semicolon-separated group value registers the project once under each listed
                // group.
                if(group.contains(";"))
                {
                    String groups[] = group.split(";");

                    for(String g : groups)
                    {
                        String key = g + ":" + projectName;
                        projectDetailsMap.put(key, addProjectToList(ini, g, projectName, sectionName));
                        groupList.add(g);
                    }

                }else
                {
                    String key = group + ":" + projectName;
                    projectDetailsMap.put(key, addProjectToList(ini, group, projectName, sectionName));
                    groupList.add(group);
                }
            }
            this.setProjectDetailsHashmap(projectDetailsMap);

        } catch (IOException ex) {
            // After an I/O error, the groups collected so far are still deduplicated and returned.
            JOptionPane.showMessageDialog(null, "I/O Error: Unable to read cmt project list file.");

        }

        //code to remove duplicates in the array
        HashSet uniqueGroups = new HashSet(groupList);
        groupList.clear();
        groupList.addAll(uniqueGroups);

        //need to reverse select the list
        Collections.reverse(groupList);

        return groupList;
    }


     private ArrayList addProjectToList(Ini ini,String group, String name,String sectionName) {

       // Name:Value
        ArrayList componentList = new ArrayList();
        Profile.Section section = ini.get(sectionName);

        // Each value carries a prefix (N, DN, PP, T, H) so that readers can pick fields by prefix
        // rather than by position.
        componentList.add("N:" + name);
        componentList.add("DN:" + section.get("display_name"));
        componentList.add("PP:" + section.get("project_path"));
        componentList.add("T:" + section.get("group"));
        componentList.add("H:" + section.get("help_url"));

        //return componentList Name/Value pairs
        return componentList;

    }

    public void setProjectDetailsHashmap(TreeMap projectDetailsHashmap) {
        this.projectDetailsHashmap = projectDetailsHashmap;
    }

    public TreeMap getProjectDetailsHashmap() {
        return projectDetailsHashmap;
    }

    /**
     * Get a list of projects in the group.
     *
     * @param group
     * @return
     */
    public ArrayList getProjectsInGroup(String group) {
        ArrayList projectList = new ArrayList();

        // The map is null until readProjectListIni has run.
        Iterator it = getProjectDetailsHashmap().entrySet().iterator();
        projectList.add("---Select Project---");
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();

            String key = (String) pairs.getKey();
            List<String> list = (List<String>) pairs.getValue();

            // The key is group:project, so only the part before the colon is the group.
            if (key.startsWith(group + ":")) {

                for (String value : list) {
                    String dispName = "";
                    if (value.startsWith("DN:")) {
                        dispName = value.split("DN:")[1];
                        projectList.add(dispName);
                    }
                }
            }
        }

        return projectList;
    }

   private String userConfigExists(CMTData cmtData)
   {
       // Stays "F" when the remote command throws, which is treated as no user list.
       String val = "F";
       try {
           // The remote shell prints True or False, and only the first letter is checked by the
           // caller.
           String cmd = "[ -f ~/.cmt/cmt_project_list.cfg ] && echo True || echo False\r ";
           val = cmtData.getRemoteAction().getReturnValue(cmtData.getSession(), cmtData.getRemotePort(), cmd, "I");

           if(cmtData.isDebugMode())
           cmtData.printToConsole("Return value: " + val + " for command " + cmd);
       } catch (JSchException ex) {
           Logger.getLogger(ProjectDetails.class.getName()).log(Level.SEVERE, null, ex);
       }

   return val;
   }

    public ArrayListComboBoxModel getArrayListComboBoxModel(ArrayList list) {
        return new ArrayListComboBoxModel(list);
    }
}
