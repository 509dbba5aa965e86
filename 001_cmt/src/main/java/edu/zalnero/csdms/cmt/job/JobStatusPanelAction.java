package edu.zalnero.csdms.cmt.job;

import com.jcraft.jsch.JSchException;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.utils.ReadXML;
import edu.zalnero.csdms.cmt.utils.Scp;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Chooses appropriate action to be performed on JobStatusPanel of the CSDMS CMT
 */
public class JobStatusPanelAction {

    private final CMTData cmtData;
    private JTable jobsTable;
    private AbstractTableModel abstractTableModel;
    private TableRowSorter sorter;
    private JobListXML jobListXML;
    private TableModel tableModel;

    public JobStatusPanelAction(CMTData cmtData, JTextArea jobEditorPane) {
        this.cmtData = cmtData;
        // The field initializer at its declaration runs before this constructor body, so this
        // assignment is not reset to null.
        this.jobEditorPane = jobEditorPane;
        this.jobListXML =  new JobListXML(cmtData);
    }

    /**
     * Each call downloads joblist.xml again and builds a new table and model.
     */
    public JTable populateTable() {
        // populate an array list with jobDetails objects from the joblist xml file
        new Scp().copyToLocal(cmtData, cmtData.getRemoteJobFolder() + "joblist.xml", cmtData.getLocalCMTFolder()); // copy joblist.xml to local CMT folder
        // This must run before the TableModel is built at the next step, because the model reads
        // the job list at construction.
        this.setJobDetailsArray(new ReadXML().getJobsFromJoblist(cmtData.getLocalCMTFolder() + "joblist.xml"));

        abstractTableModel = new TableModel();
        jobsTable = new JTable(abstractTableModel);
        setTableProperties();

        return jobsTable;
    }

    private void setTableProperties() {

        // allow jobsTable rows to be sorted with respect to all columns
        jobsTable.setAutoCreateRowSorter(true);
        //Display status icons in the jobsTable
        TableCellRenderer renderer = new MyTableCellRenderer();
        // This renderer covers every column, because getColumnClass always reports String.
        jobsTable.setDefaultRenderer(String.class, renderer);

        // Left-aligned renderer (not applied to any column)
        DefaultTableCellRenderer renderer2 = new DefaultTableCellRenderer();
        renderer2.setHorizontalAlignment(JLabel.LEFT);

        //Hides non-visulaized columns
        hideColumn("Tag");
        // The column is looked up by header name, so the name must match an entry in columnNames.
        // Hidden columns keep their model index, so the tag in column 2 stays readable.
        hideColumn("Index");
        // Sort the jobsTable by job ID in descending order
        sortCTableonColumnIndex(1, false);


        // Each click first switches pane output off. Only the Running and Aborted branches of
        // fetchJobDetails switch it back on.
        jobsTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Make sure direct output to jobs pane is off
                setDirectOutputToJobPane(false);
                
                //If left button is clicked, show the selected job's details
                if (SwingUtilities.isLeftMouseButton(e) && (e.getClickCount() == 1 || e.getClickCount() == 2) ) {
                    // mouseClicked follows the press that already updated the selection, so the
                    // selected row is the clicked one.
                    fetchJobDetails();
                    
                }
                
                //Shows pop Menu
                if (SwingUtilities.isRightMouseButton(e)) {
                    // Model index of the selected row, -1 if none is selected
                    int selectedRow = jobsTable.getSelectedRow();
                    // A right click does not change a JTable's selection, so the popup acts on the
                    // row selected earlier. The -1 guard avoids converting a missing selection.
                    int row = selectedRow == -1 ? -1 : jobsTable.convertRowIndexToModel(selectedRow);
                    if(row!= -1){
                        JPopupMenu popup = popUpFunctions();
                        popup.show(e.getComponent(), e.getX(), e.getY());

                    }
                }

            }
        });
    }
    
    // Functions to perform when the corresponding menu item in the pop up menu is clicked.
        private JPopupMenu popUpFunctions(){
            // The menu is rebuilt on each right click. Its actions read the selection at the time
            // the item is clicked.
            JPopupMenu menu = new JPopupMenu();
          
            // Adds the Re-run Menu Item
            JMenuItem menuItem = new JMenuItem("Re-run");
            menu.add(menuItem);
            //set up function for re-run item
            menuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    reRunJob();
                }
            });
            
            // Adds the Quit menu item
            menuItem = new JMenuItem("Quit");
            menu.add(menuItem);
            //Setup function for quit item
            menuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    quitJob();
                }
            });
 
            // Adds the Delete menu item
            menuItem = new JMenuItem("Delete");
            menu.add(menuItem);
            //Setup  function for Delete item
            menuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    removeRows();
                }
            });
            return menu;
        }
        
         //Function to hide columns
       private void hideColumn(String columnName){      
           jobsTable.getColumn(columnName).setWidth(0);       
           jobsTable.getColumn(columnName).setMinWidth(0);
           jobsTable.getColumn(columnName).setMaxWidth(0);
        }

    // Sorts the jobsTable on the given column in ascending or descending order
    public void sortCTableonColumnIndex(int iColumnIndex, boolean bIsAsc) {
        //Create A Sorter
        sorter = new TableRowSorter <AbstractTableModel>(abstractTableModel);
        List <RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        //Add Sort Key for the given column
        if(bIsAsc){
           sortKeys.add(new RowSorter.SortKey(iColumnIndex, SortOrder.ASCENDING));
        }else{
            sortKeys.add(new RowSorter.SortKey(iColumnIndex, SortOrder.DESCENDING));
        }
        // This sets keys on the sorter that setAutoCreateRowSorter installed, so that call must
        // come first.
        jobsTable.getRowSorter().setSortKeys(sortKeys);
        jobsTable.updateUI();
    }
    
    /**
     * The local file is written first and then copied over the remote one. The remote list always
     * ends up matching this in-memory list.
     */
    private void updateJobListXML() {
        // save jobDetailsArray as joblist.xml
        jobListXML.generateWithSAX(getJobDetailsArray());
        // copy updated joblist to the remote job folder
        new Scp().copyToRemote(cmtData, cmtData.getLocalCMTFolder() + "joblist.xml", cmtData.getRemoteJobFolder());
    }
    
    // Deletes the selected row in the tableModel
    public void removeRows() {
        tableModel = (TableModel) jobsTable.getModel();
        // This is a model index, because sorting reorders view rows. It is the position in the
        // shared job list.
        int row = (jobsTable.convertRowIndexToModel(jobsTable.getSelectedRow()));
        tableModel.removeRowsWithValue(row);
        
        updateJobListXML();
    }
    
    // Reruns the selected job in the tableModel
    public void reRunJob() {
        tableModel = (TableModel) jobsTable.getModel();
        int row = (jobsTable.convertRowIndexToModel(jobsTable.getSelectedRow()));
        
        String tag = tableModel.getValueAt(row, 2).toString();
        String remoteJobFolder = cmtData.getRemoteJobFolder() + tag + "/";
        String jobName = tableModel.getValueAt(row, 5).toString();
        
        // For example, with remote job folder "/jobs/" and tag "t1", the arguments become
        // "/jobs/t1/" and "/jobs/t1/bocca.sh", followed by the job name and the tag. The trailing
        // "\r" ends the line sent to the remote shell.
        String command = new StringBuilder().append(cmtData.getQsubSumitJobScript())
                .append(" ").append(cmtData.getWorkingDirectory()).append(" ")
                .append(remoteJobFolder).append(" ")
                .append(remoteJobFolder).append("bocca.sh").append(" ")
                .append(jobName).append(" ").append(tag).append("\r").toString();
     
        try {
            cmtData.getRemoteAction().executeCommand(cmtData.getSession(), cmtData.getRemotePort(), command, "I");
        } catch (JSchException ex) {
            Logger.getLogger(JobStatusPanelAction.class.getName()).log(Level.SEVERE, null, ex);
        }

        cmtData.getWarningSeparator();
        System.out.println("CMT DEBUG: " + command);
        cmtData.getWarningSeparator();
          
    }
    
    // Kills the job whose row is selected in the tableModel
    public void quitJob() {
        tableModel = (TableModel) jobsTable.getModel();

        // pass the selected job's row index to tableModel (jobs table)
        tableModel.quitJob(jobsTable.convertRowIndexToModel(jobsTable.getSelectedRow()));
        updateJobListXML();
    }
    
    private String filePath = null;
    protected String jobID;
    
    //Fetches details of Running, Done and Aborted Jobs to fill the job pane
    private void fetchJobDetails() {
        cmtData.getConsole().setJobStatusPanelAction(this);
        
        tableModel = (TableModel) jobsTable.getModel();

        // model index of the selected job's row
        int row = (jobsTable.convertRowIndexToModel(jobsTable.getSelectedRow()));

        tableModel = (TableModel) jobsTable.getModel();
        // The ID is set before any branch, so every left click marks the console for clearing.
        String id = tableModel.getValueAt(row, 1).toString();
        setJobID(id);

        // "Running" must match exactly here. "Aborted" only needs to be a prefix. Any other status
        // leaves the pane unchanged apart from the job ID and the clear flag.
        if (tableModel.getValueAt(row, 7).toString().equals("Running")) {
            setJobEditorPane(jobEditorPane);
            setDirectOutputToJobPane(true);

            // Send command to get the interim output of the Running job
            String command = "module load torque \r qpeek -o -t -75 " + id + "\r";
            
            try {
                cmtData.getRemoteAction().executeCommand(cmtData.getSession(), cmtData.getRemotePort(), command, "I");
            } catch (JSchException ex) {
                Logger.getLogger(JobStatusPanelAction.class.getName()).log(Level.SEVERE, null, ex);
            }

            cmtData.getWarningSeparator();
            System.out.println("CMT DEBUG: " + command);
            cmtData.getWarningSeparator();

        } else if (tableModel.getValueAt(row, 7).toString().equals("Done")) {

            String name = tableModel.getValueAt(row, 5).toString();
            // For example, name "sim" and id "1234" give "sim.o1234" in the working directory. The
            // local path below is built the same way.
            String file  = cmtData.getWorkingDirectory() + name + ".o" + id;

            // copy the completed job's output file to local folder
            new Scp().copyToLocal(cmtData, file, cmtData.getLocalCMTFolder());

            filePath = cmtData.getLocalCMTFolder() + name + ".o" + id;

            try {
                FileInputStream fr = new FileInputStream(filePath);
                InputStreamReader isr = new InputStreamReader(fr, "UTF-8");
                BufferedReader reader = new BufferedReader(isr);
                StringBuffer buffer = new StringBuffer();
                String line = null;
                while((line = reader.readLine()) != null) {
                    buffer.append(line).append("\n");
                }
                reader.close();
                // The pane text is replaced only after the whole file has been read. On an
                // IOException, the old text stays and the local file is still deleted.
                jobEditorPane.setText(buffer.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // delete job file from local folder once read
            cmtData.getCMTAction().deleteFiles(new File(filePath));

        } else if(tableModel.getValueAt(row, 7).toString().startsWith("Aborted")) {
            setJobEditorPane(jobEditorPane);
            setDirectOutputToJobPane(true);
            
            cmtData.getWarningSeparator();
            System.out.println("CMT INFO: Job is Aborted!");
            cmtData.getWarningSeparator();
        
        }
    }

    public String getJobID() {
        return jobID;
    }

    public void setJobID(String jobID) {
        // Every call sets the clear flag, even when the same ID is set again.
        setClearConsole(true);
        this.jobID = jobID;
    }

    protected boolean clearConsole = false;

    public boolean isClearConsole() {
        return clearConsole;
    }

    public void setClearConsole(boolean clearConsole) {
        this.clearConsole = clearConsole;
    }
    private JTextArea jobEditorPane = null;

    public JTextArea getJobEditorPane() {
        return jobEditorPane;
    }

    public void setJobEditorPane(JTextArea jobEditorPane) {
        this.jobEditorPane = jobEditorPane;
    }

    public boolean isDirectOutputToJobPane() {
        return directOutputToJobPane;
    }

    public void setDirectOutputToJobPane(boolean directOutputToJobPane) {
        this.directOutputToJobPane = directOutputToJobPane;
    }
    /**
     * This is volatile, so a change made on the event thread is seen by other threads that read
     * it.
     */
    private volatile boolean directOutputToJobPane = false;
    protected ArrayList<JobDetails> jobDetailsArray;

    public ArrayList<JobDetails> getJobDetailsArray() {
        return jobDetailsArray;
    }

    public void setJobDetailsArray(ArrayList<JobDetails> jobDetailsArray) {
        this.jobDetailsArray = jobDetailsArray;
    }

    // Table model backed by the list of job details
    class TableModel extends AbstractTableModel {

        /**
         * The column order must match the switch cases below and the literal indices used above: 1
         * is ID, 2 is Tag, 5 is Name and 7 is Status.
         */
        private String[] columnNames = {"Index", "ID", "Tag", "Start Time", "End Time", "Name", "Queue", "Status", "Node Name"};
        /**
         * The model keeps the same list it was given when built, so setJobDetailsArray must run
         * before the model is created. Later removals and status changes land in this shared list.
         */
        private ArrayList<JobDetails> dataList = getJobDetailsArray();
        /**
         * Status is column 7. The renderer and fetchJobDetails use the literal 7, so keep them in
         * step if the columns change.
         */
        public int IMAGE_COLUMN = 7;

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return dataList.size();
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            String value = "No Value";
            JobDetails jd;
            // A row outside the list gives " ". An unknown column gives "No Value".
            if (row >= 0 && row < getRowCount()) {
                jd = dataList.get(row);
                switch (col) {
                    case 0:
                        value = jd.getIndex();
                        break;
                    case 1:
                        value = jd.getId();
                        break;
                    case 2:
                        value = jd.getTag();
                        break;
                    case 3:
                        value = jd.getStime();
                        break;
                    case 4:
                        value = jd.getEtime();
                        break;
                    case 5:
                        value = jd.getJobname();
                        break;
                    case 6:
                        value = jd.getQueue();
                        break;
                    case 7:
                        value = jd.getStatus();
                        break;
                    case 8:
                        value = jd.getNodename();
                        break;
                    default:
                        break;

                }
                return value;
            } else {
                return " ";
            }
        }

        @Override
        public Class getColumnClass(int c) {
            // Every cell value is a String, including " " for a missing row, so this returns
            // String.class for every column, even on an empty table.
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * This takes a String, so it overloads setValueAt(Object, int, int) rather than overriding
         * it. Only quitJob calls it.
         */
        public void setValueAt(String value, int row, int col) {
            JobDetails jd = dataList.get(row);

            switch (col) {
                case 0:
                    jd.setIndex(value);
                    break;
                case 1:
                    jd.setId(value);
                    break;
                case 2:
                    jd.setTag(value);
                    break;
                case 3:
                    jd.setStime(value);
                    break;
                case 4:
                    jd.setEtime(value);
                    break;
                case 5:
                    jd.setJobname(value);
                    break;
                case 6:
                    jd.setQueue(value);
                    break;
                case 7:
                    jd.setStatus(value);
                    break;
                case 8:
                    jd.setNodename(value);
                    break;
                default:
                    break;
            }
            fireTableCellUpdated(row, col);

        }

        public void removeRowsWithValue(int row) {
            // The int argument removes by position. The caller then rewrites joblist.xml and
            // uploads it, so the deletion also reaches the remote copy.
            dataList.remove(row);
            setJobDetailsArray(dataList);
            fireTableDataChanged();
        }

        public void quitJob(int row) {
            JobDetails jd = dataList.get(row);
            // set status to "Aborted/Quit" if the job's status is 'Running'
            if (jd.getStatus().startsWith("Running")) {
                
                // qdel the job and set status to Aborted
                String command = "/opt/torque/bin/qdel " + jd.getId() + " \r ";
                
                try {
                    cmtData.getRemoteAction().executeCommand(cmtData.getSession(), cmtData.getRemotePort(), command, "I");
                } catch (JSchException ex) {
                    Logger.getLogger(JobScript.class.getName()).log(Level.SEVERE, null, ex);
                }
                // "Aborted/Quit" still matches the startsWith("Aborted") checks in fetchJobDetails
                // and the renderer. The status is changed even when the command throws, because
                // the exception is only logged.
                setValueAt("Aborted/Quit", row, 7);
                abstractTableModel.fireTableDataChanged();
                
            } else {
                JOptionPane.showMessageDialog(null, "Jobs in 'Running' status can only be quit!");
            }
            setJobDetailsArray(dataList);
        }
    }

    // Renders status icons in the Status column
    class MyTableCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {

            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, 7);

            if (column == 7) { // icon column

                String status = (String) value;

                // The icons are loaded from the class path on every status cell render. Each
                // resource must exist there.
                Icon doneIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/done.png"));
                Icon runIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/run.png"));
                Icon quitIcon = new ImageIcon(Thread.currentThread().getContextClassLoader().getResource("icons/abort.png"));

                if (status.startsWith("Done")) {
                    label.setIcon(doneIcon);
                    label.setText("Done");
                } else if (status.startsWith("Running")) {
                    label.setIcon(runIcon);
                    label.setText("Running");
                } else if (status.startsWith("Aborted")) {
                    // Any status starting with "Aborted" is shown as "Aborted/Quit", whatever
                    // follows the prefix.
                    label.setText("Aborted/Quit");
                    label.setIcon(quitIcon);
                }


            } else {
                // One label is reused for every cell, so the icon must be cleared here, or a
                // status icon would show up in other columns.
                label.setIcon(null);

            }

            return label;
        }
    }
}
