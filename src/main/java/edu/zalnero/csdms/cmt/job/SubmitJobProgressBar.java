package edu.zalnero.csdms.cmt.job;

import edu.zalnero.csdms.cmt.component.ComponentInstance;
import edu.zalnero.csdms.cmt.component.Port;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * The SubmitJobProgressBar <code>SubmitJobProgressBar</code>
 * class to illustrate the progress bar
 *
 */
public class SubmitJobProgressBar extends JDialog {

    /**
     * variable declaration for instance
     */
    private ComponentInstance instance;
    /**
     * variable declaration for port
     */
    private Port port;

    /**
     * Runs the port left click away from the event dispatch thread and closes this dialog once it
     * ends.
     */
    class GoPortAction extends SwingWorker<Integer, Integer> {

   
        @Override
        protected Integer doInBackground() throws Exception {
            instance.doPortLeftClick(port); 
            return 1;
        }

        @Override
        protected void done() {
            try {
                // done runs on the event dispatch thread after doInBackground either returns or
                // throws, so the dialog is disposed in both cases; get reports what it threw.
                dispose();
                get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates new form SubmitJobProgressBar
     *
     * @param parent
     * @param modal
     */
    public SubmitJobProgressBar(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
    }
    public void setProgressBarLabelText(String text){
        progressBarLabel.setText(text);
    }
    public JProgressBar getProgressBar(){
       return  cmtProgressBar;
    }
   
 /**
  * The value 10 only shows if indeterminate mode is turned off later.
  */
 private void startTask(final int value) {
       cmtProgressBar.setValue(value);
       // The bar is indeterminate because the work reports no progress. The value set above is
       // not shown while the bar is in this mode.
       cmtProgressBar.setIndeterminate(true);
       new GoPortAction().execute();
   }

    public void setInstance(ComponentInstance instance) {
        this.instance = instance;

    }

    /**
     * Sets the port whose click runs, and starts the worker: the instance must be set before.
     */
    public void setPort(Port port) {
        this.port = port;
        startTask(10);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        progressBarLabel = new javax.swing.JLabel();
        cmtProgressBar = new javax.swing.JProgressBar();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        // Without decorations there is no title bar or close button, so the dialog normally closes
        // through dispose in done.
        setUndecorated(true);

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(edu.zalnero.csdms.cmt.launch.CMTApp.class).getContext().getResourceMap(SubmitJobProgressBar.class);
        progressBarLabel.setText(resourceMap.getString("progressBarLabel.text")); // NOI18N
        progressBarLabel.setName("progressBarLabel"); // NOI18N

        cmtProgressBar.setName("cmtProgressBar"); // NOI18N

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(cmtProgressBar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
                .addContainerGap())
                .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(progressBarLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 133, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(127, 127, 127))))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(11, 11, 11)
                .add(progressBarLabel)
                .add(2, 2, 2)
                .add(cmtProgressBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                SubmitJobProgressBar dialog = new SubmitJobProgressBar(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing this standalone dialog ends the whole JVM.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify
    private javax.swing.JProgressBar cmtProgressBar;
    private javax.swing.JLabel progressBarLabel;
    // End of variables declaration
}
