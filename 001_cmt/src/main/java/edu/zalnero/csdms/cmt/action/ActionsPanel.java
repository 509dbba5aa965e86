package edu.zalnero.csdms.cmt.action;

import edu.zalnero.csdms.cmt.data.GlobalData;

import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;
import gov.sandia.ccaffeine.dc.user_iface.gui.guicmd.Gui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.googlecode.vfsjfilechooser2.VFSJFileChooser;

import org.apache.commons.vfs2.FileObject;

/**
 * The builder's actions on the arena: opening, saving and clearing configurations and saving the
 * console output, passed on to the registered listeners.
 * <p/>
 * The save, open and console members are still compile-only: they throw
 * UnsupportedOperationException naming issue 6, which fills them.
 */
public class ActionsPanel {

    private final GlobalData global;

    /**
     * The Gui that the user's events are shown through.
     */
    private Gui gui;

    /**
     * The listeners the user's commands go to, among them the socket to the framework.
     */
    private final List<GuiListener> listeners = new CopyOnWriteArrayList<GuiListener>();

    /**
     * Creates the actions of a builder.
     *
     * @param global the global data
     */
    public ActionsPanel(GlobalData global) {
        this.global = global;
    }

    /**
     * Registers these actions with the global data, where the Builder's other parts find them.
     */
    public void initialize() {
        global.setActionsPanel(this);
    }

    /**
     * @param gui the Gui that receives the user events
     */
    public void addGuiUserListener(Gui gui) {
        this.gui = gui;
    }

    /**
     * @param listener the listener to add
     */
    public void addGuiListener(GuiListener listener) {
        listeners.add(listener);
    }

    /**
     * @param listener the listener to remove
     */
    public void removeGuiListener(GuiListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends a command of the user to the framework: it goes into the history and to every
     * listener.
     *
     * @param command one command line, for example "instantiate river.Discharge discharge1"
     */
    public void sendCommand(String command) {
        global.addToHistoryAndToDebugger(command);
        for (GuiListener listener : listeners) {
            listener.guiCommand(command);
        }
    }

    /**
     * Lets the user choose a configuration file and opens it. Filled by issue 6.
     *
     * @param fileObject the folder the chooser opens at
     * @param cmtAction the CMT actions
     * @param mode what the chooser allows to select
     */
    public void openAction(FileObject fileObject, CMTAction cmtAction, VFSJFileChooser.SELECTION_MODE mode) {
        throw new UnsupportedOperationException("ActionsPanel.openAction: issue 6");
    }

    /**
     * Lets the user save the current configuration. Filled by issue 6.
     */
    public void saveDialog() {
        throw new UnsupportedOperationException("ActionsPanel.saveDialog: issue 6");
    }

    /**
     * Writes the current configuration to the file. Filled by issue 6.
     *
     * @param file the configuration file
     */
    public void writeFile(File file) {
        throw new UnsupportedOperationException("ActionsPanel.writeFile: issue 6");
    }

    /**
     * Clears the arena: the framework is asked to remove every component instance.
     */
    public void clearArena() {
        for (String name : new ArrayList<String>(global.getComponentRegistry().keySet())) {
            sendCommand("remove " + name);
        }
    }

    /**
     * Lets the user save the console output to a file. Filled by issue 6.
     *
     * @param text the console output
     * @throws IOException when the file cannot be written
     */
    public void saveConsoleOutput(String text) throws IOException {
        throw new UnsupportedOperationException("ActionsPanel.saveConsoleOutput: issue 6");
    }
}
