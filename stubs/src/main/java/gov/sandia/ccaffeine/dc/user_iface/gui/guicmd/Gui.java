package gov.sandia.ccaffeine.dc.user_iface.gui.guicmd;

import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.data.GlobalData;

import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.gui.guicmd.Gui, written from
 * the program's callers: it turns each line the component framework sends (see the protocol in
 * stubs/cluster/remote/framework/FrameworkServer.java) into calls on the program's own classes:
 * the palette, the arena's instances and wires, the parameter tables, and the console for the
 * run's output and the framework's errors.
 */
public class Gui {

    private final GlobalData global;
    private final List<GuiListener> listeners = new CopyOnWriteArrayList<GuiListener>();

    public Gui(GlobalData global) {
        this.global = global;
    }

    public void addGuiListener(GuiListener listener) {
        listeners.add(listener);
    }

    public void removeGuiListener(GuiListener listener) {
        listeners.remove(listener);
    }

    /**
     * Shows the raw line in the console in debug mode.
     */
    public void traffic(String line) {
        if (global.getCmtData().isDebugMode()) {
            System.out.println("CMT DEBUG: < " + line);
        }
    }

    /**
     * The instance whose ports are being read, with its class and ports.
     */
    private String[] pendingInstance;
    private List<String[]> pendingPorts = new ArrayList<String[]>();

    /**
     * The fields read for each parameter port ("instance port"), by field name.
     */
    private final Map<String, Map<String, String[]>> pendingFields = new HashMap<String, Map<String, String[]>>();

    /**
     * Acts on one line of the framework.
     */
    public void processLine(String line) {
        String[] words = line.split(" ");
        String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
        if (words[0].equals("palette") && words.length == 3) {
            global.getPalette().addComponentClass(words[1], words[2].equals("driver"));
        } else if (words[0].equals("instance") && words[1].equals("end")) {
            global.getArena().addComponentInstance(pendingInstance[0], pendingInstance[1], pendingPorts);
            pendingPorts = new ArrayList<String[]>();
        } else if (words[0].equals("instance")) {
            pendingInstance = new String[] {words[1], words[2]};
        } else if (words[0].equals("port")) {
            pendingPorts.add(new String[] {words[2], words[3], words[4]});
        } else if (words[0].equals("connection")) {
            global.getArena().addConnection(words[1], words[2], words[3], words[4]);
        } else if (words[0].equals("disconnected")) {
            global.getArena().removeConnection(words[1], words[2], words[3], words[4]);
        } else if (words[0].equals("removed")) {
            global.getArena().componentInstanceRemoved(words[1]);
        } else if (words[0].equals("field")) {
            String[] field = line.split(" ", 9);
            String[] details = {field[3], field[4], field[5], field[6], field[7], field.length > 8 ? field[8] : ""};
            String key = field[1] + " " + field[2];
            if (!pendingFields.containsKey(key)) {
                pendingFields.put(key, new LinkedHashMap<String, String[]>());
            }
            pendingFields.get(key).put(field[3], details);
            ComponentInstance instance = global.getArena().getComponentInstance(field[1]);
            if (instance != null) {
                instance.parameterChanged(field[2], details);
            }
        } else if (words[0].equals("fields") && words[1].equals("end")) {
            Map<String, String[]> fields = pendingFields.remove(words[2] + " " + words[3]);
            ComponentInstance instance = global.getArena().getComponentInstance(words[2]);
            if (global.doSave) {
                // A save asks for the parameters of every instance: they go into the configuration.
                Map<String, String> values = new LinkedHashMap<String, String>();
                for (String[] field : fields.values()) {
                    values.put(field[0], field[2]);
                }
                global.addConfiguration(words[2] + " " + words[3], values);
            } else if (instance != null && fields != null) {
                instance.showParameters(words[3], new ArrayList<String[]>(fields.values()));
            }
        } else if (words[0].equals("go") && words[1].equals("end")) {
            System.out.println("CMT INFO: Run finished");
            global.getCmtData().getCMTCrashes().setCrashEvent("General");
            global.getBuilder().configureBuilderStopButton(false);
        } else if (words[0].equals("output")) {
            System.out.println(rest);
        } else if (words[0].equals("error")) {
            System.out.println("CMT ERROR: " + rest);
        }
    }
}
