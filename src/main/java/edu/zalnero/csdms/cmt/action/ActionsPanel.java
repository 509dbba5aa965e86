package edu.zalnero.csdms.cmt.action;

import edu.zalnero.csdms.cmt.data.GlobalData;

import gov.sandia.ccaffeine.dc.user_iface.MVC.event.GuiListener;
import gov.sandia.ccaffeine.dc.user_iface.gui.guicmd.Gui;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFileChooser;

import com.googlecode.vfsjfilechooser2.VFSJFileChooser;

import org.apache.commons.vfs2.FileObject;

/**
 * The builder's actions on the arena: opening, saving and clearing configurations and saving the
 * console output, passed on to the registered listeners.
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
     * Lets the user choose a configuration file and opens it. Lets the user choose a configuration
     * (.bld) file on the cluster and rebuilds its model in the arena.
     *
     * @param fileObject the folder the chooser opens at
     * @param cmtAction the CMT actions
     * @param mode what the chooser allows to select
     */
    public void openAction(FileObject fileObject, CMTAction cmtAction, VFSJFileChooser.SELECTION_MODE mode) {
        VFSJFileChooser chooser = global.getCmtData().getCMTFileChooser();
        chooser.setFileSelectionMode(mode);
        chooser.setCurrentDirectoryObject(fileObject);
        if (chooser.showOpenDialog(global.getBuilder()) != VFSJFileChooser.RETURN_TYPE.APPROVE) {
            return;
        }
        FileObject file = chooser.getSelectedFileObject();
        try {
            loadConfiguration(new BufferedReader(new InputStreamReader(file.getContent().getInputStream())));
            global.setDocName(file.getName().getBaseName());
        } catch (IOException ex) {
            System.out.println("CMT WARNING: Unable to open " + file.getName().getPath() + ": " + ex.getMessage());
        }
    }

    /**
     * Lets the user save the current configuration. Lets the user save the model in the arena as a
     * configuration (.bld) file on the cluster, in the working directory to begin with.
     */
    public void saveDialog() {
        VFSJFileChooser chooser = global.getCmtData().getCMTFileChooser();
        chooser.setCurrentDirectoryObject(global.getCmtData().getCMTAction().getFileObject(
                global.getCmtData().getWorkingDirectory(), global.getCmtData(), global.getCmtData().getHost(),
                global.getCmtData().getUsername(), global.getCmtData().getPassword()));
        if (chooser.showSaveDialog(global.getBuilder()) != VFSJFileChooser.RETURN_TYPE.APPROVE) {
            return;
        }
        FileObject file = chooser.getSelectedFileObject();
        try {
            global.setDocName(file.getName().getBaseName());
            Writer writer = new OutputStreamWriter(file.getContent().getOutputStream());
            writer.write(global.getHistory());
            writer.close();
            System.out.println("CMT INFO: Configuration saved to " + file.getName().getPath());
        } catch (IOException ex) {
            System.out.println("CMT WARNING: Unable to save " + file.getName().getPath() + ": " + ex.getMessage());
        }
    }

    /**
     * Writes the current configuration to the file. Writes the model in the arena as a
     * configuration file.
     *
     * @param file the configuration file
     */
    public void writeFile(File file) {
        try {
            Writer writer = new FileWriter(file);
            writer.write(global.getHistory());
            writer.close();
        } catch (IOException ex) {
            System.out.println("CMT WARNING: Unable to write " + file + ": " + ex.getMessage());
        }
    }

    /**
     * Rebuilds the model of a configuration: the arena is cleared, then each command goes to the
     * framework, and each instance is placed at its position.
     *
     * @param reader the configuration
     * @throws IOException when it cannot be read
     */
    public void loadConfiguration(BufferedReader reader) throws IOException {
        clearArena();
        String line;
        while ((line = reader.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            if (line.startsWith("# position") && words.length == 5) {
                global.getArena().setLocation(words[2],
                        new Point(Integer.parseInt(words[3]), Integer.parseInt(words[4])));
            } else if (!line.startsWith("#") && !line.trim().isEmpty()) {
                sendCommand(line.trim());
            }
        }
        reader.close();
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
     * Lets the user save the console output to a file. Lets the user save the console output to a
     * file on this computer.
     *
     * @param text the console output
     * @throws IOException when the file cannot be written
     */
    public void saveConsoleOutput(String text) throws IOException {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File(System.getProperty("user.home"), "console.log"));
        if (chooser.showSaveDialog(global.getBuilder()) == JFileChooser.APPROVE_OPTION) {
            Writer writer = new FileWriter(chooser.getSelectedFile());
            writer.write(text);
            writer.close();
        }
    }
}
