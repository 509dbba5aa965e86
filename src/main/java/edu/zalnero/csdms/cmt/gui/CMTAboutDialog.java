/*
 * Shows the About dialog: a logo, the running version, a short description, two flat buttons that
 * open the project's home and download pages in the browser, and a Close button. initComponents
 * reads the colour, font and version from the shared CMTData and every text from the dialog's
 * resource map. It then packs the fixed-size dialog so the constructor can centre it on its owner.
 * Each link button hands its fixed address to the action object that CMTData provides, and Close
 * and the window's close box both dispose the dialog.
 */
package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The About CMT dialog: the logo and version of this CMT, a line on what it
 * is, and links to its home and download pages, which open in the web
 * browser.
 */
public class CMTAboutDialog extends JDialog {

    /**
     * Home page of CMT
     */
    private static final String HOME_PAGE = "http://wiki.example/";
    /**
     * Page the latest CMT is downloaded from
     */
    private static final String DOWNLOAD_PAGE = "http://wiki.example/wiki/CMT_download";

    /**
     * Supplies the colour, font, version and the action object that opens addresses; it is
     * assigned before initComponents, which reads it.
     */
    private final CMTData cmtData;
    private JPanel aboutPanel;
    private JButton closeButton;
    private JLabel descriptionLabel;
    private JButton downloadLinkButton;
    private JButton homeLinkButton;
    private JLabel logoLabel;
    private JLabel versionLabel;

    /**
     * Creates the about dialog.
     *
     * @param parent the owner of the dialog
     * @param modal whether the dialog is modal
     * @param cmtData the CMTData
     */
    public CMTAboutDialog(Frame parent, boolean modal, CMTData cmtData) {
        super(parent, modal);
        this.cmtData = cmtData;
        initComponents();
        // Runs after initComponents because centring uses the size that the final pack gives the
        // dialog.
        this.setLocationRelativeTo(parent);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        aboutPanel = new JPanel();
        logoLabel = new JLabel();
        versionLabel = new JLabel();
        descriptionLabel = new JLabel();
        homeLinkButton = new JButton();
        downloadLinkButton = new JButton();
        closeButton = new JButton();

        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).
                getContext().getResourceMap(CMTAboutDialog.class);
        this.setTitle(resourceMap.getString("Form.title")); // NOI18N
        // The dialog stays at its packed size, so the layout below fixes its dimensions.
        this.setResizable(false);
        this.setName("Form"); // NOI18N

        aboutPanel.setBackground(cmtData.getBackgroundColor());
        aboutPanel.setName("aboutPanel"); // NOI18N

        // The logo is loaded from the classpath through the current thread's context class loader.
        // If the image is missing, getResource gives null and building the ImageIcon fails, so the
        // image must be on the classpath for the dialog to be built.
        logoLabel.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/CSDMSGuiLogo.png"))); // NOI18N
        logoLabel.setName("logoLabel"); // NOI18N

        // Uses a bold variant of the preference font so the version stands out from the
        // description below it.
        versionLabel.setFont(cmtData.getGUIFont().deriveFont(java.awt.Font.BOLD));
        // The version is passed to the resource text as a format argument, so that text must hold
        // a placeholder for it.
        versionLabel.setText(resourceMap.getString("versionLabel.text", cmtData.getCmtVersion())); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N

        descriptionLabel.setFont(cmtData.getGUIFont());
        descriptionLabel.setText(resourceMap.getString("descriptionLabel.text")); // NOI18N
        descriptionLabel.setName("descriptionLabel"); // NOI18N

        homeLinkButton.setText(resourceMap.getString("homeLinkButton.text")); // NOI18N
        // The tooltip shows the exact address the button opens.
        homeLinkButton.setToolTipText(HOME_PAGE);
        // With no border and no filled background, the button draws only its text, so it reads as
        // a link while still acting as a button.
        homeLinkButton.setBorderPainted(false);
        homeLinkButton.setContentAreaFilled(false);
        homeLinkButton.setName("homeLinkButton"); // NOI18N
        homeLinkButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                homeLinkButtonActionPerformed(evt);
            }
        });

        downloadLinkButton.setText(resourceMap.getString("downloadLinkButton.text")); // NOI18N
        downloadLinkButton.setToolTipText(DOWNLOAD_PAGE);
        downloadLinkButton.setBorderPainted(false);
        downloadLinkButton.setContentAreaFilled(false);
        downloadLinkButton.setName("downloadLinkButton"); // NOI18N
        downloadLinkButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                downloadLinkButtonActionPerformed(evt);
            }
        });

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout aboutPanelLayout = new org.jdesktop.layout.GroupLayout(aboutPanel);
        aboutPanel.setLayout(aboutPanelLayout);
        // All items share one left-aligned column, with the Close button pushed to the right edge;
        // the widest item sets the width of the dialog.
        aboutPanelLayout.setHorizontalGroup(
                aboutPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(aboutPanelLayout.createSequentialGroup().addContainerGap().add(aboutPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(logoLabel).add(versionLabel).add(descriptionLabel).add(homeLinkButton).add(downloadLinkButton).add(org.jdesktop.layout.GroupLayout.TRAILING, closeButton)).addContainerGap()));
        // Vertically an 18-pixel gap follows the logo and another follows the description, and the
        // two link buttons stack with no gap between them. A stretchable gap before Close keeps
        // the button at the bottom.
        aboutPanelLayout.setVerticalGroup(
                aboutPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(aboutPanelLayout.createSequentialGroup().addContainerGap().add(logoLabel).add(18, 18, 18).add(versionLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(descriptionLabel).add(18, 18, 18).add(homeLinkButton).add(downloadLinkButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 17, Short.MAX_VALUE).add(closeButton).addContainerGap()));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(aboutPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(aboutPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        this.pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opening the address is left to the action object from CMTData; this dialog stays open
     * afterwards.
     */
    private void homeLinkButtonActionPerformed(ActionEvent evt) {
        cmtData.getCMTAction().openURL(HOME_PAGE);
    }

    private void downloadLinkButtonActionPerformed(ActionEvent evt) {
        cmtData.getCMTAction().openURL(DOWNLOAD_PAGE);
    }

    /**
     * When the dialog was opened modal, the caller's setVisible call returns once this runs.
     */
    private void closeButtonActionPerformed(ActionEvent evt) {
        this.dispose();
    }
}
