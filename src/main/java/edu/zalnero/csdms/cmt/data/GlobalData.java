package edu.zalnero.csdms.cmt.data;

import edu.zalnero.csdms.cmt.action.ActionsPanel;
import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.component.Port;
import edu.zalnero.csdms.cmt.gui.Arena;
import edu.zalnero.csdms.cmt.gui.Builder;
import edu.zalnero.csdms.cmt.gui.Palette;
import edu.zalnero.csdms.cmt.gui.SaveBldProgressPanel;

import gov.sandia.ccaffeine.dc.user_iface.MVC.ViewSocket;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Data shared by the builder's panels: the arena, the palette, the actions panel, the component
 * registry and port lookups, the wiring mode and the model's configuration.
 */
public class GlobalData {

    /**
     * Whether the builder is in tutorial mode; set by the builder together with its own flag.
     */
    public boolean tutorialMode;

    /**
     * True while a save requests the configuration of every component instance.
     */
    public boolean doSave;

    /**
     * How many component instances have sent their configuration during the current save.
     */
    public int configurationSettingsUpdated;

    /**
     * The frame the builder is placed in.
     */
    private JFrame appContainer;

    /**
     * The builder this data belongs to.
     */
    private Builder builder;

    /**
     * The heartbeat period of the builder.
     */
    private int heartbeatPeriod;

    /**
     * The CMTData of the session; setCmtData and setRemoteData both set it.
     */
    private CMTData cmtData;

    /**
     * True when ports are wired by hand, false in wireless mode.
     */
    private boolean wiredMode;

    /**
     * The colour wires are drawn in.
     */
    private Color wireColor;

    private Palette palette;
    private Arena arena;
    private ActionsPanel actionsPanel;
    private ViewSocket viewSocket;

    private final Map<String, ComponentInstance> componentRegistry =
            new LinkedHashMap<String, ComponentInstance>();
    private final Map<String, List<Port>> providerportLookup = new HashMap<String, List<Port>>();
    private final Map<String, List<Port>> userportLookup = new HashMap<String, List<Port>>();
    private final Map<String, Color> portColorLookup = new HashMap<String, Color>();

    /**
     * The colours port names get, in turn.
     */
    private static final Color[] PORT_COLORS = {new Color(255, 204, 153), new Color(153, 204, 255),
        new Color(204, 255, 153), new Color(255, 153, 204), new Color(204, 153, 255), new Color(153, 255, 204),
        new Color(255, 255, 153), new Color(204, 204, 204)};

    private boolean matchingPort;
    private boolean instanceWirelessMode;
    private boolean instanceDuplicateCheckDone;
    private String wirelessDiagramMode = "A";

    /**
     * Whether choosing wireless mode asks for automatic or manual connections.
     */
    private boolean showWirelessOptionsDialog = true;

    /**
     * The name of the configuration file last saved or opened.
     */
    private String docName = "untitled.bld";

    /**
     * The parameters read at the last save, by "instance port", then by field. They are kept, so
     * a save that cannot reach the framework keeps the values of the one before.
     */
    private final Map<String, Map<String, String>> configuration =
            new LinkedHashMap<String, Map<String, String>>();

    /**
     * The class and name labels of the palettes' component classes, in the same order.
     */
    private final List<JLabel> componentClassLabelsList = new ArrayList<JLabel>();
    private final List<JLabel> componentNameLabelsList = new ArrayList<JLabel>();

    /**
     * Creates the global data of a builder.
     *
     * @param appContainer the frame the builder is placed in
     * @param builder the builder
     * @param heartbeatPeriod the heartbeat period
     */
    public GlobalData(JFrame appContainer, Builder builder, int heartbeatPeriod) {
        this.appContainer = appContainer;
        this.builder = builder;
        this.heartbeatPeriod = heartbeatPeriod;
    }

    /**
     * @return the CMTData
     */
    public CMTData getCmtData() {
        return cmtData;
    }

    /**
     * @param cmtData the CMTData
     */
    public void setCmtData(CMTData cmtData) {
        this.cmtData = cmtData;
    }

    /**
     * @param cmtData the CMTData holding the remote settings
     */
    public void setRemoteData(CMTData cmtData) {
        this.cmtData = cmtData;
    }

    /**
     * @return the builder
     */
    public Builder getBuilder() {
        return builder;
    }

    /**
     * @return the palette
     */
    public Palette getPalette() {
        return palette;
    }

    /**
     * @param palette the palette
     */
    public void setPalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * @return the actions panel
     */
    public ActionsPanel getActionsPanel() {
        return actionsPanel;
    }

    /**
     * @param actionsPanel the builder's actions, registered by their initialize
     */
    public void setActionsPanel(ActionsPanel actionsPanel) {
        this.actionsPanel = actionsPanel;
    }

    /**
     * @return the socket commands are written to
     */
    public ViewSocket getViewSocket() {
        return viewSocket;
    }

    /**
     * @param viewSocket the socket commands are written to
     */
    public void setViewSocket(ViewSocket viewSocket) {
        this.viewSocket = viewSocket;
    }

    /**
     * Shows a command sent to the framework in the console, in debug mode. The model's history
     * is the configuration that getHistory builds from the arena.
     *
     * @param command the command
     */
    public void addToHistoryAndToDebugger(String command) {
        if (cmtData.isDebugMode()) {
            System.out.println("CMT DEBUG: " + command);
        }
    }

    /**
     * The width of the widest class label of the palettes.
     *
     * @return the width in pixels of the widest component class name in the palette
     */
    public int getComponentClassMaxWidth() {
        int width = 0;
        for (JLabel label : componentClassLabelsList) {
            width = Math.max(width, label.getPreferredSize().width);
        }
        return width;
    }

    /**
     * @return the class name labels of the palette
     */
    public List<JLabel> getComponentClassLabelsList() {
        return componentClassLabelsList;
    }

    /**
     * @return the component name labels of the palette, in the order of the class name labels
     */
    public List<JLabel> getComponentNameLabelsList() {
        return componentNameLabelsList;
    }

    /**
     * @return the arena
     */
    public Arena getArena() {
        return arena;
    }

    /**
     * @param arena the arena
     */
    public void setArena(Arena arena) {
        this.arena = arena;
    }

    /**
     * The component instances in the arena, by instance name.
     *
     * @return the component instances in the arena by instance name
     */
    public Map<String, ComponentInstance> getComponentRegistry() {
        return componentRegistry;
    }

    /**
     * The provides ports of each instance, by instance name.
     *
     * @return the provider ports by component instance name
     */
    public Map<String, List<Port>> getProviderportLookup() {
        return providerportLookup;
    }

    /**
     * The uses ports of each instance, by instance name.
     *
     * @return the user ports by component instance name
     */
    public Map<String, List<Port>> getUserportLookup() {
        return userportLookup;
    }

    /**
     * The colours of the port names; a name seen for the first time gets the next colour, so
     * ports of the same name share one.
     *
     * @param portName the port name
     * @return the port colours by port name
     */
    public Map<String, Color> getPortColorLookup(String portName) {
        if (!portColorLookup.containsKey(portName)) {
            portColorLookup.put(portName, PORT_COLORS[portColorLookup.size() % PORT_COLORS.length]);
        }
        return portColorLookup;
    }

    /**
     * Whether the last wireless connection found a matching port.
     *
     * @return whether a matching port was found for a wireless connection
     */
    public boolean isMatchingPort() {
        return matchingPort;
    }

    /**
     * @param matchingPort whether a connection was asked for since the last reset
     */
    public void setMatchingPort(boolean matchingPort) {
        this.matchingPort = matchingPort;
    }

    /**
     * @return whether the arena is in wired mode
     */
    public boolean isWiredMode() {
        return wiredMode;
    }

    /**
     * @return the colour wires are drawn in
     */
    public Color getWireColor() {
        return wireColor;
    }

    /**
     * @param wiredMode whether the arena is in wired mode
     */
    public void setWiredMode(boolean wiredMode) {
        this.wiredMode = wiredMode;
    }

    /**
     * @param wireColor the colour of the wires
     */
    public void setWireColor(Color wireColor) {
        this.wireColor = wireColor;
    }

    /**
     * @param instanceWirelessMode whether new component instances are in wireless mode
     */
    public void setInstanceWirelessMode(boolean instanceWirelessMode) {
        this.instanceWirelessMode = instanceWirelessMode;
    }

    /**
     * @return whether new component instances are in wireless mode
     */
    public boolean isInstanceWirelessMode() {
        return instanceWirelessMode;
    }

    /**
     * @param instanceDuplicateCheckDone whether the duplicate instance check found a match
     */
    public void setInstanceDuplicateCheckDone(boolean instanceDuplicateCheckDone) {
        this.instanceDuplicateCheckDone = instanceDuplicateCheckDone;
    }

    /**
     * "A" when wireless connections are made automatically, "M" when by hand.
     *
     * @return the wireless diagram mode, "A" for automatic
     */
    public String getWirelessDiagramMode() {
        return wirelessDiagramMode;
    }

    /**
     * @param wirelessDiagramMode "A" for automatic wireless connections, "M" for manual ones
     */
    public void setWirelessDiagramMode(String wirelessDiagramMode) {
        this.wirelessDiagramMode = wirelessDiagramMode;
    }

    /**
     * @return whether the wireless options dialog is shown when wireless mode is chosen
     */
    public boolean isShowWirelessOptionsDialog() {
        return showWirelessOptionsDialog;
    }

    /**
     * The model in the arena as a configuration (.bld) file: the commands that rebuild it in the
     * framework (its instances, the parameters read at the last save, its connections), with the
     * instances' positions as comments.
     *
     * @return the commands of the session
     */
    public String getHistory() {
        StringBuilder bld = new StringBuilder();
        bld.append("# ").append(docName).append(": a model of the project ")
                .append(cmtData.getProjectName()).append("\n");
        for (ComponentInstance instance : componentRegistry.values()) {
            bld.append("instantiate ").append(instance.getClassName()).append(" ")
                    .append(instance.getInstanceName()).append("\n");
            bld.append("# position ").append(instance.getInstanceName()).append(" ").append(instance.getX())
                    .append(" ").append(instance.getY()).append("\n");
        }
        for (Map.Entry<String, Map<String, String>> port : configuration.entrySet()) {
            if (!componentRegistry.containsKey(port.getKey().split(" ")[0])) {
                continue;
            }
            for (Map.Entry<String, String> field : port.getValue().entrySet()) {
                bld.append("parameter ").append(port.getKey()).append(" ").append(field.getKey()).append(" ")
                        .append(field.getValue()).append("\n");
            }
        }
        for (String connection : arena.getConnections()) {
            bld.append(connection).append("\n");
        }
        return bld.toString();
    }

    /**
     * @return the name of the current configuration file
     */
    public String getDocName() {
        return docName;
    }

    /**
     * @param docName the name of the configuration file saved or opened
     */
    public void setDocName(String docName) {
        this.docName = docName;
    }

    /**
     * Keeps the parameters of a parameter port that the framework sent during a save.
     *
     * @param instancePort the instance and the port, for example "driver1 Configure"
     * @param fields the values by field name
     */
    public void addConfiguration(String instancePort, Map<String, String> fields) {
        configuration.put(instancePort, fields);
        configurationSettingsUpdated++;
    }

    /**
     * The framework commands of the configuration, without its comments.
     *
     * @return the commands that rebuild the arena in a run script
     */
    public String getRCInput() {
        StringBuilder rc = new StringBuilder();
        for (String line : getHistory().split("\n")) {
            if (!line.startsWith("#")) {
                rc.append(line).append("\n");
            }
        }
        return rc.toString();
    }

    /**
     * Prepares a save, reload or run. Reads the parameters of every instance from the framework,
     * then saves the configuration ("SAVE"), reopens the project with it ("RELOAD") or runs the
     * model ("RUN").
     *
     * @param command "SAVE", "RELOAD" or "RUN"
     */
    public void preparebldCommand(String command) {
        if (cmtData.getRecentConfigurationFile() == null) {
            cmtData.setRecentConfigurationFile(new File(cmtData.getLocalCMTFolder() + "recent.bld"));
        }
        configurationSettingsUpdated = 0;
        new SaveBldProgressPanel(builder, this, command, cmtData).startTask();
    }
}
