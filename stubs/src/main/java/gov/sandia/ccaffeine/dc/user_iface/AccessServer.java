package gov.sandia.ccaffeine.dc.user_iface;

import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.AccessServer, written from
 * the program's callers: it sends the requests for the palette, the state and the end of the
 * session to its listeners.
 */
public class AccessServer {

    private final List<GuiListener> listeners = new CopyOnWriteArrayList<GuiListener>();

    public void broadcastDisplayPalette() {
        broadcast("display pallet");
    }

    public void broadcastDisplayState() {
        broadcast("display state");
    }

    public void broadcastExit() {
        broadcast("quit");
    }

    public void addGuiListener(GuiListener listener) {
        listeners.add(listener);
    }

    public void removeGuiListener(GuiListener listener) {
        listeners.remove(listener);
    }

    private void broadcast(String command) {
        for (GuiListener listener : listeners) {
            listener.guiCommand(command);
        }
    }
}
