package edu.zalnero.csdms.cmt.action;

import edu.zalnero.csdms.cmt.data.GlobalData;

import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;
import gov.sandia.ccaffeine.dc.user_iface.gui.guicmd.Gui;

import java.io.File;
import java.io.IOException;

import com.googlecode.vfsjfilechooser2.VFSJFileChooser;

import org.apache.commons.vfs2.FileObject;

/**
 * The builder's actions on the arena: opening, saving and clearing configurations and saving the
 * console output, passed on to the registered listeners.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 4 (the clear,
 * save, open and console members by issue 6): it holds only the members the callers use, and
 * every method and constructor throws UnsupportedOperationException naming the owning issue.
 */
public class ActionsPanel {

    /**
     * Creates the actions of a builder. Filled by issue 4.
     *
     * @param global the global data
     */
    public ActionsPanel(GlobalData global) {
        throw new UnsupportedOperationException("ActionsPanel.ActionsPanel: issue 4");
    }

    /**
     * Filled by issue 4.
     */
    public void initialize() {
        throw new UnsupportedOperationException("ActionsPanel.initialize: issue 4");
    }

    /**
     * Filled by issue 4.
     *
     * @param gui the Gui that receives the user events
     */
    public void addGuiUserListener(Gui gui) {
        throw new UnsupportedOperationException("ActionsPanel.addGuiUserListener: issue 4");
    }

    /**
     * Filled by issue 4.
     *
     * @param listener the listener to add
     */
    public void addGuiListener(GuiListener listener) {
        throw new UnsupportedOperationException("ActionsPanel.addGuiListener: issue 4");
    }

    /**
     * Filled by issue 4.
     *
     * @param listener the listener to remove
     */
    public void removeGuiListener(GuiListener listener) {
        throw new UnsupportedOperationException("ActionsPanel.removeGuiListener: issue 4");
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
     * Removes every component instance from the arena. Filled by issue 6.
     */
    public void clearArena() {
        throw new UnsupportedOperationException("ActionsPanel.clearArena: issue 6");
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
