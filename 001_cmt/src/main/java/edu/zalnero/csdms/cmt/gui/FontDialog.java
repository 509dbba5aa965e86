package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Font;
import java.awt.Frame;

/**
 * Dialog that lets the user choose a font.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 8: it holds
 * only the members the callers use, and every method throws UnsupportedOperationException.
 */
public class FontDialog {

    /**
     * Shows the dialog and returns the chosen font. Filled by issue 8.
     *
     * @param parent the owner of the dialog
     * @param title the dialog title
     * @param font the font selected when the dialog opens
     * @param cmtData the CMTData
     * @return the chosen font
     */
    public static Font showDialog(Frame parent, String title, Font font, CMTData cmtData) {
        throw new UnsupportedOperationException("FontDialog.showDialog: issue 8");
    }
}
