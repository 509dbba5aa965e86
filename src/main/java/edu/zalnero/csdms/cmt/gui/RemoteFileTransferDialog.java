/*
 * Copies files between the local machine and the cluster over two independent paths: an upload
 * sends one local file into a remote folder, and a download fetches one remote file into a local
 * folder. The constructor builds every widget once, starting both remote fields at the working
 * directory. Browse buttons only rewrite text fields, using a Swing chooser for local paths and
 * the CMTAction remote chooser for cluster paths. The upload and download buttons then read those
 * four fields as they stand, hand them to a new Scp, and put a resource-map message in the status
 * line. The text fields are the only state shared between browsing and copying.
 */
package edu.zalnero.csdms.cmt.gui;

import com.googlecode.vfsjfilechooser2.VFSJFileChooser;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.utils.Scp;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Dialog for copying files between the local and the remote system: a local
 * file is uploaded to a folder on the cluster, and a file on the cluster is
 * downloaded to a local folder. The remote fields start at the working
 * directory; the status line says how the last copy went.
 */
public class RemoteFileTransferDialog extends JDialog {

    /**
     * Supplies the colours, font and working directory used while building the dialog, and the
     * CMTAction used for remote browsing; it is also handed to every Scp copy.
     */
    private final CMTData cmtData;
    /**
     * Kept as a field rather than a local in initComponents because the copy handlers format their
     * status messages from it long after the dialog is built.
     */
    private org.jdesktop.application.ResourceMap resourceMap;
    private JButton closeButton;
    private JButton downloadButton;
    private JLabel downloadLabel;
    private JButton localFileBrowseButton;
    private JLabel localFileLabel;
    /**
     * Source path of an upload; its text is passed unchanged to Scp, so a path typed by hand
     * counts as much as one picked with Browse.
     */
    private JTextField localFileTextField;
    private JButton localFolderBrowseButton;
    private JLabel localFolderLabel;
    private JTextField localFolderTextField;
    private JButton remoteFileBrowseButton;
    private JLabel remoteFileLabel;
    private JTextField remoteFileTextField;
    private JButton remoteFolderBrowseButton;
    private JLabel remoteFolderLabel;
    /**
     * Destination folder on the cluster for an upload; it is filled once from the working
     * directory and later changed only by typing or by the remote browser.
     */
    private JTextField remoteFolderTextField;
    /**
     * Shows one message about the most recent copy; each copy replaces it, so older results are
     * not kept.
     */
    private JLabel statusLabel;
    private JPanel transferPanel;
    private JButton uploadButton;
    private JLabel uploadLabel;

    /**
     * Creates the file transfer dialog.
     *
     * @param parent the owner of the dialog
     * @param cmtData the CMTData
     */
    public RemoteFileTransferDialog(Frame parent, CMTData cmtData) {
        // Passing the frame to super makes it the dialog's owner, so the dialog stays tied to that
        // window.
        super(parent);
        this.cmtData = cmtData;
        // initComponents must run first because it ends with pack; setLocationRelativeTo centres
        // on the parent using the dialog's size, which is only known after packing.
        initComponents();
        this.setLocationRelativeTo(parent);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created before any is configured, so the listeners and both layout
        // groups below can refer to all of them.
        transferPanel = new JPanel();
        uploadLabel = new JLabel();
        localFileLabel = new JLabel();
        localFileTextField = new JTextField();
        localFileBrowseButton = new JButton();
        remoteFolderLabel = new JLabel();
        remoteFolderTextField = new JTextField();
        remoteFolderBrowseButton = new JButton();
        uploadButton = new JButton();
        downloadLabel = new JLabel();
        remoteFileLabel = new JLabel();
        remoteFileTextField = new JTextField();
        remoteFileBrowseButton = new JButton();
        localFolderLabel = new JLabel();
        localFolderTextField = new JTextField();
        localFolderBrowseButton = new JButton();
        downloadButton = new JButton();
        statusLabel = new JLabel();
        closeButton = new JButton();

        // Closing the window from its frame disposes it, which is the same effect the Close button
        // has.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The map is looked up for this class, so keys such as "browseButton.text" resolve against
        // this dialog's resources; that one key labels all four browse buttons.
        resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).
                getContext().getResourceMap(RemoteFileTransferDialog.class);
        this.setTitle(resourceMap.getString("Form.title")); // NOI18N
        this.setName("Form"); // NOI18N

        transferPanel.setBackground(cmtData.getBackgroundColor());
        transferPanel.setName("transferPanel"); // NOI18N

        uploadLabel.setFont(cmtData.getGUIFont().deriveFont(java.awt.Font.BOLD));
        uploadLabel.setText(resourceMap.getString("uploadLabel.text")); // NOI18N
        uploadLabel.setName("uploadLabel"); // NOI18N

        localFileLabel.setText(resourceMap.getString("localFileLabel.text")); // NOI18N
        localFileLabel.setName("localFileLabel"); // NOI18N

        localFileTextField.setName("localFileTextField"); // NOI18N

        localFileBrowseButton.setText(resourceMap.getString("browseButton.text")); // NOI18N
        localFileBrowseButton.setName("localFileBrowseButton"); // NOI18N
        localFileBrowseButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                localFileBrowseButtonActionPerformed(evt);
            }
        });

        remoteFolderLabel.setText(resourceMap.getString("remoteFolderLabel.text")); // NOI18N
        remoteFolderLabel.setName("remoteFolderLabel"); // NOI18N

        // Read once, when the dialog is built; if the working directory changes afterwards, this
        // field keeps the old value until a new dialog is made.
        remoteFolderTextField.setText(cmtData.getWorkingDirectory());
        remoteFolderTextField.setName("remoteFolderTextField"); // NOI18N

        remoteFolderBrowseButton.setText(resourceMap.getString("browseButton.text")); // NOI18N
        remoteFolderBrowseButton.setName("remoteFolderBrowseButton"); // NOI18N
        remoteFolderBrowseButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                remoteFolderBrowseButtonActionPerformed(evt);
            }
        });

        uploadButton.setText(resourceMap.getString("uploadButton.text")); // NOI18N
        uploadButton.setName("uploadButton"); // NOI18N
        uploadButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                uploadButtonActionPerformed(evt);
            }
        });

        downloadLabel.setFont(cmtData.getGUIFont().deriveFont(java.awt.Font.BOLD));
        downloadLabel.setText(resourceMap.getString("downloadLabel.text")); // NOI18N
        downloadLabel.setName("downloadLabel"); // NOI18N

        remoteFileLabel.setText(resourceMap.getString("remoteFileLabel.text")); // NOI18N
        remoteFileLabel.setName("remoteFileLabel"); // NOI18N

        // Starts at the working directory as a folder, so a file still has to be chosen or typed
        // before a download has a file to fetch.
        remoteFileTextField.setText(cmtData.getWorkingDirectory());
        remoteFileTextField.setName("remoteFileTextField"); // NOI18N

        remoteFileBrowseButton.setText(resourceMap.getString("browseButton.text")); // NOI18N
        remoteFileBrowseButton.setName("remoteFileBrowseButton"); // NOI18N
        remoteFileBrowseButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                remoteFileBrowseButtonActionPerformed(evt);
            }
        });

        localFolderLabel.setText(resourceMap.getString("localFolderLabel.text")); // NOI18N
        localFolderLabel.setName("localFolderLabel"); // NOI18N

        localFolderTextField.setName("localFolderTextField"); // NOI18N

        localFolderBrowseButton.setText(resourceMap.getString("browseButton.text")); // NOI18N
        localFolderBrowseButton.setName("localFolderBrowseButton"); // NOI18N
        localFolderBrowseButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                localFolderBrowseButtonActionPerformed(evt);
            }
        });

        downloadButton.setText(resourceMap.getString("downloadButton.text")); // NOI18N
        downloadButton.setName("downloadButton"); // NOI18N
        downloadButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                downloadButtonActionPerformed(evt);
            }
        });

        // A single space rather than empty text keeps the label's text height in the layout, so
        // the Close row does not shift when the first message appears.
        statusLabel.setText(" "); // NOI18N
        statusLabel.setName("statusLabel"); // NOI18N

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout transferPanelLayout = new org.jdesktop.layout.GroupLayout(transferPanel);
        transferPanel.setLayout(transferPanelLayout);
        // Labels in one column, fields in the next (they take the extra width), browse buttons
        // last; each copy button sits at the right under its two rows.
        transferPanelLayout.setHorizontalGroup(
                transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(transferPanelLayout.createSequentialGroup().addContainerGap().add(transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(uploadLabel).add(downloadLabel).add(transferPanelLayout.createSequentialGroup().add(transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(localFileLabel).add(remoteFolderLabel).add(remoteFileLabel).add(localFolderLabel)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(localFileTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE).add(remoteFolderTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE).add(remoteFileTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE).add(localFolderTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(localFileBrowseButton).add(remoteFolderBrowseButton).add(remoteFileBrowseButton).add(localFolderBrowseButton))).add(org.jdesktop.layout.GroupLayout.TRAILING, uploadButton).add(org.jdesktop.layout.GroupLayout.TRAILING, downloadButton).add(transferPanelLayout.createSequentialGroup().add(statusLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(closeButton))).addContainerGap()));
        // Rows stack in this order: upload heading, local file row, remote folder row, Upload
        // button, a fixed 18-pixel gap, download heading, remote file row, local folder row,
        // Download button, another 18-pixel gap, then the status and Close row. The bottom gap
        // stretches to take spare height.
        transferPanelLayout.setVerticalGroup(
                transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(transferPanelLayout.createSequentialGroup().addContainerGap().add(uploadLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(localFileLabel).add(localFileTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(localFileBrowseButton)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(remoteFolderLabel).add(remoteFolderTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(remoteFolderBrowseButton)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(uploadButton).add(18, 18, 18).add(downloadLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(remoteFileLabel).add(remoteFileTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(remoteFileBrowseButton)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(localFolderLabel).add(localFolderTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(localFolderBrowseButton)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(downloadButton).add(18, 18, 18).add(transferPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(statusLabel).add(closeButton)).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The panel fills the content pane in both directions, so resizing the dialog resizes the
        // panel and widens the text fields.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(transferPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(transferPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // Sizes the dialog to its preferred layout, in which each text field asks for 320 pixels
        // of width.
        this.pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Chooses the local file to upload.
     */
    private void localFileBrowseButtonActionPerformed(ActionEvent evt) {
        // The chooser opens at whatever the field holds. Approving it replaces the field with the
        // chosen file's full path, while cancelling leaves the field untouched.
        JFileChooser chooser = new JFileChooser(localFileTextField.getText());
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            localFileTextField.setText(chooser.getSelectedFile().getPath());
        }
    }

    /**
     * Chooses the folder on the cluster to upload to.
     */
    private void remoteFolderBrowseButtonActionPerformed(ActionEvent evt) {
        // The field's current text is passed both as the start location and as the final argument;
        // a null return leaves the field as it was.
        String path = cmtData.getCMTAction().getFilePath(cmtData, remoteFolderTextField.getText(), this,
                VFSJFileChooser.SELECTION_MODE.DIRECTORIES_ONLY, remoteFolderTextField.getText());
        if (path != null) {
            remoteFolderTextField.setText(path);
        }
    }

    /**
     * Copies the local file into the folder on the cluster. The copy reports a failure only as a
     * warning in the console.
     */
    private void uploadButtonActionPerformed(ActionEvent evt) {
        // The two field texts are read again for the status message, and they fill its
        // placeholders in this order: local file first, remote folder second.
        new Scp().copyToRemote(cmtData, localFileTextField.getText(), remoteFolderTextField.getText());
        statusLabel.setText(resourceMap.getString("statusLabel.uploaded",
                localFileTextField.getText(), remoteFolderTextField.getText())); // NOI18N
    }

    /**
     * Chooses the file on the cluster to download.
     */
    private void remoteFileBrowseButtonActionPerformed(ActionEvent evt) {
        // Same call as the folder browser but restricted to files, so the result names a single
        // remote file to download.
        String path = cmtData.getCMTAction().getFilePath(cmtData, remoteFileTextField.getText(), this,
                VFSJFileChooser.SELECTION_MODE.FILES_ONLY, remoteFileTextField.getText());
        if (path != null) {
            remoteFileTextField.setText(path);
        }
    }

    /**
     * Chooses the local folder to download to.
     */
    private void localFolderBrowseButtonActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser(localFolderTextField.getText());
        // Restricting the chooser to directories makes sure the field names a folder that the
        // download can write into.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            localFolderTextField.setText(chooser.getSelectedFile().getPath());
        }
    }

    /**
     * Copies the file on the cluster into the local folder.
     */
    private void downloadButtonActionPerformed(ActionEvent evt) {
        // copyToLocal reports success as a boolean. True selects statusLabel.downloaded and false
        // selects statusLabel.notDownloaded, and both messages take the remote file and then the
        // local folder; for example, "/work/out.nc" and "/tmp" fill the first and second
        // placeholders.
        if (new Scp().copyToLocal(cmtData, remoteFileTextField.getText(), localFolderTextField.getText())) {
            statusLabel.setText(resourceMap.getString("statusLabel.downloaded",
                    remoteFileTextField.getText(), localFolderTextField.getText())); // NOI18N
        } else {
            statusLabel.setText(resourceMap.getString("statusLabel.notDownloaded",
                    remoteFileTextField.getText(), localFolderTextField.getText())); // NOI18N
        }
    }

    /**
     * Disposing discards the field contents, so the next dialog built starts again from the
     * working directory with empty local fields.
     */
    private void closeButtonActionPerformed(ActionEvent evt) {
        this.dispose();
    }
}
