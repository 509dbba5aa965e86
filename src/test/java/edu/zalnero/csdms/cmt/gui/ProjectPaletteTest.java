package edu.zalnero.csdms.cmt.gui;

import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.openProject;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        frame = openProject((Frame_O_Matic) waitFor(Frame_O_Matic.class), "Terrestrial", "River Flow");
    }

    @Test
    public void eachProjectShowsItsOwnPalette() throws Exception {
        assertEquals(Arrays.asList("river.Discharge", "river.Sediment"), names(cmtData.getGlobalData().getPalette()));
        assertEquals(Arrays.asList("river.Driver"), names(cmtData.getDriverPanel()));

        frame = openProject(frame, "Coastal", "Coastline");
        assertEquals(Arrays.asList("coast.Waves", "coast.Shoreline", "coast.Tide"), names(cmtData.getGlobalData().getPalette()));
        assertEquals(Arrays.asList("coast.Driver"), names(cmtData.getDriverPanel()));
    }

    private static List<String> names(Container panel) {
        List<String> names = new ArrayList<String>();
        for (Component c : panel.getComponents()) {
            names.add(c.getName());
        }
        return names;
    }
}
