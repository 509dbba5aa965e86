package edu.zalnero.csdms.cmt.data;

import edu.zalnero.csdms.cmt.action.ActionsPanel;
import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.component.Port;
import edu.zalnero.csdms.cmt.gui.Arena;
import edu.zalnero.csdms.cmt.gui.Builder;
import edu.zalnero.csdms.cmt.gui.Palette;

import gov.sandia.ccaffeine.dc.user_iface.MVC.ViewSocket;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Data shared by the builder's panels: the arena, the palette, the actions panel, the component
 * registry and port lookups, the wiring mode and the session history.
 * <p/>
 * The members the builder's constructor uses are real. The others are still compile-only: they
 * throw UnsupportedOperationException naming the issue that fills them (issue 4 unless noted;
 * the arena, registry, ports and wires belong to issue 5, save and run to issue 6).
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
     * Filled by issue 4.
     *
     * @return the palette
     */
    public Palette getPalette() {
        throw new UnsupportedOperationException("GlobalData.getPalette: issue 4");
    }

    /**
     * Filled by issue 4.
     *
     * @param palette the palette
     */
    public void setPalette(Palette palette) {
        throw new UnsupportedOperationException("GlobalData.setPalette: issue 4");
    }

    /**
     * Filled by issue 4.
     *
     * @return the actions panel
     */
    public ActionsPanel getActionsPanel() {
        throw new UnsupportedOperationException("GlobalData.getActionsPanel: issue 4");
    }

    /**
     * Filled by issue 4.
     *
     * @return the socket commands are written to
     */
    public ViewSocket getViewSocket() {
        throw new UnsupportedOperationException("GlobalData.getViewSocket: issue 4");
    }

    /**
     * Filled by issue 4.
     *
     * @param viewSocket the socket commands are written to
     */
    public void setViewSocket(ViewSocket viewSocket) {
        throw new UnsupportedOperationException("GlobalData.setViewSocket: issue 4");
    }

    /**
     * Records a command in the history and the debugger. Filled by issue 4.
     *
     * @param command the command
     */
    public void addToHistoryAndToDebugger(String command) {
        throw new UnsupportedOperationException("GlobalData.addToHistoryAndToDebugger: issue 4");
    }

    /**
     * Filled by issue 4.
     *
     * @return the width in pixels of the widest component class name in the palette
     */
    public int getComponentClassMaxWidth() {
        throw new UnsupportedOperationException("GlobalData.getComponentClassMaxWidth: issue 4");
    }

    /**
     * Filled by issue 4.
     *
     * @return the class name labels of the palette
     */
    public List<JLabel> getComponentClassLabelsList() {
        throw new UnsupportedOperationException("GlobalData.getComponentClassLabelsList: issue 4");
    }

    /**
     * Filled by issue 4.
     *
     * @return the component name labels of the palette, in the order of the class name labels
     */
    public List<JLabel> getComponentNameLabelsList() {
        throw new UnsupportedOperationException("GlobalData.getComponentNameLabelsList: issue 4");
    }

    /**
     * Filled by issue 5.
     *
     * @return the arena
     */
    public Arena getArena() {
        throw new UnsupportedOperationException("GlobalData.getArena: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @param arena the arena
     */
    public void setArena(Arena arena) {
        throw new UnsupportedOperationException("GlobalData.setArena: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @return the component instances in the arena by instance name
     */
    public Map<String, ComponentInstance> getComponentRegistry() {
        throw new UnsupportedOperationException("GlobalData.getComponentRegistry: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @return the provider ports by component instance name
     */
    public Map<String, List<Port>> getProviderportLookup() {
        throw new UnsupportedOperationException("GlobalData.getProviderportLookup: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @return the user ports by component instance name
     */
    public Map<String, List<Port>> getUserportLookup() {
        throw new UnsupportedOperationException("GlobalData.getUserportLookup: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @param portName the port name
     * @return the port colours by port name
     */
    public Map<String, Color> getPortColorLookup(String portName) {
        throw new UnsupportedOperationException("GlobalData.getPortColorLookup: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @return whether a matching port was found for a wireless connection
     */
    public boolean isMatchingPort() {
        throw new UnsupportedOperationException("GlobalData.isMatchingPort: issue 5");
    }

    /**
     * @return whether the arena is in wired mode
     */
    public boolean isWiredMode() {
        return wiredMode;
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
     * Filled by issue 5.
     *
     * @param instanceWirelessMode whether new component instances are in wireless mode
     */
    public void setInstanceWirelessMode(boolean instanceWirelessMode) {
        throw new UnsupportedOperationException("GlobalData.setInstanceWirelessMode: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @param instanceDuplicateCheckDone whether the duplicate instance check found a match
     */
    public void setInstanceDuplicateCheckDone(boolean instanceDuplicateCheckDone) {
        throw new UnsupportedOperationException("GlobalData.setInstanceDuplicateCheckDone: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @return the wireless diagram mode, "A" for automatic
     */
    public String getWirelessDiagramMode() {
        throw new UnsupportedOperationException("GlobalData.getWirelessDiagramMode: issue 5");
    }

    /**
     * Filled by issue 5.
     *
     * @return whether the wireless options dialog is shown when wireless mode is chosen
     */
    public boolean isShowWirelessOptionsDialog() {
        throw new UnsupportedOperationException("GlobalData.isShowWirelessOptionsDialog: issue 5");
    }

    /**
     * Filled by issue 6.
     *
     * @return the commands of the session
     */
    public String getHistory() {
        throw new UnsupportedOperationException("GlobalData.getHistory: issue 6");
    }

    /**
     * Filled by issue 6.
     *
     * @return the name of the current configuration file
     */
    public String getDocName() {
        throw new UnsupportedOperationException("GlobalData.getDocName: issue 6");
    }

    /**
     * Filled by issue 6.
     *
     * @return the commands that rebuild the arena in a run script
     */
    public String getRCInput() {
        throw new UnsupportedOperationException("GlobalData.getRCInput: issue 6");
    }

    /**
     * Prepares a save, reload or run. Filled by issue 6.
     *
     * @param command "SAVE", "RELOAD" or "RUN"
     */
    public void preparebldCommand(String command) {
        throw new UnsupportedOperationException("GlobalData.preparebldCommand: issue 6");
    }
}
