package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;

/**
 * The introduction screen shown in the builder's intro tab: the logo and
 * version, and a short text on how to start.
 */
public class CMTIntroPanel extends javax.swing.JPanel {

    private final CMTData cmtData;

    /**
     * Creates the intro panel.
     *
     * @param cmtData the CMTData
     */
    public CMTIntroPanel(CMTData cmtData) {
        this.cmtData = cmtData;
        initComponents();
    }

    /**
     * Fills the panel with the intro screen: the version of this CMT and the
     * introduction text.
     */
    public void showCMTIntroScreen() {
        ResourceMap resourceMap = Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).getContext().getResourceMap(CMTIntroPanel.class);
        titleLabel.setText(resourceMap.getString("titleLabel.text", cmtData.getCmtVersion()));
        introEditorPane.setText(resourceMap.getString("introEditorPane.text"));
        introEditorPane.setCaretPosition(0);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        titleLabel = new JLabel();
        introEditorPane = new JEditorPane();

        setBackground(cmtData.getBackgroundColor());
        setName("cmtIntroPanel"); // NOI18N

        titleLabel.setFont(cmtData.getGUIFont().deriveFont(java.awt.Font.BOLD, 18f));
        titleLabel.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/CSDMSGuiLogo.png"))); // NOI18N
        titleLabel.setName("titleLabel"); // NOI18N

        introEditorPane.setContentType("text/html"); // NOI18N
        introEditorPane.setEditable(false);
        introEditorPane.setBackground(cmtData.getBackgroundColor());
        introEditorPane.setName("introEditorPane"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(titleLabel)
                    .add(introEditorPane, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(titleLabel)
                .add(18, 18, 18)
                .add(introEditorPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JEditorPane introEditorPane;
    private JLabel titleLabel;
    // End of variables declaration//GEN-END:variables
}
