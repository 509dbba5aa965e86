package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The driver palette panel shown above the components palette. It stays empty
 * until a project's palette arrives; the driver classes are then listed in it
 * one below the other.
 */
public class DriverPanel extends JPanel {

    /**
     * Creates the driver panel in the background colour of the preferences.
     *
     * @param cmtData the CMTData
     */
    public DriverPanel(CMTData cmtData) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBackground(cmtData.getBackgroundColor());
        setName("driverPanel"); // NOI18N
    }
}
