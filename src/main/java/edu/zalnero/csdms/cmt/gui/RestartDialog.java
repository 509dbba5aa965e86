/*
 * Shows a dialog with a message supplied by the caller and three buttons. Cancel disposes only
 * this dialog, and Exit passes control to the shared action object's exit with the parent frame.
 * Reconnect records a crash event, saves preferences, checks the working directory and asks the
 * action object to restart. The constructor takes the parent frame, action object and background
 * colour from the shared CMTData, so that object must supply them before the dialog is built.
 * Title and button texts come from the application framework's resource map for this class, and
 * the layout uses swing-layout GroupLayout.
 */
package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.action.CMTAction;
import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class RestartDialog extends JDialog {

    private final CMTData cmtData;
    private final CMTAction cmtAction;
    private final JFrame parent;
    /**
     * Copied into the label by initComponents, so the constructor assigns it before that call.
     */
    private final String message;
    private JButton cancelButton;
    private JButton exitButton;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JButton reconnectButton;

    public RestartDialog(boolean modal, CMTData cmtData, String message) {

        // The parent frame owns the dialog; with modal true, showing it blocks input to that frame
        // until the dialog closes.
        super(cmtData.getParentFrame(), modal);
        this.cmtData = cmtData;
        this.cmtAction = cmtData.getCMTAction();
        this.parent = cmtData.getParentFrame();
        this.message = message;

        this.initComponents();
        // Centering runs after initComponents has packed the dialog, so its final size is known
        // when it is placed over the parent.
        this.setLocationRelativeTo(parent);
        this.setBackground(cmtData.getBackgroundColor());

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        exitButton = new JButton();
        reconnectButton = new JButton();
        cancelButton = new JButton();

        // Closing the window disposes it, which has the same effect as Cancel.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Title and button texts are looked up under keys such as Form.title in the resource map
        // tied to this class within the running application instance.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).
                getContext().getResourceMap(RestartDialog.class);
        this.setTitle(resourceMap.getString("Form.title")); // NOI18N
        this.setBackground(cmtData.getBackgroundColor());
        this.setName("Form"); // NOI18N

        jPanel1.setBackground(cmtData.getBackgroundColor());
        jPanel1.setName("jPanel1"); // NOI18N

        jLabel1.setBackground(cmtData.getBackgroundColor());
        jLabel1.setText(message); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        exitButton.setText(resourceMap.getString("exitButton.text")); // NOI18N
        exitButton.setName("exitButton"); // NOI18N
        exitButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        reconnectButton.setText(resourceMap.getString("reconnectButton.text")); // NOI18N
        reconnectButton.setName("reconnectButton"); // NOI18N
        reconnectButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reconnectButtonActionPerformed(evt);
            }
        });

        cancelButton.setText(resourceMap.getString("cancelButton.text")); // NOI18N
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally the buttons sit in one row in the order Cancel, Exit, Reconnect, and the
        // label is indented 11 pixels; the trailing gap takes up any extra width.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
                jPanel1Layout.createSequentialGroup().addContainerGap().add(
                cancelButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(exitButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(reconnectButton)).add(
                jPanel1Layout.createSequentialGroup().add(11, 11, 11).add(
                jLabel1))).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically the label sits above the buttons with a gap of at least 17 pixels that can
        // stretch, and the three buttons share one text baseline.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING,
                jPanel1Layout.createSequentialGroup().addContainerGap().add(jLabel1).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 17, Short.MAX_VALUE).add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(cancelButton).add(exitButton).add(reconnectButton)).addContainerGap()));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        this.pack();
    }

    /**
     * The crash event is set before preferences are saved, and the parent is hidden and the
     * working directory checked before restartCMT runs with the same global data and parent frame;
     * this dialog itself is not disposed here.
     */
    private void reconnectButtonActionPerformed(ActionEvent evt) {

        cmtData.getCMTCrashes().setCrashEvent("General");
        parent.setVisible(false);
        cmtData.getPreferencesConfig().savePreferences(cmtData);
        cmtAction.checkWorkingDirectory(cmtData, cmtData.getWorkingDirectory());
        parent.setVisible(false);
        cmtAction.restartCMT(cmtData.getGlobalData(), cmtData, parent);

    }

    private void exitButtonActionPerformed(ActionEvent evt) {

        // Exit is left to the action object with the parent frame, and this dialog is not disposed
        // here.
        cmtAction.exit(cmtData, parent);

    }

    private void cancelButtonActionPerformed(ActionEvent evt) {

        this.dispose();
    }
}
