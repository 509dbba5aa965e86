package edu.zalnero.csdms.cmt.gui;

import java.awt.Frame;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AbstractDocument;

/**
 * Dialog that shows a help page. The page is read from its address into a
 * read-only HTML pane; links in it open in the same pane. When a page cannot
 * be reached, the pane says which one.
 */
public class HelpDialog extends JDialog {

    private JButton closeButton;
    private JEditorPane helpEditorPane;
    private JScrollPane helpScrollPane;
    private JPanel helpPanel;

    /**
     * Creates the help dialog and loads the page into it.
     *
     * @param parent the owner of the dialog
     * @param url the address of the help page
     * @param title the dialog title
     */
    public HelpDialog(Frame parent, String url, String title) {
        super(parent);
        initComponents();
        this.setTitle(title);
        showPage(url);
        this.setLocationRelativeTo(parent);
    }

    /**
     * Loads the page into the pane, or, when it cannot be read, puts a message
     * naming the page there instead.
     *
     * @param page the address of the page
     */
    private void showPage(String page) {
        try {
            // The pane opens the page on this thread only when its current document loads
            // synchronously; otherwise a page that cannot be reached fails unseen in the background.
            ((AbstractDocument) helpEditorPane.getDocument()).setAsynchronousLoadPriority(-1);
            helpEditorPane.setPage(page);
        } catch (IOException ex) {
            org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).
                    getContext().getResourceMap(HelpDialog.class);
            helpEditorPane.setContentType("text/html"); // NOI18N
            helpEditorPane.setText(resourceMap.getString("pageNotFound.text", page)); // NOI18N
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        helpPanel = new JPanel();
        helpScrollPane = new JScrollPane();
        helpEditorPane = new JEditorPane();
        closeButton = new JButton();

        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).
                getContext().getResourceMap(HelpDialog.class);
        this.setName("Form"); // NOI18N

        helpPanel.setName("helpPanel"); // NOI18N

        helpScrollPane.setName("helpScrollPane"); // NOI18N

        helpEditorPane.setContentType("text/html"); // NOI18N
        helpEditorPane.setEditable(false);
        helpEditorPane.setName("helpEditorPane"); // NOI18N
        helpEditorPane.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {

            public void hyperlinkUpdate(HyperlinkEvent evt) {
                helpEditorPaneHyperlinkUpdate(evt);
            }
        });
        helpScrollPane.setViewportView(helpEditorPane);

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout helpPanelLayout = new org.jdesktop.layout.GroupLayout(helpPanel);
        helpPanel.setLayout(helpPanelLayout);
        helpPanelLayout.setHorizontalGroup(
                helpPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(helpPanelLayout.createSequentialGroup().addContainerGap().add(helpPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(helpScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE).add(closeButton)).addContainerGap()));
        helpPanelLayout.setVerticalGroup(
                helpPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(helpPanelLayout.createSequentialGroup().addContainerGap().add(helpScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(closeButton).addContainerGap()));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(helpPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(helpPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        this.pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A clicked link opens in this pane.
     */
    private void helpEditorPaneHyperlinkUpdate(HyperlinkEvent evt) {
        if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            showPage(evt.getURL().toString());
        }
    }

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }
}
