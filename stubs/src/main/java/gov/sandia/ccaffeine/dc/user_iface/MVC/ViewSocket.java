package gov.sandia.ccaffeine.dc.user_iface.MVC;

import edu.zalnero.csdms.cmt.data.GlobalData;

import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;

/**
 * Stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.MVC.ViewSocket, written from
 * the program's callers: the listener that writes the user's commands to the component
 * framework.
 */
public class ViewSocket implements GuiListener {

    private final ClientSocket clientSocket;

    public ViewSocket(ClientSocket clientSocket, GlobalData global) {
        this.clientSocket = clientSocket;
    }

    /**
     * Writes the command to the framework.
     */
    public void write(String command) {
        clientSocket.writeLine(command);
    }

    public void guiCommand(String command) {
        write(command);
    }
}
