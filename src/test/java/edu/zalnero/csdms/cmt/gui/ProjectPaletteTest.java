/*
 * Checks that opening a project fills the builder's palette and driver panel with that project's
 * component names in order, and that switching projects replaces them. A second test drives
 * ProjectDetails directly on a hand-built project map. Login and opening River Flow happen once
 * before the tests, and the palette test reassigns frame when it switches to Coastline.
 */
package edu.zalnero.csdms.cmt.gui;

import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.openProject;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.utils.ProjectDetails;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens projects on the stand-in cluster: the Builder shows each project's
 * component classes, as the component framework stand-in lists them.
 */
public class ProjectPaletteTest {

    private static CMTData cmtData;
    private static Frame_O_Matic frame;

    @BeforeClass
    public static void logInToCluster() throws Exception {
        cmtData = logIn("cmtpass");
        // openProject returns the frame that shows the project, and that frame is passed to the
        // next openProject call.
        frame = openProject((Frame_O_Matic) waitFor(Frame_O_Matic.class), "Terrestrial", "River Flow");
    }

    @Test
    public void eachProjectShowsItsOwnPalette() throws Exception {
        // Component names, not labels, are compared, and list order matters, so the panel's child
        // order must match.
        assertEquals(Arrays.asList("river.Discharge", "river.Sediment"), names(cmtData.getGlobalData().getPalette()));
        assertEquals(Arrays.asList("river.Driver"), names(cmtData.getDriverPanel()));

        frame = openProject(frame, "Coastal", "Coastline");
        assertEquals(Arrays.asList("coast.Waves", "coast.Shoreline", "coast.Tide"), names(cmtData.getGlobalData().getPalette()));
        assertEquals(Arrays.asList("coast.Driver"), names(cmtData.getDriverPanel()));
    }

    /** A group whose name is part of another group's name lists only its own projects. */
    @Test
    public void groupListsOnlyItsOwnProjects() {
        // Keys take the form group:name and the values hold N: and DN: entries; Coast is a prefix
        // of Coastal, so matching by prefix would also pick up Coastline, which the expected list
        // leaves out.
        TreeMap<String, List<String>> projects = new TreeMap<String, List<String>>();
        projects.put("Coast:shore", Arrays.asList("N:shore", "DN:Shore"));
        projects.put("Coastal:coastline", Arrays.asList("N:coastline", "DN:Coastline"));
        ProjectDetails details = new ProjectDetails(cmtData);
        details.setProjectDetailsHashmap(projects);
        // The placeholder prompt comes first, followed by the display name taken from the DN:
        // entry.
        assertEquals(Arrays.asList("---Select Project---", "Shore"), details.getProjectsInGroup("Coast"));
    }

    /**
     * Collects getName of each direct child in order; a child without a name adds null.
     */
    private static List<String> names(Container panel) {
        List<String> names = new ArrayList<String>();
        for (Component c : panel.getComponents()) {
            names.add(c.getName());
        }
        return names;
    }
}
