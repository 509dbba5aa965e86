/*
 * Stand-in for the component framework that runs on the cluster. The project's
 * backend (utils/bocca-gui-backend.sh) starts it as
 *
 *   java /data/cmt/framework/FrameworkServer.java --port <port> --components <file>
 *
 * (through the project's buildutils/testComponent.sh). A batch job runs it
 * instead, through the stand-in /data/progs/cca/nightly/bin/ccafe-single, as
 *
 *   java /data/cmt/framework/FrameworkServer.java --components <file> --rc <file>
 *
 * It keeps in memory the component classes read from the components file, the
 * instances, the connections and each instance's parameter values, and serves
 * the program over the line protocol below. A run ("go") walks the instances
 * reachable from the driver through its uses connections and, for each time
 * step k = 1..steps (steps = the driver's int parameter, else 1) and each
 * reached instance, prints "output step <k>: <instance> <value>", value being
 * the product of the instance's numeric parameter values times k (2 decimals),
 * about 300 ms per step.
 *
 * Batch mode (--rc, no --port): nothing listens. The rc file is read line by
 * line; blank lines and lines starting with '#' are skipped and every other
 * line is run as if a client had sent it, each answer line being printed to
 * stdout as it is (e.g. "output step 1: discharge1 6.00"), so they end up in
 * the job's output file. "go" runs to its end before the next line is read;
 * "quit" (answered with "bye") or the end of the file ends the run. The exit
 * code is 0, or 1 if any answer was an "error" line.
 *
 * Components file (one class block after another; '#' starts a comment line,
 * blank lines are ignored):
 *
 *   class <class name> <driver|component>
 *   provides <port name> <port type>
 *   uses <port name> <port type>
 *   go <port name>                  (a provides port of type GoPort)
 *   parameter <port name> <field> <int|double|string> <default> <min> <max> <help text...>
 *                                   (declares a provides port of type ParameterPort if not
 *                                   yet declared; min/max are "-" for strings)
 *
 * The protocol, as of record:
 *
 * # Line protocol between the program (client) and the component framework stand-in (server)
 *
 * Transport: TCP, one text line per message, UTF-8, "\n" line ends. The server listens on 127.0.0.1:<port>,
 * prints exactly "Type: Server" on its stdout (flushed) once listening, accepts ONE client, then closes its
 * listening socket (so a new session can bind the same port at once) and serves that client until "quit" or
 * until the client disconnects; then it exits.
 *
 * ## Client -> server (commands; the words are fixed)
 * display pallet                                   list the project's component classes
 * display state                                    list instances and connections
 * instantiate <class> <instance>                   create an instance
 * connect <userInst> <usesPort> <provInst> <providesPort>   connect a uses port to a provides port (types must match)
 * remove <instance>                                remove an instance with all its connections
 * parameters <instance> <port> ALL                 get all fields of a parameter port (the program sends e.g. "parameters river1 Configure ALL")
 * parameter <instance> <port> <field> <value>      set one field
 * go <instance> <port>                             run the model from the driver's go port
 * quit                                             end the session
 *
 * ## Server -> client (answers; first word is the keyword)
 * palette <class> <driver|component>               one per class, in file order, answer to "display pallet"
 * palette end
 * instance <instance> <class>                      an instance (answer to instantiate, and in the state)
 * port <instance> <provides|uses> <port> <type>    its ports, right after the instance line (go ports have type GoPort,
 *                                                  parameter ports type ParameterPort)
 * instance end <instance>
 * connection <userInst> <usesPort> <provInst> <providesPort>   a connection (answer to connect, and in the state)
 * state end                                        ends the answer to "display state" (after all instance blocks and connections)
 * disconnected <userInst> <usesPort> <provInst> <providesPort> a connection dropped by remove
 * removed <instance>
 * field <instance> <port> <field> <type> <value> <min> <max> <help text to end of line>
 *                                                  one per field (answer to "parameters"; and the one changed field, answer to "parameter")
 * fields end <instance> <port>                     ends the answer to "parameters"
 * output <text to end of line>                     a line of the run's output
 * go end <instance> <port>                         the run finished
 * bye                                              answer to quit, then the server closes and exits
 * error <message to end of line>                   any request that cannot be done (unknown command, unknown class,
 *                                                  duplicate or unknown instance, unknown port, type mismatch,
 *                                                  value out of range or not a number, ...)
 */

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The framework stand-in: reads the components file, listens, serves one client.
 */
public class FrameworkServer {

    /** A port of a component class. */
    static final class Port {
        final String name;
        final boolean provides;
        final String type;
        /** Fields of a parameter port, in file order. */
        final List<Field> fields = new ArrayList<>();

        Port(String name, boolean provides, String type) {
            this.name = name;
            this.provides = provides;
            this.type = type;
        }
    }

    /** A field of a parameter port. */
    static final class Field {
        final String name;
        final String type;
        final String defaultValue;
        final String min;
        final String max;
        final String help;

        Field(String name, String type, String defaultValue, String min, String max, String help) {
            this.name = name;
            this.type = type;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.help = help;
        }
    }

    /** A component class of the palette. */
    static final class ComponentClass {
        final String name;
        final String kind;
        final List<Port> ports = new ArrayList<>();

        ComponentClass(String name, String kind) {
            this.name = name;
            this.kind = kind;
        }

        Port port(String portName, boolean provides) {
            for (Port p : ports) {
                if (p.name.equals(portName) && p.provides == provides) {
                    return p;
                }
            }
            return null;
        }
    }

    /** An instance with its parameter values (key "port field"). */
    static final class Instance {
        final String name;
        final ComponentClass cls;
        final Map<String, String> values = new LinkedHashMap<>();

        Instance(String name, ComponentClass cls) {
            this.name = name;
            this.cls = cls;
            for (Port p : cls.ports) {
                for (Field f : p.fields) {
                    values.put(p.name + " " + f.name, f.defaultValue);
                }
            }
        }
    }

    /** A connection from a uses port to a provides port. */
    record Connection(String user, String usesPort, String provider, String providesPort) {
        String text() {
            return user + " " + usesPort + " " + provider + " " + providesPort;
        }
    }

    private final Map<String, ComponentClass> classes = new LinkedHashMap<>();
    private final Map<String, Instance> instances = new LinkedHashMap<>();
    private final List<Connection> connections = new ArrayList<>();
    private Writer out;
    /** True in batch mode, where "go" runs on the calling thread. */
    private boolean batch;

    public static void main(String[] args) throws IOException {
        int port = -1;
        String components = null;
        String rc = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--components")) {
                components = args[i + 1];
            } else if (args[i].equals("--rc")) {
                rc = args[i + 1];
            }
        }
        if (components == null || (port < 0 && rc == null)) {
            System.err.println("usage: java FrameworkServer.java --port <port> --components <file>");
            System.err.println("   or: java FrameworkServer.java --components <file> --rc <file>");
            System.exit(2);
        }
        FrameworkServer server = new FrameworkServer();
        server.readComponents(Path.of(components));
        if (rc != null) {
            System.exit(server.runBatch(Path.of(rc)));
        }
        server.serve(port);
    }

    /** Reads the class blocks of the components file. */
    void readComponents(Path file) throws IOException {
        ComponentClass current = null;
        int lineNo = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            lineNo++;
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) {
                continue;
            }
            String[] w = t.split("\\s+", 8);
            boolean ok;
            if (w[0].equals("class") && w.length == 3 && (w[2].equals("driver") || w[2].equals("component"))) {
                current = new ComponentClass(w[1], w[2]);
                classes.put(current.name, current);
                ok = true;
            } else if (current == null) {
                ok = false;
            } else if ((w[0].equals("provides") || w[0].equals("uses")) && w.length == 3) {
                current.ports.add(new Port(w[1], w[0].equals("provides"), w[2]));
                ok = true;
            } else if (w[0].equals("go") && w.length == 2) {
                current.ports.add(new Port(w[1], true, "GoPort"));
                ok = true;
            } else if (w[0].equals("parameter") && w.length >= 7
                    && (w[3].equals("int") || w[3].equals("double") || w[3].equals("string"))) {
                Port p = current.port(w[1], true);
                if (p == null) {
                    p = new Port(w[1], true, "ParameterPort");
                    current.ports.add(p);
                }
                p.fields.add(new Field(w[2], w[3], w[4], w[5], w[6], w.length == 8 ? w[7] : ""));
                ok = true;
            } else {
                ok = false;
            }
            if (!ok) {
                System.err.println(file + ":" + lineNo + ": cannot read: " + line);
                System.exit(1);
            }
        }
    }

    /** Listens, accepts one client, closes the listening socket and serves the client. */
    void serve(int port) throws IOException {
        Socket client;
        try (ServerSocket listener = new ServerSocket()) {
            listener.setReuseAddress(true);
            listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            System.out.println("Type: Server");
            System.out.flush();
            client = listener.accept();
        }
        out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            if (w.length == 1 && w[0].equals("quit")) {
                synchronized (out) {
                    send(List.of("bye"));
                    client.close();
                }
                System.exit(0);
            }
            List<String> answer;
            synchronized (this) {
                answer = handle(w);
            }
            if (answer != null) {
                send(answer);
            }
        }
        System.exit(0);
    }

    /**
     * Batch mode: runs the commands of the rc file and prints every answer line
     * to stdout. Returns 0, or 1 if any answer was an "error" line.
     */
    int runBatch(Path rc) throws IOException {
        batch = true;
        out = new OutputStreamWriter(System.out, StandardCharsets.UTF_8);
        boolean failed = false;
        for (String line : Files.readAllLines(rc, StandardCharsets.UTF_8)) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) {
                continue;
            }
            String[] w = t.split("\\s+");
            if (w.length == 1 && w[0].equals("quit")) {
                send(List.of("bye"));
                break;
            }
            List<String> answer = handle(w);
            if (answer != null) {
                for (String l : answer) {
                    failed |= l.startsWith("error ");
                }
                send(answer);
            }
        }
        return failed ? 1 : 0;
    }

    /** Writes the lines of one answer, none of them split by another thread's lines. */
    void send(List<String> lines) {
        synchronized (out) {
            try {
                for (String l : lines) {
                    out.write(l + "\n");
                }
                out.flush();
            } catch (IOException e) {
                // the client is gone; the reading loop ends the server
            }
        }
    }

    /** The answer to one command, or null when a run was started (it answers by itself). */
    List<String> handle(String[] w) {
        String cmd = String.join(" ", w);
        if (w.length == 2 && w[0].equals("display") && w[1].equals("pallet")) {
            List<String> a = new ArrayList<>();
            for (ComponentClass c : classes.values()) {
                a.add("palette " + c.name + " " + c.kind);
            }
            a.add("palette end");
            return a;
        }
        if (w.length == 2 && w[0].equals("display") && w[1].equals("state")) {
            List<String> a = new ArrayList<>();
            for (Instance i : instances.values()) {
                a.addAll(instanceBlock(i));
            }
            for (Connection c : connections) {
                a.add("connection " + c.text());
            }
            a.add("state end");
            return a;
        }
        if (w.length == 3 && w[0].equals("instantiate")) {
            ComponentClass c = classes.get(w[1]);
            if (c == null) {
                return error("unknown class " + w[1]);
            }
            if (instances.containsKey(w[2])) {
                return error("instance " + w[2] + " exists already");
            }
            Instance i = new Instance(w[2], c);
            instances.put(i.name, i);
            return instanceBlock(i);
        }
        if (w.length == 5 && w[0].equals("connect")) {
            Instance user = instances.get(w[1]);
            Instance provider = instances.get(w[3]);
            if (user == null || provider == null) {
                return error("unknown instance " + (user == null ? w[1] : w[3]));
            }
            Port uses = user.cls.port(w[2], false);
            if (uses == null) {
                return error("instance " + w[1] + " has no uses port " + w[2]);
            }
            Port provides = provider.cls.port(w[4], true);
            if (provides == null) {
                return error("instance " + w[3] + " has no provides port " + w[4]);
            }
            if (!uses.type.equals(provides.type)) {
                return error("type mismatch: " + uses.type + " and " + provides.type);
            }
            for (Connection c : connections) {
                if (c.user().equals(w[1]) && c.usesPort().equals(w[2])) {
                    return error("uses port " + w[1] + " " + w[2] + " is connected already");
                }
            }
            Connection c = new Connection(w[1], w[2], w[3], w[4]);
            connections.add(c);
            return List.of("connection " + c.text());
        }
        if (w.length == 2 && w[0].equals("remove")) {
            if (!instances.containsKey(w[1])) {
                return error("unknown instance " + w[1]);
            }
            List<String> a = new ArrayList<>();
            for (Connection c : new ArrayList<>(connections)) {
                if (c.user().equals(w[1]) || c.provider().equals(w[1])) {
                    connections.remove(c);
                    a.add("disconnected " + c.text());
                }
            }
            instances.remove(w[1]);
            a.add("removed " + w[1]);
            return a;
        }
        if (w.length == 4 && w[0].equals("parameters") && w[3].equals("ALL")) {
            Instance i = instances.get(w[1]);
            if (i == null) {
                return error("unknown instance " + w[1]);
            }
            Port p = i.cls.port(w[2], true);
            if (p == null || !p.type.equals("ParameterPort")) {
                return error("instance " + w[1] + " has no parameter port " + w[2]);
            }
            List<String> a = new ArrayList<>();
            for (Field f : p.fields) {
                a.add(fieldLine(i, p, f));
            }
            a.add("fields end " + w[1] + " " + w[2]);
            return a;
        }
        if (w.length == 5 && w[0].equals("parameter")) {
            Instance i = instances.get(w[1]);
            if (i == null) {
                return error("unknown instance " + w[1]);
            }
            Port p = i.cls.port(w[2], true);
            if (p == null || !p.type.equals("ParameterPort")) {
                return error("instance " + w[1] + " has no parameter port " + w[2]);
            }
            Field f = null;
            for (Field x : p.fields) {
                if (x.name.equals(w[3])) {
                    f = x;
                }
            }
            if (f == null) {
                return error("port " + w[1] + " " + w[2] + " has no field " + w[3]);
            }
            String value = w[4];
            try {
                if (f.type.equals("int")) {
                    int v = Integer.parseInt(value);
                    if (v < Integer.parseInt(f.min) || v > Integer.parseInt(f.max)) {
                        return error(f.name + " must lie in [" + f.min + ", " + f.max + "]: " + value);
                    }
                    value = String.valueOf(v);
                } else if (f.type.equals("double")) {
                    double v = Double.parseDouble(value);
                    if (!(v >= Double.parseDouble(f.min) && v <= Double.parseDouble(f.max))) {
                        return error(f.name + " must lie in [" + f.min + ", " + f.max + "]: " + value);
                    }
                    value = String.valueOf(v);
                }
            } catch (NumberFormatException e) {
                return error(f.name + " is " + f.type + ", not " + value);
            }
            i.values.put(p.name + " " + f.name, value);
            return List.of(fieldLine(i, p, f));
        }
        if (w.length == 3 && w[0].equals("go")) {
            Instance driver = instances.get(w[1]);
            if (driver == null) {
                return error("unknown instance " + w[1]);
            }
            Port p = driver.cls.port(w[2], true);
            if (p == null || !p.type.equals("GoPort")) {
                return error("instance " + w[1] + " has no go port " + w[2]);
            }
            startRun(driver, w[2]);
            return null;
        }
        return error("unknown command: " + cmd);
    }

    /** The instance line, its port lines and the instance end line. */
    List<String> instanceBlock(Instance i) {
        List<String> a = new ArrayList<>();
        a.add("instance " + i.name + " " + i.cls.name);
        for (Port p : i.cls.ports) {
            a.add("port " + i.name + " " + (p.provides ? "provides" : "uses") + " " + p.name + " " + p.type);
        }
        a.add("instance end " + i.name);
        return a;
    }

    String fieldLine(Instance i, Port p, Field f) {
        return "field " + i.name + " " + p.name + " " + f.name + " " + f.type + " "
                + i.values.get(p.name + " " + f.name) + " " + f.min + " " + f.max + " " + f.help;
    }

    static List<String> error(String message) {
        return List.of("error " + message);
    }

    /**
     * Runs the model on its own thread (in batch mode on the calling thread): takes the instances reachable from the
     * driver and their values as they are now, then prints the steps.
     */
    void startRun(Instance driver, String goPort) {
        Set<Instance> reached = new LinkedHashSet<>();
        visit(driver, reached);
        int steps = 1;
        steps:
        for (Port p : driver.cls.ports) {
            for (Field f : p.fields) {
                if (f.type.equals("int")) {
                    steps = Integer.parseInt(driver.values.get(p.name + " " + f.name));
                    break steps;
                }
            }
        }
        List<String> names = new ArrayList<>();
        List<Double> products = new ArrayList<>();
        for (Instance i : reached) {
            double product = 1;
            for (Port p : i.cls.ports) {
                for (Field f : p.fields) {
                    if (!f.type.equals("string")) {
                        product *= Double.parseDouble(i.values.get(p.name + " " + f.name));
                    }
                }
            }
            names.add(i.name);
            products.add(product);
        }
        final int runSteps = steps;
        Runnable run = () -> {
            for (int k = 1; k <= runSteps; k++) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    return;
                }
                List<String> lines = new ArrayList<>();
                for (int n = 0; n < names.size(); n++) {
                    lines.add(String.format(Locale.ROOT, "output step %d: %s %.2f", k, names.get(n), products.get(n) * k));
                }
                send(lines);
            }
            send(List.of("go end " + driver.name + " " + goPort));
        };
        if (batch) {
            run.run();
            return;
        }
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
    }

    /** Depth first through the uses connections, each instance once. */
    void visit(Instance i, Set<Instance> reached) {
        if (!reached.add(i)) {
            return;
        }
        for (Connection c : connections) {
            if (c.user().equals(i.name)) {
                visit(instances.get(c.provider()), reached);
            }
        }
    }
}
