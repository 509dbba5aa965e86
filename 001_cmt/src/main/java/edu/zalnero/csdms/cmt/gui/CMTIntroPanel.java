package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;

import javax.swing.JPanel;

/**
 * The introduction screen shown in the builder's intro tab.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 3: it holds
 * only the members the callers use, and every method and constructor throws
 * UnsupportedOperationException.
 */
public class CMTIntroPanel extends JPanel {

    /**
     * Creates the intro panel. Filled by issue 3.
     *
     * @param cmtData the CMTData
     */
    public CMTIntroPanel(CMTData cmtData) {
        throw new UnsupportedOperationException("CMTIntroPanel.CMTIntroPanel: issue 3");
    }

    /**
     * Fills the panel with the intro screen. Filled by issue 3.
     */
    public void showCMTIntroScreen() {
        throw new UnsupportedOperationException("CMTIntroPanel.showCMTIntroScreen: issue 3");
    }
}
