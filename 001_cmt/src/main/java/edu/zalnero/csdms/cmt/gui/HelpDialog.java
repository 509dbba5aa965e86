package edu.zalnero.csdms.cmt.gui;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Dialog that shows a help page.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 8: it holds
 * only the members the callers use, and its constructor throws UnsupportedOperationException.
 */
public class HelpDialog extends JDialog {

    /**
     * Creates the help dialog. Filled by issue 8.
     *
     * @param parent the owner of the dialog
     * @param url the address of the help page
     * @param title the dialog title
     */
    public HelpDialog(Frame parent, String url, String title) {
        throw new UnsupportedOperationException("HelpDialog.HelpDialog: issue 8");
    }
}
