package edu.zalnero.csdms.cmt.job;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog with the settings for submitting a job to the queue; its panel is shown in the
 * preferences' PBS Job tab.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 7: it holds
 * only the members the callers use, and every method and constructor throws
 * UnsupportedOperationException.
 */
public class QsubJobSubmissionDialog extends JDialog {

    /**
     * Creates the job submission dialog. Filled by issue 7.
     *
     * @param parent the owner of the dialog
     * @param modal whether the dialog is modal
     * @param cmtData the CMTData
     */
    public QsubJobSubmissionDialog(Frame parent, boolean modal, CMTData cmtData) {
        throw new UnsupportedOperationException("QsubJobSubmissionDialog.QsubJobSubmissionDialog: issue 7");
    }

    /**
     * Filled by issue 7.
     *
     * @return the panel holding the job submission settings
     */
    public JPanel getJobSubmissionPanel() {
        throw new UnsupportedOperationException("QsubJobSubmissionDialog.getJobSubmissionPanel: issue 7");
    }
}
