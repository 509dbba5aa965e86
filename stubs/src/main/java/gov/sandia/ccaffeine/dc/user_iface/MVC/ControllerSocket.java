package gov.sandia.ccaffeine.dc.user_iface.MVC;

import gov.sandia.ccaffeine.dc.user_iface.gui.guicmd.Gui;

/**
 * Compile-only stand-in for the outside class
 * gov.sandia.ccaffeine.dc.user_iface.MVC.ControllerSocket, written from the program's callers.
 * Every member throws UnsupportedOperationException (issue 4).
 */
public class ControllerSocket {

    /**
     * @param clientSocket the connection to read from
     * @param cmtData the program's data object
     */
    public ControllerSocket(ClientSocket clientSocket, Object cmtData) {
        throw new UnsupportedOperationException("ControllerSocket.ControllerSocket: issue 4");
    }

    public void addGuiUserListener(Gui gui) {
        throw new UnsupportedOperationException("ControllerSocket.addGuiUserListener: issue 4");
    }

    public void addControllerListener(Gui gui) {
        throw new UnsupportedOperationException("ControllerSocket.addControllerListener: issue 4");
    }

    /**
     * Reads the incoming messages; the monitor is released once the client has loaded.
     * @param monitor the program's wait monitor
     */
    public void parse(Object monitor) {
        throw new UnsupportedOperationException("ControllerSocket.parse: issue 4");
    }
}
