package gov.sandia.ccaffeine.dc.user_iface.MVC;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.gui.BuilderClientMonitor;

import gov.sandia.ccaffeine.dc.user_iface.gui.guicmd.Gui;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * Stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.MVC.ControllerSocket, written
 * from the program's callers: it reads the framework's lines on its own thread and hands each to
 * the Gui on the event thread, in order. Once the answer to the state request is in, it releases
 * the builder's monitor; the end of the connection goes to the session's crash handling.
 */
public class ControllerSocket {

    private final ClientSocket clientSocket;
    private final CMTData cmtData;
    private final List<Gui> userListeners = new CopyOnWriteArrayList<Gui>();
    private final List<Gui> controllerListeners = new CopyOnWriteArrayList<Gui>();

    public ControllerSocket(ClientSocket clientSocket, CMTData cmtData) {
        this.clientSocket = clientSocket;
        this.cmtData = cmtData;
    }

    /**
     * The Gui is told of every answer of the framework.
     */
    public void addGuiUserListener(Gui gui) {
        userListeners.add(gui);
    }

    /**
     * The Gui listens in on the raw message traffic.
     */
    public void addControllerListener(Gui gui) {
        controllerListeners.add(gui);
    }

    /**
     * Starts reading the framework's lines.
     *
     * @param monitor released once the state has arrived
     */
    public void parse(final BuilderClientMonitor monitor) {
        Thread reader = new Thread(new Runnable() {

            public void run() {
                try {
                    String line;
                    while ((line = clientSocket.readLine()) != null) {
                        final String received = line;
                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {
                                for (Gui gui : controllerListeners) {
                                    gui.traffic(received);
                                }
                                for (Gui gui : userListeners) {
                                    gui.processLine(received);
                                }
                                if (received.equals("state end")) {
                                    monitor.release();
                                }
                            }
                        });
                    }
                } catch (IOException ex) {
                    // The connection is gone, as on end of stream.
                }
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        cmtData.getCMTCrashes().catchCrash();
                    }
                });
            }
        }, "CMT framework reader");
        reader.setDaemon(true);
        reader.start();
    }
}
