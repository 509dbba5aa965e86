package edu.zalnero.csdms.cmt.component;

import edu.zalnero.csdms.cmt.action.CMTServerLogInfo;
import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.data.GlobalData;
import edu.zalnero.csdms.cmt.job.JobScript;
import edu.zalnero.csdms.cmt.job.SubmitJobProgressBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * A component instance in the arena: its name and class, its provides ports on
 * the left and its uses ports on the right. It can be dragged around and
 * selected. A click on a uses port and then on a provides port of the same
 * type connects them; a click on a parameter port shows its parameters, and a
 * click on a go port runs the model.
 */
public class ComponentInstance extends JPanel {

    /**
     * The provides ports of the instance that can be wired.
     */
    public ArrayList<Port> providesPortList = new ArrayList<Port>();

    /**
     * The uses ports of the instance that can be wired.
     */
    public ArrayList<Port> userPortList = new ArrayList<Port>();

    private final GlobalData global;
    private final String instanceName;
    private final String className;
    private boolean wirelessMode;

    /**
     * The parameter tables of the instance's parameter ports, by port name; the
     * framework's answers keep them up to date.
     */
    private final Map<String, ConfigureDialogTableComponent> parameterTables =
            new LinkedHashMap<String, ConfigureDialogTableComponent>();

    /**
     * Where a drag of the instance started.
     */
    private Point dragStart;

    /**
     * Creates the instance with its ports.
     *
     * @param global the global data
     * @param instanceName the instance name
     * @param className the component class
     * @param ports each port as {"provides" or "uses", name, type}
     */
    public ComponentInstance(GlobalData global, String instanceName, String className, List<String[]> ports) {
        this.global = global;
        this.instanceName = instanceName;
        this.className = className;
        setName(instanceName); // NOI18N
        setLayout(new BorderLayout(4, 2));
        setBackground(global.getCmtData().getBackgroundColor().darker());
        setBorder(BorderFactory.createLineBorder(Color.darkGray, 2));

        JLabel title = new JLabel(instanceName + " : " + className.substring(className.lastIndexOf('.') + 1));
        title.setFont(global.getCmtData().getGUIFont().deriveFont(Font.BOLD));
        title.setHorizontalAlignment(JLabel.CENTER);
        add(title, BorderLayout.NORTH);

        JPanel provides = new JPanel(new GridLayout(0, 1, 2, 2));
        JPanel uses = new JPanel(new GridLayout(0, 1, 2, 2));
        provides.setOpaque(false);
        uses.setOpaque(false);
        for (String[] port : ports) {
            boolean isProvides = port[0].equals("provides");
            Port p = new Port(port[1], port[2], isProvides, this,
                    global.getPortColorLookup(port[1]).get(port[1]));
            // The go and parameter ports connect to nothing: they show, but stay out of the
            // lists that the wiring, the wireless links and the duplicate checks read.
            boolean wired = !port[2].equals("GoPort") && !port[2].equals("ParameterPort");
            if (isProvides) {
                if (wired) {
                    providesPortList.add(p);
                }
                provides.add(p);
            } else {
                if (wired) {
                    userPortList.add(p);
                }
                uses.add(p);
            }
        }
        add(provides, BorderLayout.WEST);
        add(uses, BorderLayout.EAST);
        setSize(getPreferredSize());

        MouseAdapter mouse = new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                dragStart = evt.getPoint();
                ComponentInstance.this.global.getArena().setSelectedComponentInstance(ComponentInstance.this);
            }

            @Override
            public void mouseDragged(MouseEvent evt) {
                setLocation(getX() + evt.getX() - dragStart.x, getY() + evt.getY() - dragStart.y);
                getParent().repaint();
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /**
     * @return the instance name
     */
    public String getInstanceName() {
        return instanceName;
    }

    /**
     * @return the component class
     */
    public String getClassName() {
        return className;
    }

    /**
     * @return true when the instance takes part in wireless connections
     */
    public boolean isWirelessMode() {
        return wirelessMode;
    }

    /**
     * @param wirelessMode false puts the instance in manual mode
     */
    public void setWirelessMode(boolean wirelessMode) {
        this.wirelessMode = wirelessMode;
    }

    /**
     * Handles a click on a user port: it becomes the start of the next
     * connection.
     *
     * @param port the uses port
     * @param instance the instance it belongs to
     */
    public void outportClicked(Port port, ComponentInstance instance) {
        global.getArena().setOutport(port);
    }

    /**
     * Handles a click on a provider port: with a uses port of the same type
     * clicked before, the framework is asked to connect them.
     *
     * @param port the provides port
     * @param instance the instance it belongs to
     */
    public void inportClicked(Port port, ComponentInstance instance) {
        Port outport = global.getArena().getOutport();
        if (outport == null) {
            return;
        }
        if (!outport.TYPE.equals(port.TYPE)) {
            JOptionPane.showMessageDialog(global.getBuilder(), "Port " + outport.NAME + " (" + outport.TYPE
                    + ") cannot be connected to port " + port.NAME + " (" + port.TYPE + ")!",
                    "CMT WARNING", JOptionPane.WARNING_MESSAGE);
            global.getArena().setOutport(null);
            return;
        }
        global.getActionsPanel().sendCommand("connect " + outport.PARENT.getInstanceName() + " " + outport.NAME
                + " " + instance.getInstanceName() + " " + port.NAME);
        global.setMatchingPort(true);
    }

    /**
     * Called once a connection between two ports is made: the next click starts
     * a new one.
     */
    public void successfulConnection() {
        global.getArena().setOutport(null);
    }

    /**
     * Handles a left click on a port of the instance: a go port saves the
     * configuration and then runs the model, a parameter port asks the framework
     * for its parameters, and the others make connections.
     *
     * @param port the port
     */
    public void doPortLeftClick(Port port) {
        CMTData cmtData = global.getCmtData();
        if (port.TYPE.equals("GoPort") && cmtData.getCMTCrashes().getCrashEvent().equals("RUN")) {
            // The progress screen's worker: the model runs, on the cluster's batch system in
            // performance efficient mode.
            if (cmtData.isPerformanceEfficientMode()) {
                new JobScript(global).submitJob(instanceName, port.NAME);
                cmtData.getCMTCrashes().setCrashEvent("General");
                global.getBuilder().configureBuilderStopButton(false);
            } else {
                global.getActionsPanel().sendCommand("go " + instanceName + " " + port.NAME);
                new CMTServerLogInfo().sendModelToServerLog(cmtData);
            }
        } else if (port.TYPE.equals("GoPort") && global.doSave) {
            // The configuration is saved: the run starts, with the progress screen shown.
            cmtData.getCMTCrashes().setCrashEvent("RUN");
            global.getBuilder().configureBuilderStopButton(true);
            SubmitJobProgressBar progress = new SubmitJobProgressBar(cmtData.getParentFrame(), true);
            progress.setInstance(this);
            progress.setPort(port);
            progress.setVisible(true);
        } else if (port.TYPE.equals("GoPort")) {
            cmtData.setComponentInstanceInAction(this);
            cmtData.setPortInAction(port);
            global.preparebldCommand("RUN");
        } else if (port.TYPE.equals("ParameterPort")) {
            global.getActionsPanel().sendCommand("parameters " + instanceName + " " + port.NAME + " ALL");
        } else if (!port.PROVIDES) {
            outportClicked(port, this);
        } else if (global.getArena().getOutport() != null) {
            inportClicked(port, this);
            successfulConnection();
        }
    }

    /**
     * Shows the parameters of a parameter port in a table; OK sends the values
     * that were changed to the framework.
     *
     * @param portName the parameter port
     * @param fields each field as {name, type, value, min, max, help}
     */
    public void showParameters(String portName, List<String[]> fields) {
        ConfigureDialogTableComponent table = new ConfigureDialogTableComponent();
        String tableName = instanceName + "." + portName;
        table.setTableName(tableName);
        table.setName("parameterTable"); // NOI18N
        table.getRowNames().put("Value", tableName);
        int index = 0;
        for (String[] field : fields) {
            table.getColumnNames().put(field[0], tableName);
            LinkedHashMap<String, String> details = new LinkedHashMap<String, String>();
            details.put("NAME", field[0]);
            details.put("DEFAULT", field[2]);
            details.put("CURRENT", field[2]);
            details.put("RANGE", field[3] + "-" + field[4]);
            details.put("HELP", field[5]);
            table.getTableFieldDetails().put(index, details);
            table.getTableValues().put(index + ":" + tableName + ":Value:" + field[0], table.getTableFieldDetails());
            index++;
        }
        JTable grid = table.createTableModel(tableName, global);
        table.setViewportView(grid);
        parameterTables.put(portName, table);

        int answer = JOptionPane.showConfirmDialog(global.getBuilder(), table, "Configure " + tableName,
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (grid.isEditing()) {
            grid.getCellEditor().stopCellEditing();
        }
        if (answer == JOptionPane.OK_OPTION) {
            for (LinkedHashMap<String, String> details : table.getTableFieldDetails().values()) {
                if (!details.get("CURRENT").equals(details.get("DEFAULT"))) {
                    global.getActionsPanel().sendCommand("parameter " + instanceName + " " + portName + " "
                            + details.get("NAME") + " " + details.get("CURRENT"));
                }
            }
        }
    }

    /**
     * The framework's answer to a changed parameter: the port's table takes the
     * new value.
     *
     * @param portName the parameter port
     * @param field the field as {name, type, value, min, max, help}
     */
    public void parameterChanged(String portName, String[] field) {
        ConfigureDialogTableComponent table = parameterTables.get(portName);
        if (table == null) {
            return;
        }
        for (LinkedHashMap<String, String> details : table.getTableFieldDetails().values()) {
            if (details.get("NAME").equals(field[0])) {
                details.put("DEFAULT", field[2]);
                details.put("CURRENT", field[2]);
            }
        }
    }
}
