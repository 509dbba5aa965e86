package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.GlobalData;

import javax.swing.JPanel;

/**
 * The palette panel that lists the project's component classes.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 4: it holds
 * only the members the callers use, and its constructor throws UnsupportedOperationException.
 */
public class Palette extends JPanel {

    /**
     * Creates the palette. Filled by issue 4.
     *
     * @param global the global data
     */
    public Palette(GlobalData global) {
        throw new UnsupportedOperationException("Palette.Palette: issue 4");
    }
}
