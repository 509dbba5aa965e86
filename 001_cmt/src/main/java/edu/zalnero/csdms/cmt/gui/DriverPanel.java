package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;

import javax.swing.JPanel;

/**
 * The driver palette panel shown above the components palette.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 3: it holds
 * only the members the callers use, and its constructor throws UnsupportedOperationException.
 */
public class DriverPanel extends JPanel {

    /**
     * Creates the driver panel. Filled by issue 3.
     *
     * @param cmtData the CMTData
     */
    public DriverPanel(CMTData cmtData) {
        throw new UnsupportedOperationException("DriverPanel.DriverPanel: issue 3");
    }
}
