/*
 * Shows the cluster's jobs in a table above a text area for job details, with buttons that check
 * status, re-run, quit or remove jobs through a JobStatusPanelAction. The constructor builds the
 * widgets first, then hands the details text area to the action object, and then listens for the
 * panel being shown or hidden. Each time the panel becomes visible, the whole table is read again
 * and a daemon timer starts refreshing it every ten seconds; hiding the panel cancels the timer.
 * The monitor field is the state shared with the timer, and the start and stop methods are
 * synchronized on the panel to guard it.
 */
package edu.zalnero.csdms.cmt.gui;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.job.JobStatusPanelAction;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 *
 * Job status Ouput
 */
public class JobStatusPanel extends JPanel {

    /**
     * Supplies the background colour for the split pane and the table scroll pane, so it must be
     * set before initComponents runs.
     */
    private CMTData cmtData = null;
    /**
     * Holds the table last built by checkStatus; each call replaces it with a new JTable from the
     * action object.
     */
    private JTable table;
    /**
     * The actions on the jobs table; the Check Status, Remove, Re-run and Quit handlers act
     * through it.
     */
    private JobStatusPanelAction jobTableAction;

    public JobStatusPanel(CMTData cmtData) {
        this.cmtData = cmtData;
        // initComponents must run first because init needs the details text area, and the listener
        // is added last so checkStatus never runs with a null action object.
        initComponents();
        jobTableAction = new JobStatusPanelAction(cmtData, this);
        jobTableAction.init(jobDetailsTextArea);
        // While the tab shows, the job list is read and kept up to date.
        addHierarchyListener(new HierarchyListener() {

            public void hierarchyChanged(HierarchyEvent evt) {
                // The flag is tested with a bit mask because one hierarchy event can carry several
                // change flags; events that leave visibility unchanged are ignored.
                if ((evt.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                    if (isShowing()) {
                        // A full read comes before the timer starts, so the table exists when the
                        // first periodic update runs ten seconds later.
                        checkStatus();
                        startMonitoringThread();
                    } else {
                        stopMonitoringThread();
                    }
                }
            }
        });
    }
    
    private void initComponents() {

        deleteButton = new JButton();
        rerunButton = new JButton();
        quitButton = new JButton();
        checkStatusButton = new JButton();
        jobStatusSplitPane = new JSplitPane();
        jobTableScrollPane = new JScrollPane();
        jobDetailsScrollPane = new JScrollPane();
        jobDetailsTextArea = new JTextArea();
        jLabel1 = new JLabel();
        updateLabel = new JLabel();

        deleteButton.setText("Remove");
        deleteButton.setToolTipText("Delete selected row");
        deleteButton.setName("deleteButton"); // NOI18N
        deleteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        rerunButton.setText("Re-run Job");
        rerunButton.setToolTipText("Re-run select job");
        rerunButton.setName("rerunButton"); // NOI18N
        rerunButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                rerunButtonActionPerformed(evt);
            }
        });

        quitButton.setText("Quit Job");
        quitButton.setToolTipText("Quit selected job");
        quitButton.setName("quitButton"); // NOI18N
        quitButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                quitButtonActionPerformed(evt);
            }
        });

        // The icon is looked up on the thread's context class loader, so the path is relative to
        // the classpath root.
        checkStatusButton.setIcon(new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/job_refresh.png"))); // NOI18N
        checkStatusButton.setToolTipText("Check job status");
        checkStatusButton.setName("checkStatusButton"); // NOI18N
        checkStatusButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                checkStatusButtonActionPerformed(evt);
            }
        });

        jobStatusSplitPane.setBackground(cmtData.getBackgroundColor());
        jobStatusSplitPane.setBorder(null);
        // The table pane above the divider starts 170 pixels tall, and the details pane below
        // takes the rest.
        jobStatusSplitPane.setDividerLocation(170);
        jobStatusSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jobStatusSplitPane.setName("jobStatusSplitPane"); // NOI18N

        jobTableScrollPane.setBackground(cmtData.getBackgroundColor());
        jobTableScrollPane.setBorder(null);
        jobTableScrollPane.setName("jobTableScrollPane"); // NOI18N
        jobStatusSplitPane.setLeftComponent(jobTableScrollPane);

        jobDetailsScrollPane.setName("jobDetailsScrollPane"); // NOI18N

        jobDetailsTextArea.setColumns(20);
        jobDetailsTextArea.setRows(5);
        jobDetailsTextArea.setName("jobDetailsTextArea"); // NOI18N
        jobDetailsScrollPane.setViewportView(jobDetailsTextArea);

        jobStatusSplitPane.setRightComponent(jobDetailsScrollPane);

        jLabel1.setText("Check Status:");
        jLabel1.setName("jLabel1");

        updateLabel.setName("updateLabel"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The controls sit in one row: the label, refresh icon and status text on the left, then a
        // gap of at least 201 pixels that grows with the width and pushes Re-run, Quit and Remove
        // to the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING
                ).add(GroupLayout.TRAILING, layout.createSequentialGroup(
                ).addContainerGap(
                ).add(jLabel1
                ).add(18, 18, 18
                ).add(checkStatusButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE
                ).addPreferredGap(LayoutStyle.RELATED
                ).add(updateLabel
                ).addPreferredGap(LayoutStyle.RELATED, 201, Short.MAX_VALUE
                ).add(rerunButton, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE
                ).addPreferredGap(LayoutStyle.UNRELATED
                ).add(quitButton, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE
                ).addPreferredGap(LayoutStyle.UNRELATED
                ).add(deleteButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE
                ).addContainerGap()
                ).add(layout.createParallelGroup(GroupLayout.LEADING
                ).add(GroupLayout.TRAILING, jobStatusSplitPane, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)));

        // The three job buttons are given the width of the widest of them.
        layout.linkSize(new Component[]{deleteButton, quitButton, rerunButton}, GroupLayout.HORIZONTAL);

        // The button row and the split pane are laid out in parallel; the split pane is offset 43
        // pixels from the top so that the row sits above it, and it grows from a preferred height
        // of 464 pixels.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING
                ).add(layout.createSequentialGroup(
                ).add(layout.createParallelGroup(GroupLayout.TRAILING, false
                ).add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE
                ).add(updateLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE
                ).add(deleteButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE
                ).add(quitButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE
                ).add(rerunButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE
                ).add(checkStatusButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                ).addContainerGap(478, Short.MAX_VALUE)
                ).add(layout.createParallelGroup(GroupLayout.LEADING
                ).add(layout.createSequentialGroup(
                ).add(43, 43, 43
                ).add(jobStatusSplitPane, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE))));
    }

    /**
     * Reads the job list again.
     */
    private void checkStatusButtonActionPerformed(ActionEvent evt) {
        checkStatus();
    }

    private void deleteButtonActionPerformed(ActionEvent evt) {
        jobTableAction.removeRowsFromTable();
    }

    private void rerunButtonActionPerformed(ActionEvent evt) {
        jobTableAction.reRunJob();
    }

    private void quitButtonActionPerformed(ActionEvent evt) {
        jobTableAction.quitJob();
    }
    /**
     * Reads the cluster's job list into the table.
     */
    public void checkStatus() {
        // populateTable returns a fresh table, which must be put into the viewport again or the
        // old one would stay on screen.
        table = jobTableAction.populateTable();
        jobTableScrollPane.setViewportView(table);
        updateLabel.setText("Status: Jobs Table up to date");
    }

    /**
     * Keeps the table's unfinished jobs up to date, every ten seconds.
     */
    public synchronized void startMonitoringThread() {
        // Cancelling any existing timer first keeps at most one timer alive, so repeated show
        // events never stack refreshes.
        stopMonitoringThread();
        // As a daemon thread, the timer does not keep the JVM running once everything else has
        // ended.
        monitor = new Timer("CMT job monitor", true);
        monitor.schedule(new TimerTask() {

            public void run() {
                // Runs on the timer's own thread, not on the Swing event thread, every
                // MONITOR_PERIOD milliseconds after an initial delay of the same length.
                jobTableAction.updateTable();
            }
        }, MONITOR_PERIOD, MONITOR_PERIOD);
    }

    /**
     * Stops keeping the table up to date.
     */
    public synchronized void stopMonitoringThread() {
        if (monitor != null) {
            // Cancelling drops the scheduled task while a run already under way is allowed to
            // finish; clearing the field lets the next start create a new Timer, since a cancelled
            // one cannot schedule again.
            monitor.cancel();
            monitor = null;
        }
    }

    /**
     * @return the label that tells the state of the jobs table
     */
    public JLabel getUpdateLabel() {
        return updateLabel;
    }

    /**
     * Milliseconds between two updates of the jobs table.
     */
    private static final long MONITOR_PERIOD = 10000;
    /**
     * Null before the panel is first shown and while it is hidden; it is only read and written
     * inside the two synchronized methods.
     */
    private Timer monitor;

    // Variables declaration - do not modify
    private JButton checkStatusButton;
    private JButton deleteButton;
    private JLabel jLabel1;
    private JScrollPane jobDetailsScrollPane;
    private JTextArea jobDetailsTextArea;
    private JSplitPane jobStatusSplitPane;
    private JScrollPane jobTableScrollPane;
    private JButton quitButton;
    private JButton rerunButton;
    private JLabel updateLabel;
    // End of variables declaration
}
