package gov.sandia.ccaffeine.dc.user_iface;

import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;

/**
 * Compile-only stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.AccessServer,
 * written from the program's callers. Every member throws UnsupportedOperationException (issue 4).
 */
public class AccessServer {

    public AccessServer() {
        throw new UnsupportedOperationException("AccessServer.AccessServer: issue 4");
    }

    /** Asks for the component palette to be shown. */
    public void broadcastDisplayPalette() {
        throw new UnsupportedOperationException("AccessServer.broadcastDisplayPalette: issue 4");
    }

    /** Asks for the current state to be shown. */
    public void broadcastDisplayState() {
        throw new UnsupportedOperationException("AccessServer.broadcastDisplayState: issue 4");
    }

    /** Asks the server to shut down. */
    public void broadcastExit() {
        throw new UnsupportedOperationException("AccessServer.broadcastExit: issue 4");
    }

    public void addGuiListener(GuiListener listener) {
        throw new UnsupportedOperationException("AccessServer.addGuiListener: issue 4");
    }

    public void removeGuiListener(GuiListener listener) {
        throw new UnsupportedOperationException("AccessServer.removeGuiListener: issue 4");
    }
}
