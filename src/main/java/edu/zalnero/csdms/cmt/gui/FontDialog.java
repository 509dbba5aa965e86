/*
 * Lets the user pick a font by family, style and size while a preview label shows the choice, and
 * returns the result through the static showDialog. showDialog builds the dialog, which is always
 * modal, so setVisible blocks until the dialog is disposed; showDialog then reads selectedFont.
 * That field starts as the font passed in, and only the OK handler replaces it, so Cancel and the
 * window's close box both hand back the original font. Every change in the three fields rebuilds a
 * font through getChosenFont and shows it in the preview.
 */
package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;

/**
 * Modal dialog that lets the user choose a font: its family, style and size,
 * with a preview. OK gives the chosen font; Cancel, or closing the dialog,
 * gives back the font it opened with.
 */
public class FontDialog extends JDialog {

    /**
     * Supplies the panel's background colour; read only by initComponents.
     */
    private final CMTData cmtData;
    /**
     * Sets the starting values of the three fields and the preview's first font, and never changes
     * after construction.
     */
    private final Font initialFont;
    /**
     * The result that showDialog reads after the dialog closes; it equals the initial font until
     * OK is pressed.
     */
    private Font selectedFont;
    private JButton cancelButton;
    private JComboBox familyComboBox;
    private JLabel familyLabel;
    private JPanel fontPanel;
    private JButton okButton;
    private JLabel previewLabel;
    private JLabel sizeLabel;
    private JSpinner sizeSpinner;
    private JComboBox styleComboBox;
    private JLabel styleLabel;

    /**
     * Creates the dialog with the font's family, style and size selected.
     */
    private FontDialog(Frame parent, String title, Font font, CMTData cmtData) {
        // The true flag makes the dialog modal, which showDialog relies on so that setVisible
        // waits for the user.
        super(parent, title, true);
        this.cmtData = cmtData;
        this.initialFont = font;
        this.selectedFont = font;
        initComponents();
        // Centring comes after initComponents so that it uses the packed size.
        this.setLocationRelativeTo(parent);
    }

    /**
     * Shows the dialog and returns the chosen font.
     *
     * @param parent the owner of the dialog
     * @param title the dialog title
     * @param font the font selected when the dialog opens
     * @param cmtData the CMTData
     * @return the chosen font, or the given one when the dialog is cancelled
     */
    public static Font showDialog(Frame parent, String title, Font font, CMTData cmtData) {
        FontDialog dialog = new FontDialog(parent, title, font, cmtData);
        // Blocks here until OK, Cancel or the close box disposes the dialog.
        dialog.setVisible(true);
        // Reads the field of the closed dialog: the font built at OK, or else the one passed in.
        return dialog.selectedFont;
    }

    /**
     * The font the family, style and size fields describe. The style list is in the order of the
     * style values: plain (0), bold (1), italic (2), bold italic (3).
     */
    private Font getChosenFont() {
        // For example, family Serif, style index 3 and size 14 give new Font("Serif", Font.BOLD |
        // Font.ITALIC, 14). The spinner's model holds integers, so reading the value through
        // Number gives the size directly.
        return new Font((String) familyComboBox.getSelectedItem(), styleComboBox.getSelectedIndex(),
                ((Number) sizeSpinner.getValue()).intValue());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        fontPanel = new JPanel();
        familyLabel = new JLabel();
        familyComboBox = new JComboBox();
        styleLabel = new JLabel();
        styleComboBox = new JComboBox();
        sizeLabel = new JLabel();
        sizeSpinner = new JSpinner();
        previewLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();

        // The close box disposes the dialog without touching selectedFont, so it acts like Cancel.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).
                getContext().getResourceMap(FontDialog.class);
        this.setName("Form"); // NOI18N

        fontPanel.setBackground(cmtData.getBackgroundColor());
        fontPanel.setName("fontPanel"); // NOI18N

        familyLabel.setText(resourceMap.getString("familyLabel.text")); // NOI18N
        familyLabel.setName("familyLabel"); // NOI18N

        // The family list holds every family the local graphics environment reports, so the
        // choices depend on the machine.
        familyComboBox.setModel(new DefaultComboBoxModel(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()));
        // The start value is selected before any listener is added, so this triggers no
        // fontChanged; at this point the style list and spinner are not yet set up, and
        // getChosenFont would build a font from them.
        familyComboBox.setSelectedItem(initialFont.getFamily());
        familyComboBox.setName("familyComboBox"); // NOI18N
        familyComboBox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fontChanged();
            }
        });

        styleLabel.setText(resourceMap.getString("styleLabel.text")); // NOI18N
        styleLabel.setName("styleLabel"); // NOI18N

        styleComboBox.setModel(new DefaultComboBoxModel(new String[]{resourceMap.getString("styleComboBox.plain"),
                    resourceMap.getString("styleComboBox.bold"), resourceMap.getString("styleComboBox.italic"),
                    resourceMap.getString("styleComboBox.boldItalic")})); // NOI18N
        // Font style values 0 to 3 match the list order, so the initial style selects its own
        // entry; a bold font, style 1, selects the bold entry.
        styleComboBox.setSelectedIndex(initialFont.getStyle());
        styleComboBox.setName("styleComboBox"); // NOI18N
        styleComboBox.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fontChanged();
            }
        });

        sizeLabel.setText(resourceMap.getString("sizeLabel.text")); // NOI18N
        sizeLabel.setName("sizeLabel"); // NOI18N

        // The start value is the initial size, with a range of 1 to 200 in steps of 1.
        // SpinnerNumberModel throws IllegalArgumentException when the start value lies outside its
        // range, so the initial font's size must lie between 1 and 200.
        sizeSpinner.setModel(new SpinnerNumberModel(initialFont.getSize(), 1, 200, 1));
        sizeSpinner.setName("sizeSpinner"); // NOI18N
        // The change listener fires on every value change, including arrow clicks and committed
        // typed values, so the preview follows each step.
        sizeSpinner.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                fontChanged();
            }
        });

        // The preview opens in the initial font, which matches the fields set above until the
        // first change.
        previewLabel.setFont(initialFont);
        previewLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        previewLabel.setText(resourceMap.getString("previewLabel.text")); // NOI18N
        previewLabel.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("previewLabel.border.title"))); // NOI18N
        previewLabel.setName("previewLabel"); // NOI18N

        okButton.setText(resourceMap.getString("okButton.text")); // NOI18N
        okButton.setName("okButton"); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText(resourceMap.getString("cancelButton.text")); // NOI18N
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout fontPanelLayout = new org.jdesktop.layout.GroupLayout(fontPanel);
        fontPanel.setLayout(fontPanelLayout);
        // Horizontally the family, style and size columns sit side by side, each with its label
        // above. The family list is fixed at 200 pixels and the spinner at 60, the preview spans
        // the full width, and Cancel then OK align to the right.
        fontPanelLayout.setHorizontalGroup(
                fontPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(fontPanelLayout.createSequentialGroup().addContainerGap().add(fontPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(fontPanelLayout.createSequentialGroup().add(fontPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(familyLabel).add(familyComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(fontPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(styleLabel).add(styleComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(fontPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(sizeLabel).add(sizeSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(previewLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.TRAILING, fontPanelLayout.createSequentialGroup().add(cancelButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(okButton))).addContainerGap()));
        // Vertically the three labels share one baseline and the three fields the next. An
        // 18-pixel gap comes before the preview, which prefers 90 pixels and takes any extra
        // height, and both buttons share the bottom row.
        fontPanelLayout.setVerticalGroup(
                fontPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(fontPanelLayout.createSequentialGroup().addContainerGap().add(fontPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(familyLabel).add(styleLabel).add(sizeLabel)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(fontPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(familyComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(styleComboBox, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(sizeSpinner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(previewLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(fontPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(cancelButton).add(okButton)).addContainerGap()));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(fontPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(fontPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        this.pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows the font the fields now describe in the preview.
     */
    private void fontChanged() {
        // Only the preview changes here; selectedFont keeps its value until OK is pressed.
        previewLabel.setFont(getChosenFont());
    }

    private void okButtonActionPerformed(ActionEvent evt) {
        // The font is rebuilt from the fields at OK time rather than taken from the preview, so
        // the result always matches what the fields show.
        selectedFont = getChosenFont();
        this.dispose();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Disposes the dialog without touching selectedFont, so showDialog returns the font it was
        // given.
        this.dispose();
    }
}
