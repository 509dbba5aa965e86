package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Dialog that tells the user how to report a bug.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 8: it holds
 * only the members the callers use, and its constructor throws UnsupportedOperationException.
 */
public class BugReportHelpDialog extends JDialog {

    /**
     * Creates the bug report dialog. Filled by issue 8.
     *
     * @param parent the owner of the dialog
     * @param modal whether the dialog is modal
     * @param cmtData the CMTData
     */
    public BugReportHelpDialog(Frame parent, boolean modal, CMTData cmtData) {
        throw new UnsupportedOperationException("BugReportHelpDialog.BugReportHelpDialog: issue 8");
    }
}
