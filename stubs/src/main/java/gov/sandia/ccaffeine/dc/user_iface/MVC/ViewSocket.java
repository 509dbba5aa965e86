package gov.sandia.ccaffeine.dc.user_iface.MVC;

import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;

/**
 * Compile-only stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.MVC.ViewSocket,
 * written from the program's callers. Every member throws UnsupportedOperationException (issue 4).
 */
public class ViewSocket implements GuiListener {

    /**
     * @param clientSocket the connection to write to
     * @param global the program's global data
     */
    public ViewSocket(ClientSocket clientSocket, Object global) {
        throw new UnsupportedOperationException("ViewSocket.ViewSocket: issue 4");
    }

    /** Sends one command line over the socket. */
    public void write(String command) {
        throw new UnsupportedOperationException("ViewSocket.write: issue 4");
    }
}
