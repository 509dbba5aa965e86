/*
 * Shows an undecorated window with a password field and a connect button, used to collect the
 * password before connecting to the server. The constructor disposes the calling frame and builds
 * the widgets from the icon, colours and font in cmtData. It then wires the keys and window
 * closing, and may prefill a saved password. Clicking the button, or pressing Enter in the field
 * or on the button, ends in connectButtonActionPerformed. That method either warns about an empty
 * field or hands the host, username, typed characters, cmtData and this window to the remote
 * action.
 */
package edu.zalnero.csdms.cmt.launch;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.utils.TripleDES;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;

/**
 * The <code>PasswordPrompt</code> class invokes a simple GUI used to ask for a
 * user's password.
 *
 */
public class PasswordPrompt extends JFrame {

    /**
     * Shared application state: it supplies colours, font, icons, saved-password settings, host,
     * username and the remote action, and it receives the decrypted password.
     */
    private CMTData cmtData;
    /**
     * Frame that opened this prompt; it is disposed in the constructor and afterwards only serves
     * as the reference for placing this window.
     */
    private JFrame parent;

    private JButton connectButton;
    private JPasswordField connectPasswordField;
    private JLabel passwordLabel;
    private JPanel passwordPromptPanel;

    /**
     * Creates new <code>PasswordPrompt</code> instance.
     */
    public PasswordPrompt(JFrame parent, boolean modal, CMTData cmtData) {
        this.parent = parent;
        parent.dispose();
        this.cmtData = cmtData;

        // cmtData must be set before initComponents, which reads the icon, colours and font from
        // it; activateDefaultSettings must come after, as it uses the button and field created
        // there.
        initComponents();
        activateDefaultSettings();
    }

    /**
     * Activates the default settings of this window.
     *
     */
    private void activateDefaultSettings() {
        // Closing the window ends the whole process, so the user cannot return to the disposed
        // parent frame.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        // Let the Enter key press the connect button like the space key does
        this.connectButton.registerKeyboardAction
                (this.connectButton.getActionForKeyStroke(
                KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false)),
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
                JComponent.WHEN_FOCUSED);
        // The space press action arms the button and the release action fires it, so Enter needs
        // both the pressed and the released mapping to produce a click.
        this.connectButton.registerKeyboardAction
                (this.connectButton.getActionForKeyStroke(
                KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, true)),
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
                JComponent.WHEN_FOCUSED);

        // Runs only after initComponents has created the widgets, because it may write into the
        // password field.
        setPreferences();

        // pack() in initComponents has already sized the window, so centring against the parent
        // uses the real size.
        this.setLocationRelativeTo(this.parent);
    }

    /**
     * Fills in the saved password, if the user chose to save it.
     */
    private void setPreferences() {
        // Only when saving was chosen, TripleDES built from cmtData yields the password, which is
        // stored back into cmtData and shown in the field; otherwise the field starts empty.
        if (this.cmtData.isSavePassword()) {
            TripleDES des = new TripleDES(cmtData);
            String pass = des.decrypt();
            this.cmtData.setPassword(pass);
            this.connectPasswordField.setText(this.cmtData.getPassword());
        }
    }

    /*
     * This method gets called by the constructor.
     */
    private void initComponents() {

        passwordPromptPanel = new JPanel();
        connectPasswordField = new JPasswordField();
        passwordLabel = new JLabel();
        connectButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setIconImage(this.cmtData.getCmtIcons().getCSDMS_Icon().getImage());
        setName("Form");
        // Removes the title bar; this must stay before pack(), since Swing rejects the change once
        // the frame is displayable.
        setUndecorated(true);

        passwordPromptPanel.setBackground(this.cmtData.getBackgroundColor());
        passwordPromptPanel.setName("passwordPromptPanel");

        connectPasswordField.setName("connectPasswordField");
        // Enter typed in the field starts the same connect step as the button.
        connectPasswordField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                connectPasswordFieldKeyPressed(evt);
            }
        });

        passwordLabel.setBackground(this.cmtData.getBackgroundColor());
        passwordLabel.setFont(this.cmtData.getGUIFont());
        // The label and button texts come from the application's resource map for this class,
        // under the keys passwordLabel.text and connectButton.text.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).
                getContext().getResourceMap(PasswordPrompt.class);
        passwordLabel.setText(resourceMap.getString("passwordLabel.text")); // NOI18N
        passwordLabel.setName("passwordLabel"); // NOI18N

        connectButton.setFont(this.cmtData.getGUIFont());
        connectButton.setText(resourceMap.getString("connectButton.text")); // NOI18N
        connectButton.setName("connectButton"); // NOI18N
        connectButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                connectButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout passwordPromptPanelLayout = new org.jdesktop.layout.GroupLayout(passwordPromptPanel);
        passwordPromptPanel.setLayout(passwordPromptPanelLayout);
        // Row layout: container gap, label, 9 pixels, field fixed at 266 wide, related gap, button
        // fixed at 96 wide, then a trailing gap of at least 24 that absorbs any extra width.
        passwordPromptPanelLayout.setHorizontalGroup(
                passwordPromptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(passwordPromptPanelLayout.createSequentialGroup().addContainerGap().add(passwordLabel).add(9, 9, 9).add(connectPasswordField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 266, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(connectButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 96, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(24, Short.MAX_VALUE)));
        // The three widgets share a baseline, and the flexible top gap pushes the row to the
        // bottom if the panel grows taller.
        passwordPromptPanelLayout.setVerticalGroup(
                passwordPromptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, passwordPromptPanelLayout.createSequentialGroup().addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(passwordPromptPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(connectButton).add(passwordLabel).add(connectPasswordField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel fills the content pane horizontally but keeps its preferred height.
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, passwordPromptPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(passwordPromptPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));

        pack();
    }

    private void connectPasswordFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // The handler never reads its event argument, so null is passed.
            this.connectButtonActionPerformed(null);
        }
    }

    private void connectButtonActionPerformed(ActionEvent evt) {
        // A password array of length zero means nothing was typed; the warning dialog is shown
        // without a parent component.
        if (this.connectPasswordField.getPassword().length == 0) {
            javax.swing.JOptionPane.showMessageDialog(null, "All fields must be filled!", "CMT "
                    + "WARNING", javax.swing.JOptionPane.WARNING_MESSAGE);
        } else {
            // The password goes on as the char array read from the field, while the host and
            // username come from cmtData, and this window is passed along with them.
            this.cmtData.getRemoteAction().connectToServer(this.cmtData.getHost(), this.cmtData.getUsername(), this.connectPasswordField.getPassword(), this.cmtData, this);
        }
    }
}
