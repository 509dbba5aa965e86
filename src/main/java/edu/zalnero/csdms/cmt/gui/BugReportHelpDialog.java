/*
 * Shows a dialog that tells the user how to report a bug, with two paths to send along: the local
 * log file of this session and the session's log file on the server. The constructor stores the
 * shared CMTData before calling initComponents. initComponents reads the colours, fonts and both
 * paths from CMTData, takes every visible text from the dialog's resource map, and packs the
 * layout so the dialog can be centred on its owner. The Close button and the window's close box
 * both dispose the dialog.
 */
package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Dialog that tells the user how to report a bug. It shows where the console
 * log of this session is kept, and the session's log file on the cluster.
 */
public class BugReportHelpDialog extends JDialog {

    /**
     * Source of the background colour, GUI font and both log paths; it must be assigned before
     * initComponents runs, because every widget reads from it there.
     */
    private final CMTData cmtData;
    /**
     * Kept as a field but only read while initComponents builds the widgets, where it supplies the
     * title and label texts by key.
     */
    private org.jdesktop.application.ResourceMap resourceMap;
    private JPanel bugReportPanel;
    private JButton closeButton;
    private JLabel howToLabel;
    private JLabel logFileLabel;
    private JTextField logFileTextField;
    private JLabel serverLogFileLabel;
    private JTextField serverLogFileTextField;

    /**
     * Creates the bug report dialog.
     *
     * @param parent the owner of the dialog
     * @param modal whether the dialog is modal
     * @param cmtData the CMTData
     */
    public BugReportHelpDialog(Frame parent, boolean modal, CMTData cmtData) {
        super(parent, modal);
        this.cmtData = cmtData;
        initComponents();
        // Centring needs the dialog's final size, so this comes after initComponents, whose last
        // step packs the dialog.
        this.setLocationRelativeTo(parent);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bugReportPanel = new JPanel();
        howToLabel = new JLabel();
        logFileLabel = new JLabel();
        logFileTextField = new JTextField();
        serverLogFileLabel = new JLabel();
        serverLogFileTextField = new JTextField();
        closeButton = new JButton();

        // The window's close box releases the dialog the same way the Close button does.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Texts are looked up by key in the resource map the application context holds for this
        // class, rather than being written into the code.
        resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).
                getContext().getResourceMap(BugReportHelpDialog.class);
        this.setTitle(resourceMap.getString("Form.title")); // NOI18N
        this.setName("Form"); // NOI18N

        bugReportPanel.setBackground(cmtData.getBackgroundColor());
        bugReportPanel.setName("bugReportPanel"); // NOI18N

        howToLabel.setFont(cmtData.getGUIFont());
        howToLabel.setText(resourceMap.getString("howToLabel.text")); // NOI18N
        howToLabel.setName("howToLabel"); // NOI18N

        logFileLabel.setFont(cmtData.getGUIFont());
        logFileLabel.setText(resourceMap.getString("logFileLabel.text")); // NOI18N
        logFileLabel.setName("logFileLabel"); // NOI18N

        // Read-only, but the path can still be selected and copied into a bug report.
        logFileTextField.setEditable(false);
        logFileTextField.setText(cmtData.getCmtLogFile());
        logFileTextField.setName("logFileTextField"); // NOI18N

        serverLogFileLabel.setFont(cmtData.getGUIFont());
        serverLogFileLabel.setText(resourceMap.getString("serverLogFileLabel.text")); // NOI18N
        serverLogFileLabel.setName("serverLogFileLabel"); // NOI18N

        serverLogFileTextField.setEditable(false);
        // The two values are joined with nothing between them, so any separator must already be
        // part of one of them; for example "/logs/" and "cmt.log" give "/logs/cmt.log".
        serverLogFileTextField.setText(cmtData.getRemoteLogFilePath() + cmtData.getTroubleshootLogFile());
        serverLogFileTextField.setName("serverLogFileTextField"); // NOI18N

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout bugReportPanelLayout = new org.jdesktop.layout.GroupLayout(bugReportPanel);
        bugReportPanel.setLayout(bugReportPanelLayout);
        // Horizontally the how-to label, both label-and-field rows and the Close button share one
        // left-aligned column. Each text field prefers 340 pixels and takes any extra width, and
        // the button sits at the right edge.
        bugReportPanelLayout.setHorizontalGroup(
                bugReportPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(bugReportPanelLayout.createSequentialGroup().addContainerGap().add(bugReportPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(howToLabel).add(bugReportPanelLayout.createSequentialGroup().add(logFileLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(logFileTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)).add(bugReportPanelLayout.createSequentialGroup().add(serverLogFileLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(serverLogFileTextField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)).add(org.jdesktop.layout.GroupLayout.TRAILING, closeButton)).addContainerGap()));
        // Vertically an 18-pixel gap follows the how-to label, and each label lines up with its
        // field on the text baseline. A stretchable gap preferring 17 pixels keeps the Close
        // button at the bottom when the dialog grows.
        bugReportPanelLayout.setVerticalGroup(
                bugReportPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(bugReportPanelLayout.createSequentialGroup().addContainerGap().add(howToLabel).add(18, 18, 18).add(bugReportPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(logFileLabel).add(logFileTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(bugReportPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(serverLogFileLabel).add(serverLogFileTextField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 17, Short.MAX_VALUE).add(closeButton).addContainerGap()));

        // The panel fills the whole content pane in both directions, so its background colour
        // covers the entire dialog.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(bugReportPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(bugReportPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        this.pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * When the dialog was opened modal, the caller's setVisible call returns once this runs.
     */
    private void closeButtonActionPerformed(ActionEvent evt) {
        this.dispose();
    }
}
