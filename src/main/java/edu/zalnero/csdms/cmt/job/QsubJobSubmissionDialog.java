/*
 * Builds a form of seven text fields and one check box for the batch job settings, fills it from
 * CMTData, and writes every edit straight back into CMTData and its saved preferences. The
 * constructor needs a fixed order: it stores cmtData, builds the components, loads the values, and
 * attaches the listeners last. After that, a single document listener shared by all seven fields
 * rewrites the full set of trimmed values on each text change, while the check box writes only its
 * flag on each click. getJobSubmissionPanel hands out the panel so another window can host the
 * form.
 */
package edu.zalnero.csdms.cmt.job;

import edu.zalnero.csdms.cmt.data.CMTData;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The PBS settings of the batch jobs a run is submitted as: nodes, processors
 * per node, e-mail and the job states it is sent for, wall time, memory, queue,
 * and the performance efficient mode that sends runs to the batch system. Each
 * change goes into CMTData and the saved preferences at once. The Preferences
 * dialog shows the panel in its PBS Job tab.
 */
public class QsubJobSubmissionDialog extends javax.swing.JDialog {

    /**
     * The object the fields read from and write to. initComponents needs it for the panel colour,
     * so it must be assigned before the components are built.
     */
    private final CMTData cmtData;

    /**
     * Creates the dialog with the PBS values of CMTData.
     *
     * @param parent the parent frame
     * @param modal whether the dialog is modal
     * @param cmtData the CMTData holding the PBS values
     */
    public QsubJobSubmissionDialog(Frame parent, boolean modal, CMTData cmtData) {
        super(parent, modal);
        // Must come before initComponents, which calls cmtData.getBackgroundColor(). In the other
        // order that call would hit a null field.
        this.cmtData = cmtData;
        initComponents();
        // The fields are filled while no document listener is attached yet, so loading triggers no
        // saves. If the listeners were attached first, this setText would save at once, while
        // processorsTextField is still "". The preferences would then get an empty processor count
        // before the next line loads it.
        nodesTextField.setText(cmtData.getNodeCount());
        processorsTextField.setText(cmtData.getProcessorCount());
        emailTextField.setText(cmtData.getEmail());
        emailStatesTextField.setText(cmtData.getEmailStates());
        wallTimeTextField.setText(cmtData.getRunTime());
        memoryTextField.setText(cmtData.getMemory());
        queueTextField.setText(cmtData.getJobQueue());
        // setSelected fires no ActionEvent, so loading the flag does not run the check box handler
        // and does not save.
        performanceEfficientModeCheckBox.setSelected(cmtData.isPerformanceEfficientMode());
        addDocumentListeners();
    }

    /**
     * @return the panel with the PBS settings
     */
    public JPanel getJobSubmissionPanel() {
        // Returns the panel itself, not a copy. A Swing component has only one parent, so adding
        // it to another container takes it out of this dialog's content pane.
        return jobSubmissionPanel;
    }

    /**
     * Each field writes its value into CMTData as it changes.
     */
    private void addDocumentListeners() {
        // The listener ignores which document changed: insert, remove and attribute events all
        // rewrite the seven values together.
        DocumentListener listener = new DocumentListener() {

            public void changedUpdate(DocumentEvent evt) {
                updatePbsValues();
            }

            public void insertUpdate(DocumentEvent evt) {
                updatePbsValues();
            }

            public void removeUpdate(DocumentEvent evt) {
                updatePbsValues();
            }
        };
        // Only the fields in this array are saved as the user types. A new text field needs an
        // entry here and a setter call in updatePbsValues.
        for (JTextField field : new JTextField[] {nodesTextField, processorsTextField, emailTextField,
                    emailStatesTextField, wallTimeTextField, memoryTextField, queueTextField}) {
            field.getDocument().addDocumentListener(listener);
        }
    }

    /**
     * Runs on every single edit, so typing "24:00:00" into the wall time field saves the
     * preferences eight times. Each value is trimmed first, so "  batch " is stored as "batch" and
     * a blank field as "", while the field itself still shows the untrimmed text.
     */
    private void updatePbsValues() {
        cmtData.setNodeCount(nodesTextField.getText().trim());
        cmtData.setProcessorCount(processorsTextField.getText().trim());
        cmtData.setEmail(emailTextField.getText().trim());
        cmtData.setEmailStates(emailStatesTextField.getText().trim());
        cmtData.setRunTime(wallTimeTextField.getText().trim());
        cmtData.setMemory(memoryTextField.getText().trim());
        cmtData.setJobQueue(queueTextField.getText().trim());
        // The save comes after all seven setters, so the preferences always hold one complete,
        // consistent set of values.
        cmtData.getPreferencesConfig().savePreferences(cmtData);
    }

    /**
     * Changes only the performance efficient flag, then saves all of CMTData, text values
     * included, as they stand.
     */
    private void performanceEfficientModeCheckBoxActionPerformed(ActionEvent evt) {
        cmtData.setPerformanceEfficientMode(performanceEfficientModeCheckBox.isSelected());
        cmtData.getPreferencesConfig().savePreferences(cmtData);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every component is created before any is configured, because the layout groups below
        // refer to all of them at once.
        jobSubmissionPanel = new JPanel();
        nodesLabel = new JLabel();
        nodesTextField = new JTextField();
        processorsLabel = new JLabel();
        processorsTextField = new JTextField();
        emailLabel = new JLabel();
        emailTextField = new JTextField();
        emailStatesLabel = new JLabel();
        emailStatesTextField = new JTextField();
        wallTimeLabel = new JLabel();
        wallTimeTextField = new JTextField();
        memoryLabel = new JLabel();
        memoryTextField = new JTextField();
        queueLabel = new JLabel();
        queueTextField = new JTextField();
        performanceEfficientModeCheckBox = new JCheckBox();

        // Title and label texts come from this class's resource map, found through the CMTApp
        // application context. The keys used are "<componentName>.text" and
        // "qsubJobSubmissionDialog.title".
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).getContext().getResourceMap(QsubJobSubmissionDialog.class);
        setTitle(resourceMap.getString("qsubJobSubmissionDialog.title")); // NOI18N
        setName("qsubJobSubmissionDialog"); // NOI18N

        // The panel takes its colour from CMTData. The check box is made non-opaque below so that
        // colour shows behind it.
        jobSubmissionPanel.setBackground(cmtData.getBackgroundColor());
        jobSubmissionPanel.setName("jobSubmissionPanel"); // NOI18N

        nodesLabel.setText(resourceMap.getString("nodesLabel.text")); // NOI18N
        // Each component gets a fixed name so it can be found by name; renaming one breaks any
        // lookup by the old name.
        nodesTextField.setName("nodesTextField"); // NOI18N
        processorsLabel.setText(resourceMap.getString("processorsLabel.text")); // NOI18N
        processorsTextField.setName("processorsTextField"); // NOI18N
        emailLabel.setText(resourceMap.getString("emailLabel.text")); // NOI18N
        emailTextField.setName("emailTextField"); // NOI18N
        emailStatesLabel.setText(resourceMap.getString("emailStatesLabel.text")); // NOI18N
        emailStatesTextField.setName("emailStatesTextField"); // NOI18N
        wallTimeLabel.setText(resourceMap.getString("wallTimeLabel.text")); // NOI18N
        wallTimeTextField.setName("wallTimeTextField"); // NOI18N
        memoryLabel.setText(resourceMap.getString("memoryLabel.text")); // NOI18N
        memoryTextField.setName("memoryTextField"); // NOI18N
        queueLabel.setText(resourceMap.getString("queueLabel.text")); // NOI18N
        queueTextField.setName("queueTextField"); // NOI18N
        performanceEfficientModeCheckBox.setText(resourceMap.getString("performanceEfficientModeCheckBox.text")); // NOI18N
        performanceEfficientModeCheckBox.setOpaque(false);
        performanceEfficientModeCheckBox.setName("performanceEfficientModeCheckBox"); // NOI18N
        // Clicks are forwarded to performanceEfficientModeCheckBoxActionPerformed, which stores
        // and saves the flag.
        performanceEfficientModeCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                performanceEfficientModeCheckBoxActionPerformed(evt);
            }
        });

        // Horizontally, a column of labels and a column of fields sit side by side, with the check
        // box spanning both. Each field starts 200 pixels wide and can stretch up to
        // Short.MAX_VALUE as the dialog widens.
        GroupLayout panelLayout = new GroupLayout(jobSubmissionPanel);
        jobSubmissionPanel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(performanceEfficientModeCheckBox)
                    .add(panelLayout.createSequentialGroup()
                        .add(panelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(nodesLabel)
                            .add(processorsLabel)
                            .add(emailLabel)
                            .add(emailStatesLabel)
                            .add(wallTimeLabel)
                            .add(memoryLabel)
                            .add(queueLabel))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(panelLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(nodesTextField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .add(processorsTextField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .add(emailTextField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .add(emailStatesTextField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .add(wallTimeTextField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .add(memoryTextField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                            .add(queueTextField, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically, each label and its field share a baseline, with a related gap between rows.
        // A fixed 18 pixel gap sits above the check box, and the last gap takes up any extra
        // height.
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(nodesLabel)
                    .add(nodesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(processorsLabel)
                    .add(processorsTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(emailLabel)
                    .add(emailTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(emailStatesLabel)
                    .add(emailStatesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(wallTimeLabel)
                    .add(wallTimeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(memoryLabel)
                    .add(memoryTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(panelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(queueLabel)
                    .add(queueTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(performanceEfficientModeCheckBox)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The panel is the dialog's only content, and pack sizes the dialog to the panel's
        // preferred size.
        getContentPane().add(jobSubmissionPanel);
        pack();
    }// </editor-fold>

    // Variables declaration - do not modify
    private JLabel emailLabel;
    private JLabel emailStatesLabel;
    private JTextField emailStatesTextField;
    private JTextField emailTextField;
    /**
     * Holds every other component declared here; getJobSubmissionPanel returns it whole.
     */
    private JPanel jobSubmissionPanel;
    private JLabel memoryLabel;
    private JTextField memoryTextField;
    private JLabel nodesLabel;
    private JTextField nodesTextField;
    private JCheckBox performanceEfficientModeCheckBox;
    private JLabel processorsLabel;
    private JTextField processorsTextField;
    private JLabel queueLabel;
    private JTextField queueTextField;
    private JLabel wallTimeLabel;
    private JTextField wallTimeTextField;
    // End of variables declaration
}
