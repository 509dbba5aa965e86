package gov.sandia.ccaffeine.dc.user_iface.MVC;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside class gov.sandia.ccaffeine.dc.user_iface.MVC.ClientSocket, written
 * from the program's callers: the line connection to the component framework, here through the
 * local end of the SSH port forward.
 */
public class ClientSocket {

    private final Socket socket;
    private final BufferedReader in;
    private final PrintWriter out;

    /**
     * Connects to the component framework.
     *
     * @param host the host, here the local end of the forwarded port
     * @param port the port
     * @throws IOException when the framework cannot be reached
     */
    public ClientSocket(String host, int port) throws IOException {
        socket = new Socket(host, port);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
    }

    /**
     * Sends one line.
     */
    public synchronized void writeLine(String line) {
        out.println(line);
    }

    /**
     * Reads one line; null once the framework has closed the connection.
     */
    public String readLine() throws IOException {
        return in.readLine();
    }

    /**
     * Closes the connection.
     */
    public void close() throws IOException {
        socket.close();
    }
}
