package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.component.DuplicateInstanceCheck;
import edu.zalnero.csdms.cmt.component.Port;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.utils.ReminderBeep;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The arena panel where component instances are assembled and wired up. The
 * user's actions go to the component framework; the arena shows what the
 * framework answers: the instances, and the connections as wires between
 * their ports.
 */
public class Arena extends JPanel {

    /**
     * Timer of the arena's wireless animation; the reminder beep cancels it.
     */
    public Timer timer;

    /**
     * The component instance placed last; in wireless mode the reminder beep
     * makes its wireless connection.
     */
    public ComponentInstance instance;

    private final GlobalData global;

    /**
     * Where each requested instance is to be placed, until the framework has
     * created it.
     */
    private final Map<String, Point> locations = new HashMap<String, Point>();

    /**
     * The connections, each as its uses port and its provides port.
     */
    private final List<Port[]> wires = new ArrayList<Port[]>();

    private ComponentInstance selected;

    /**
     * The uses port clicked last, the start of the next connection.
     */
    private Port outport;

    /**
     * The radius of the wireless animation's ring; 0 when it does not run.
     */
    private int ring;

    /**
     * Creates the arena. The instances are placed where they are dropped, so the arena has no
     * layout manager.
     *
     * @param global the global data
     */
    public Arena(GlobalData global) {
        this.global = global;
        setLayout(null);
        setBackground(global.getCmtData().getBackgroundColor());
        setName("arena"); // NOI18N
    }

    /**
     * Asks for an instance name, warns of a similar one, and asks the framework
     * for a new instance of the class.
     *
     * @param className the component class
     * @param location where the instance is placed in the arena
     */
    public void addComponent(String className, Point location) {
        DuplicateInstanceCheck check = new DuplicateInstanceCheck(global);
        String base = check.getBaseInstanceName(className.substring(className.lastIndexOf('.') + 1)).toLowerCase();
        int n = 1;
        while (global.getComponentRegistry().containsKey(base + n)) {
            n++;
        }
        String name = JOptionPane.showInputDialog(global.getBuilder(), "Instance name:", base + n);
        if (name == null || name.trim().isEmpty()) {
            return;
        }
        name = name.trim().replaceAll("\\s+", "_");
        if (check.isDuplicateInstance(name)) {
            return;
        }
        locations.put(name, location);
        global.getActionsPanel().sendCommand("instantiate " + className + " " + name);
    }

    /**
     * Shows an instance the framework has created, and registers it with its
     * ports. In wireless mode its ports are linked to the matching ones of the
     * other instances after a short animation.
     *
     * @param name the instance name
     * @param className the component class
     * @param ports each port as {"provides" or "uses", name, type}
     */
    public void addComponentInstance(String name, String className, List<String[]> ports) {
        // The framework's state lists the instances the arena shows already.
        if (global.getComponentRegistry().containsKey(name)) {
            return;
        }
        ComponentInstance ci = new ComponentInstance(global, name, className, ports);
        Point location = locations.remove(name);
        if (location == null) {
            int n = global.getComponentRegistry().size();
            location = new Point(20 + 220 * (n % 3), 20 + 140 * (n / 3));
        }
        ci.setLocation(location);
        ci.setWirelessMode(global.isInstanceWirelessMode());
        add(ci);
        global.getComponentRegistry().put(name, ci);
        global.getProviderportLookup().put(name, ci.providesPortList);
        global.getUserportLookup().put(name, ci.userPortList);
        global.getBuilder().configureBuilderSettings(true);
        revalidate();
        repaint();

        if (!global.isWiredMode()) {
            DuplicateInstanceCheck check = new DuplicateInstanceCheck(global);
            for (Port port : ci.providesPortList) {
                if (check.checkDuplicateProviderInstance(port)) {
                    removeComponentInstance(ci);
                    return;
                }
            }
            instance = ci;
            global.setMatchingPort(false);
            timer = new Timer();
            if (global.getCmtData().isWirelessAnimationEffect()) {
                final long start = System.currentTimeMillis();
                timer.schedule(new TimerTask() {

                    public void run() {
                        // The ring widens for the second before the connection is made.
                        ring = System.currentTimeMillis() - start < 900 ? ring % 60 + 6 : 0;
                        repaint();
                    }
                }, 0, 50);
            }
            new ReminderBeep().start(global, 1);
        }
    }

    /**
     * @param instanceName the instance name
     * @return the component instance of that name
     */
    public ComponentInstance getComponentInstance(String instanceName) {
        return global.getComponentRegistry().get(instanceName);
    }

    /**
     * @return the selected component instance, or null
     */
    public ComponentInstance getSelectedComponentInstance() {
        return selected;
    }

    /**
     * Selects a component instance; it is drawn with a highlighted border.
     *
     * @param ci the component instance
     */
    public void setSelectedComponentInstance(ComponentInstance ci) {
        if (selected != null) {
            selected.setBorder(BorderFactory.createLineBorder(Color.darkGray, 2));
        }
        selected = ci;
        ci.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
    }

    /**
     * Asks the framework to remove the component instance with its connections.
     *
     * @param instance the component instance; nothing happens for null
     */
    public void removeComponentInstance(ComponentInstance instance) {
        if (instance != null) {
            global.getActionsPanel().sendCommand("remove " + instance.getInstanceName());
        }
    }

    /**
     * The framework has removed the instance: it leaves the arena, the registry
     * and the port lookups.
     *
     * @param name the instance name
     */
    public void componentInstanceRemoved(String name) {
        ComponentInstance ci = global.getComponentRegistry().remove(name);
        global.getProviderportLookup().remove(name);
        global.getUserportLookup().remove(name);
        if (ci == null) {
            return;
        }
        if (ci == selected) {
            selected = null;
        }
        remove(ci);
        if (global.getComponentRegistry().isEmpty()) {
            global.getBuilder().configureBuilderSettings(false);
        }
        revalidate();
        repaint();
    }

    /**
     * The framework has made a connection: a wire is drawn between the ports.
     */
    public void addConnection(String user, String usesPort, String provider, String providesPort) {
        Port from = findPort(user, usesPort, false);
        Port to = findPort(provider, providesPort, true);
        if (from != null && to != null) {
            wires.add(new Port[] {from, to});
            repaint();
        }
    }

    /**
     * The framework has dropped a connection: its wire goes.
     */
    public void removeConnection(String user, String usesPort, String provider, String providesPort) {
        Port from = findPort(user, usesPort, false);
        Port to = findPort(provider, providesPort, true);
        for (Port[] wire : new ArrayList<Port[]>(wires)) {
            if (wire[0] == from && wire[1] == to) {
                wires.remove(wire);
            }
        }
        repaint();
    }

    /**
     * @return the connections as the framework commands that make them, for example
     * "connect driver1 Discharge discharge1 Discharge"
     */
    public List<String> getConnections() {
        List<String> connections = new ArrayList<String>();
        for (Port[] wire : wires) {
            connections.add("connect " + wire[0].PARENT.getInstanceName() + " " + wire[0].NAME + " "
                    + wire[1].PARENT.getInstanceName() + " " + wire[1].NAME);
        }
        return connections;
    }

    /**
     * Places the next instance of that name at the location; a configuration
     * that is opened keeps its instances' positions this way.
     *
     * @param name the instance name
     * @param location where it is placed
     */
    public void setLocation(String name, Point location) {
        locations.put(name, location);
    }

    /**
     * @return the uses port clicked last, or null
     */
    public Port getOutport() {
        return outport;
    }

    /**
     * @param outport the uses port a connection starts at, or null
     */
    public void setOutport(Port outport) {
        this.outport = outport;
    }

    private Port findPort(String instanceName, String portName, boolean provides) {
        ComponentInstance ci = getComponentInstance(instanceName);
        if (ci == null) {
            return null;
        }
        for (Port port : provides ? ci.providesPortList : ci.userPortList) {
            if (port.NAME.equals(portName)) {
                return port;
            }
        }
        return null;
    }

    /**
     * Draws the wires over the instances, in the wire colour of the mode, and
     * the ring of the wireless animation around the instance placed last.
     */
    @Override
    protected void paintChildren(Graphics g) {
        super.paintChildren(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(new BasicStroke(2));
        g2.setColor(global.getWireColor());
        for (Port[] wire : wires) {
            Point a = SwingUtilities.convertPoint(wire[0], wire[0].getWidth(), wire[0].getHeight() / 2, this);
            Point b = SwingUtilities.convertPoint(wire[1], 0, wire[1].getHeight() / 2, this);
            g2.drawLine(a.x, a.y, b.x, b.y);
        }
        if (ring > 0 && instance != null && !global.isWiredMode()) {
            int x = instance.getX() + instance.getWidth() / 2;
            int y = instance.getY() + instance.getHeight() / 2;
            int r = Math.max(instance.getWidth(), instance.getHeight()) / 2 + ring;
            g2.drawOval(x - r, y - r, 2 * r, 2 * r);
        }
    }
}
