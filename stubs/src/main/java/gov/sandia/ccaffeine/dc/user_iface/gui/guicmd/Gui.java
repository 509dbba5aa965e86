package gov.sandia.ccaffeine.dc.user_iface.gui.guicmd;

import edu.zalnero.csdms.cmt.data.GlobalData;

import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.gui.guicmd.Gui, written from
 * the program's callers: it turns each line the component framework sends (see the protocol in
 * stubs/cluster/remote/framework/FrameworkServer.java) into calls on the program's own classes:
 * the palette, and the console for the run's output and the framework's errors.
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
     * Acts on one line of the framework.
     */
    public void processLine(String line) {
        String[] words = line.split(" ");
        String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
        if (words[0].equals("palette") && words.length == 3) {
            global.getPalette().addComponentClass(words[1], words[2].equals("driver"));
        } else if (words[0].equals("output")) {
            System.out.println(rest);
        } else if (words[0].equals("error")) {
            System.out.println("CMT ERROR: " + rest);
        }
    }
}
