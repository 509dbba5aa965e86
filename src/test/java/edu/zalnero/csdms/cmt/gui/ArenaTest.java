/*
 * Builds and edits models in the River Flow arena through the GUI: placing components, wiring
 * ports by hand or automatically, setting a parameter, checking how the configure table matches
 * fields, and removing components. Setup logs in, opens the project and turns on debug mode so the
 * framework's replies reach the console. Before each test the arena is put back in wired mode if
 * needed and cleared, so every test starts empty. place and console bind the shared CMTData to the
 * support methods, and parameterTable finds the dialog that a Configure click opens.
 */
package edu.zalnero.csdms.cmt.gui;

import static edu.zalnero.csdms.cmt.GuiTestSupport.answer;
import static edu.zalnero.csdms.cmt.GuiTestSupport.click;
import static edu.zalnero.csdms.cmt.GuiTestSupport.find;
import static edu.zalnero.csdms.cmt.GuiTestSupport.logIn;
import static edu.zalnero.csdms.cmt.GuiTestSupport.openProject;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitFor;
import static edu.zalnero.csdms.cmt.GuiTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.zalnero.csdms.cmt.GuiTestSupport;
import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.component.ConfigureDialogTableComponent;
import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.LinkedHashMap;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Assembles a model in the arena of a project on the stand-in cluster, as a
 * user would: every step goes through the component framework stand-in, whose
 * answers (shown in the console in debug mode) the arena follows.
 */
public class ArenaTest {

    private static CMTData cmtData;
    private static Frame_O_Matic frame;

    @BeforeClass
    public static void openRiverFlow() throws Exception {
        cmtData = logIn("cmtpass");
        frame = openProject((Frame_O_Matic) waitFor(Frame_O_Matic.class), "Terrestrial", "River Flow");
        cmtData.setDebugMode(true);
    }

    @Before
    public void emptyArena() throws Exception {
        GlobalData global = cmtData.getGlobalData();
        // The wireless test leaves wireless mode on, and automatic linking would add connections
        // the other tests do not expect.
        if (!global.isWiredMode()) {
            SwingUtilities.invokeAndWait(() -> global.getBuilder().setWirelessmode(false));
        }
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "clearArenaButton"))::doClick);
        // Clearing is queued, so the empty registry is polled for before the test starts.
        assertTrue(waitUntil(() -> global.getComponentRegistry().isEmpty(), 10));
    }

    private static ComponentInstance place(String className, String name) throws Exception {
        return GuiTestSupport.place(cmtData, className, name);
    }

    private static boolean console(String text) throws InterruptedException {
        return GuiTestSupport.console(cmtData, text);
    }

    @Test
    public void placeAndWireByHand() throws Exception {
        ComponentInstance driver = place("river.Driver", "driver1");
        ComponentInstance discharge = place("river.Discharge", "discharge1");
        // The driver has exactly one port in total, whether provided or used.
        assertEquals(1, driver.providesPortList.size() + driver.userPortList.size());
        // The user port lookup, keyed by instance name, must hold a list equal to the instance's
        // own user ports.
        assertEquals(discharge.userPortList, cmtData.getGlobalData().getUserportLookup().get("discharge1"));
        assertTrue(((AbstractButton) find(frame, "saveConfigurationButton")).isEnabled());

        // A similar name is warned of; answering No places nothing.
        click(find(cmtData.getGlobalData().getBuilder(), "river.Discharge"), 2);
        answer("discharge1", "OK");
        answer(null, "No");
        // A refusal produces nothing to wait for, so the test pauses before checking that still
        // only two instances are placed.
        Thread.sleep(500);
        assertEquals(2, cmtData.getGlobalData().getComponentRegistry().size());

        click(find(driver, "driver1.Discharge"), 1);
        click(find(discharge, "discharge1.Discharge"), 1);
        assertTrue(console("< connection driver1 Discharge discharge1 Discharge"));
    }

    @Test
    public void wirelessModeLinksMatchingPorts() throws Exception {
        // Switching to wireless asks how to link, and Automatic makes the arena connect matching
        // ports as instances are placed.
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "wirelessRadioButton"))::doClick);
        answer(null, "Automatic");
        place("river.Driver", "driver1");
        place("river.Discharge", "discharge1");
        assertTrue(console("< connection driver1 Discharge discharge1 Discharge"));
        place("river.Sediment", "sediment1");
        // sediment1 is linked to discharge1 through the Sediment port, not to the driver.
        assertTrue(console("< connection discharge1 Sediment sediment1 Sediment"));
        // After these three placements, no warning dialog may be showing.
        for (Window w : Window.getWindows()) {
            assertFalse(w.isShowing() && w instanceof JDialog && "CMT WARNING".equals(((JDialog) w).getTitle()));
        }

        // A provider port offered twice is warned of; closing the warning removes the new instance.
        place("river.Sediment", "sediment2");
        // The warning's message is an array whose first element holds its text.
        Object[] warning = (Object[]) GuiTestSupport.waitForMessage("CMT WARNING");
        assertTrue(warning[0].toString().startsWith("Similar Provider Port"));
        assertTrue(waitUntil(() -> !cmtData.getGlobalData().getComponentRegistry().containsKey("sediment2"), 10));
    }

    @Test
    public void parameterIsSetInTheFramework() throws Exception {
        ComponentInstance discharge = place("river.Discharge", "discharge3");
        click(find(discharge, "discharge3.Configure"), 1);
        JTable table = parameterTable();
        // Row 0, column 1 holds rainfall, which is 2.0 before any edit.
        assertEquals("2.0", table.getValueAt(0, 1));
        SwingUtilities.invokeAndWait(() -> table.setValueAt("10", 0, 1));
        // The edit reaches the framework only after OK, and it is sent as a double, so 10 becomes
        // 10.0.
        answer(null, "OK");
        assertTrue(console("< field discharge3 Configure rainfall double 10.0"));

        click(find(discharge, "discharge3.Configure"), 1);
        // Reopening shows the value the framework now holds, 10.0, and Cancel closes the dialog
        // without changing it.
        assertEquals("10.0", parameterTable().getValueAt(0, 1));
        answer(null, "Cancel");
    }

    /** Fields whose names contain one another: each keeps its own range and value. */
    @Test
    public void editedParameterChangesItsOwnFieldOnly() throws Exception {
        // The table is filled by hand rather than from the framework: two fields whose names
        // overlap, depth and maxdepth, with ranges 0-10 and 0-20 from (i + 1) * 10.
        ConfigureDialogTableComponent table = new ConfigureDialogTableComponent();
        table.setTableName("river1.Configure");
        table.getRowNames().put("Value", "river1.Configure");
        String[] names = {"depth", "maxdepth"};
        for (int i = 0; i < names.length; i++) {
            table.getColumnNames().put(names[i], "river1.Configure");
            LinkedHashMap<String, String> details = new LinkedHashMap<String, String>();
            details.put("DEFAULT", "1");
            details.put("CURRENT", "1");
            details.put("RANGE", "0-" + (i + 1) * 10);
            table.getTableFieldDetails().put(i, details);
            // Each value key joins the index, table name, row and field name, for example
            // 0:river1.Configure:Value:depth.
            table.getTableValues().put(i + ":river1.Configure:Value:" + names[i], table.getTableFieldDetails());
        }
        JTable grid = table.createTableModel("river1.Configure", cmtData.getGlobalData());
        // The header shows the field name with its range in braces, and depth is at column 1.
        assertEquals("depth {0-10}", grid.getColumnName(1));
        SwingUtilities.invokeAndWait(() -> grid.setValueAt("5", 0, 1));
        // Editing depth must change only index 0, while maxdepth, whose name contains depth, keeps
        // 1.
        assertEquals("5", table.getTableFieldDetails().get(0).get("CURRENT"));
        assertEquals("1", table.getTableFieldDetails().get(1).get("CURRENT"));
    }

    @Test
    public void removeSelectedThenClearAll() throws Exception {
        ComponentInstance sediment = place("river.Sediment", "sediment4");
        place("river.Discharge", "discharge4");
        SwingUtilities.invokeAndWait(() -> cmtData.getGlobalData().getArena().setSelectedComponentInstance(sediment));
        Component edit = find(frame, "editMenu");
        // A mouse entering the Edit menu is dispatched on the event thread before Delete is
        // clicked.
        SwingUtilities.invokeAndWait(() -> edit.dispatchEvent(new MouseEvent(edit, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
        SwingUtilities.invokeLater(((AbstractButton) find(frame, "deleteMenuItem"))::doClick);
        assertTrue(console("< removed sediment4"));
        assertTrue(waitUntil(() -> !cmtData.getGlobalData().getComponentRegistry().containsKey("sediment4"), 10));
        // Removing an instance must also drop its provider port entry, which is keyed by the
        // instance name.
        assertFalse(cmtData.getGlobalData().getProviderportLookup().containsKey("sediment4"));

        SwingUtilities.invokeLater(((AbstractButton) find(frame, "clearArenaButton"))::doClick);
        // Clearing removes each remaining instance through the framework, here discharge4.
        assertTrue(console("< removed discharge4"));
        // A component count of 0 checks the arena panel itself, not only the registry.
        assertTrue(waitUntil(() -> cmtData.getGlobalData().getArena().getComponentCount() == 0, 10));
    }

    /** The table of the parameter dialog that shows. */
    private static JTable parameterTable() throws Exception {
        // Polls up to 200 times, 50 ms apart (about 10 seconds), for a showing dialog whose title
        // starts with Configure.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith("Configure")) {
                    // The component found by name is a scroll pane, and the table is the view of
                    // its viewport.
                    return (JTable) ((javax.swing.JScrollPane) find((JDialog) w, "parameterTable")).getViewport().getView();
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no parameter dialog");
    }
}
