package gov.sandia.ccaffeine.dc.user_iface.MVC;

/**
 * Compile-only stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.MVC.ClientSocket,
 * written from the program's callers; the real connection comes with issue 4.
 */
public class ClientSocket {

    /**
     * Connects to the component framework. Filled by issue 4.
     *
     * @param host the host, here the local end of the forwarded port
     * @param port the port
     */
    public ClientSocket(String host, int port) {
        throw new UnsupportedOperationException("ClientSocket.ClientSocket: issue 4");
    }
}
