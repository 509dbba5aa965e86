package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Dialog for copying files between the local and the remote system.
 * <p/>
 * For now this is a compile-only skeleton of the program's class, filled by issue 8: it holds
 * only the members the callers use, and its constructor throws UnsupportedOperationException.
 */
public class RemoteFileTransferDialog extends JDialog {

    /**
     * Creates the file transfer dialog. Filled by issue 8.
     *
     * @param parent the owner of the dialog
     * @param cmtData the CMTData
     */
    public RemoteFileTransferDialog(Frame parent, CMTData cmtData) {
        throw new UnsupportedOperationException("RemoteFileTransferDialog.RemoteFileTransferDialog: issue 8");
    }
}
