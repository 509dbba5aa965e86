/*
 * Supplies the Swing table of cluster jobs for the job status panel and the actions behind it.
 * populateTable runs a remote update script, copies the job list file into the local folder,
 * parses it into jobDetailsArray and wraps that list in the inner TableModel, which a JTable shows
 * with hidden Tag and Index columns, a status renderer and mouse handlers. Double clicks and the
 * right-click menu lead to fetchJobDetails, quitJob, reRunJob, removeRowsFromTable and
 * saveJobStatusFile, which send shell commands over the session held by CMTData and copy files
 * with Scp. quitJob, reRunJob and removeRowsFromTable stop the panel's monitoring thread first and
 * restart it at the end, and removals and quits point jobDetailsArray back at the model's list.
 */
package edu.zalnero.csdms.cmt.job;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSchException;

import edu.zalnero.csdms.cmt.data.CMTData;
import edu.zalnero.csdms.cmt.gui.JobStatusPanel;
import edu.zalnero.csdms.cmt.utils.ReadXML;
import edu.zalnero.csdms.cmt.utils.Scp;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * JobStatusPanelAction will provide actions 
 * for objects on JobStatusPanel. It provides tableModel to the 
 * panel, and methods to update its state based on the job status.
 *  
 */

public class JobStatusPanelAction {
    /**
     * Panel whose monitoring thread, update label, status check and dialogs the actions use; the
     * constructor taking a text area leaves it null.
     */
    private JobStatusPanel parent;
    private CMTData cmtData;
    private TableRowSorter sorter;
    /**
     * Writes the in-memory job list to the local joblist.xml before it is copied to the remote job
     * folder.
     */
    private JobListXML jobListXML;
    /**
     * Created by the first populateTable; the row actions reassign it from jobsTable.getModel(),
     * which holds the same object.
     */
    private TableModel tableModel;
    /**
     * readXML parses the copied job list file and scp copies that file from the remote job folder.
     */
    private ReadXML readXML;
    private Scp scp;
    
    /**
     * Used with the panel; the output text area is set later through init or setJobEditorPane, and
     * fetchJobDetails needs it before writing output.
     */
    public JobStatusPanelAction(CMTData cmtData, JobStatusPanel parent){
        this.cmtData = cmtData;
        this.parent = parent;
        jobListXML = new JobListXML(cmtData);
        readXML = new ReadXML();
        scp = new Scp();
    } // JobStatusPanel
    
    /**
     * parent stays null with this constructor, so only methods that never call the panel work from
     * such an instance.
     */
    public JobStatusPanelAction(CMTData cmtData, JTextArea jobEditorPane) {
        this.cmtData = cmtData;
        this.jobEditorPane = jobEditorPane;
        this.jobListXML =  new JobListXML(cmtData);
        readXML = new ReadXML();
        scp = new Scp();
    }
    
    /**
     * Sets the text area that fetchJobDetails fills with job output.
     */
    public void init(JTextArea jobEditorPane){
        this.jobEditorPane = jobEditorPane;
    } // init
    
    /**
     * Null until the first populateTable; every other table method reads it, so populateTable must
     * run first.
     */
    private JTable jobsTable = null;
    
    /**
     * The first call creates jobsTable; later calls refresh its model
     * with the latest job list.
     */
    
    public JTable populateTable(){
        // Refreshes jobDetailsArray from the remote list first; when the copy fails the previous
        // list, or the initial empty one, is shown instead.
        updateJobList();
        if(tableModel == null){
            tableModel = new TableModel(getJobDetailsArray());
        } // if tableModel
        else{
            // The model keeps the list object it is given, so it must be replaced before the view
            // is told that all data changed.
            tableModel.setDataList(getJobDetailsArray());
            tableModel.fireTableDataChanged();
        } // else
        if(jobsTable==null){
            jobsTable = new JTable(tableModel);
            // Runs once, when the table is first built, so the listeners and the renderer are not
            // added again on later refreshes.
            setTableProperties();
        } // if jobsTable
        else{
            jobsTable.setModel(tableModel);
        } // else
        return jobsTable;
    } // populateTable
    
    /**
     * The auto-created row sorter must exist before sortCTableonColumnIndex, which sets its keys
     * on jobsTable.getRowSorter().
     */
    public void setTableProperties(){
        jobsTable.setAutoCreateRowSorter(true);
        TableCellRenderer renderer = new MyTableCellRenderer();
        // Only columns whose class is String get this renderer; the Start and End Time columns
        // report Date and keep the default date renderer.
        jobsTable.setDefaultRenderer(String.class, renderer);
        DefaultTableCellRenderer leftRenderer = new DefaultTableCellRenderer();
        leftRenderer.setHorizontalAlignment(SwingConstants.LEFT);
        
        // Tag and Index stay in the model, so code can still read them as columns 2 and 0, but get
        // zero width in the view.
        hideColumn("Tag");
        hideColumn("Index");
        // Sort by job ID in descending order.
        sortCTableonColumnIndex(1, false);
    
        // Several rows can be selected, and quit, re-run and remove act on every selected row.
        jobsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jobsTable.addMouseListener(new MouseAdapter(){
            @Override
            public void mouseClicked(MouseEvent e){
                
                // Ensures that no thread overwrites the donePane while right click
                // pop-up is displayed.
                setDirectOutputToJobPane(false);
                
                // rowAtPoint gives a view index, or -1 below the last row; it is converted because
                // the sorter reorders rows, so view row 0 under the descending ID sort can be any
                // model row.
                int viewRow = jobsTable.rowAtPoint(e.getPoint());
                final int row = viewRow == -1 ? -1 : jobsTable.convertRowIndexToModel(viewRow);
                // Fetch information on left click.
                if(SwingUtilities.isLeftMouseButton(e)){
                    // Only a double left click on a row fetches details; a single click just
                    // switches pane output off.
                    if(e.getClickCount()==2 && row!=-1){
                        fetchJobDetails(row);
                        return;
                    } // if doubleClick
                } // if isLeftMouseButton
                
                // Display pop-up menu on right-click
                if(SwingUtilities.isRightMouseButton(e)){
                    if(row!=-1){
                        // The menu is built on every click with the clicked model row, which Save
                        // and Show Job Status use, while Quit, Remove and Re-run act on the
                        // current selection.
                        JPopupMenu popup = popUpFunctions(row);
                        popup.show(e.getComponent(), e.getX(), e.getY());
                    } // if popupTable
                } // if isRightMouseButton
            } // mouseClicked
        });// jobTable mouse listener
        
        // Update tool tip based on cell value.
        jobsTable.addMouseMotionListener(new MouseMotionAdapter(){
            @Override
            public void mouseMoved(MouseEvent e) {
                // The tooltip shows the full text of the cell under the pointer, so text cut off
                // by a narrow column can still be read.
                Point p = e.getPoint();
                int row = jobsTable.rowAtPoint(p);
                int column = jobsTable.columnAtPoint(p);
                
                jobsTable.setToolTipText(String.valueOf(jobsTable.getValueAt(row, column)));
            } // mouseMoved
        });// table mouseMotion listener
    } // setTableProperties
    
    /**
     * Builds the five-item right-click menu; each item calls the matching action method on the
     * event thread.
     */
    private JPopupMenu popUpFunctions(final int row){
        JPopupMenu menu = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem("Quit Job");
        menu.add(menuItem);
        menuItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                quitJob();
            }// inner method
        });// actionListener
        menuItem = new JMenuItem("Remove entry from table");
        menu.add(menuItem);
        menuItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               removeRowsFromTable();
            }// inner method
        });// entry removal action listener
        menuItem = new JMenuItem("Re-run");
        menu.add(menuItem);
        menuItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               reRunJob();
            }// inner method
        });// re-run call
        menuItem = new JMenuItem("Save Log file");
        menu.add(menuItem);
        menuItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               saveJobStatusFile(row);
            }// inner method
        });// save job status
        menuItem = new JMenuItem("Show Job Status");
        menu.add(menuItem);
        menuItem.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               fetchJobDetails(row);
            }// inner method
        });// fetch job details
        return menu;
    } // popUPFunctions
    
    // Functions to perform when the corresponding menu item in the pop up menu is clicked.
        private JPopupMenu popUpFunctions(){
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
    
    /**
     * All three widths are set to zero because the maximum stops the user from dragging the column
     * open and the minimum lets the width reach zero.
     */
    private void hideColumn(String columnName){
        jobsTable.getColumn(columnName).setWidth(0);
        jobsTable.getColumn(columnName).setMinWidth(0);
        jobsTable.getColumn(columnName).setMaxWidth(0);
    } // hideCoumn
    
    /**
     * Applies one sort key to the table's auto-created sorter; any exception is printed to the
     * console so a failed sort does not stop table setup.
     */
    public void sortCTableonColumnIndex(int iColumnIndex, boolean bIsAsc){
        try{
            sorter = new TableRowSorter<TableModel>(tableModel);
            List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
            if(bIsAsc) {
                sortKeys.add(new RowSorter.SortKey(iColumnIndex, SortOrder.ASCENDING));
            } else {
                sortKeys.add(new RowSorter.SortKey(iColumnIndex, SortOrder.DESCENDING));
            } // else
            // Keys go to jobsTable's own sorter; without the earlier setAutoCreateRowSorter(true)
            // this would be null and the exception would be caught below.
            jobsTable.getRowSorter().setSortKeys(sortKeys);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            cmtData.printToConsole(
                    "Exception while sorting rows in Job table: "+ex);
        } // catch
    } // SortCTableonColumnIndex
    
    /**
     * Deletes finished jobs among the selected rows from the remote list and the table, pausing
     * the monitoring thread so it does not replace the list while rows are removed.
     */
    public void removeRowsFromTable(){
        parent.stopMonitoringThread();
        final int[] rows = jobsTable.getSelectedRows();
        tableModel = (TableModel)jobsTable.getModel();
        for (int i = 0; i < rows.length; i++) {
            // Selected view rows come in ascending order and each successful removal moves later
            // rows up by one, so i is subtracted; with view rows 2 and 5 selected, the second
            // removal uses 5 - 1 = 4.
            boolean removed = tableModel.removeRowsFromTable
                    (jobsTable.convertRowIndexToModel(rows[i]-i));
            // The loop stops at the first row that is still active or whose remote command failed,
            // leaving the remaining selected rows in place.
            if(removed==false){
                break;
            } // if
        } // for
        parent.startMonitoringThread();
    } // removeRowsFromTable
    
    /**
     * The local file is written first and then copied over the remote one, so the remote list
     * ends up matching this in-memory list. A local file that could not be written is not copied.
     */
    private void updateJobListXML() {
        // save jobDetailsArray as joblist.xml
        if (jobListXML.generateWithSAX(getJobDetailsArray())) {
            // copy updated joblist to the remote job folder
            new Scp().copyToRemote(cmtData, cmtData.getLocalCMTFolder() + "joblist.xml", cmtData.getRemoteJobFolder());
        }
    }
    
    // Deletes the selected row in the tableModel
    public void removeRows() {
        // Only the first selected row is removed; its status is not checked, and the remote list
        // is replaced by the rewritten local file instead of a remote remove command.
        tableModel = (TableModel) jobsTable.getModel();
        int row = jobsTable.convertRowIndexToModel(jobsTable.getSelectedRow());
        tableModel.removeRow(row);
        
        updateJobListXML();
    }
    
    /**
     * Resubmits every selected job through the remote queue script, showing a wait cursor and
     * pausing monitoring until the status has been checked again.
     */
    public void reRunJob(){
        parent.stopMonitoringThread();
        jobsTable.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final int[] rows = jobsTable.getSelectedRows();
        tableModel = (TableModel)jobsTable.getModel();
        
        for (int i = 0; i < rows.length; i++) {
            // Rows are not removed here, so each selected view row is converted directly; model
            // columns 2 and 5 hold the tag and the job name.
            String tag = tableModel.getValueAt(jobsTable.convertRowIndexToModel(rows[i]), 2).toString();
            // Only the tag part is quoted, so tag run1 gives the job folder followed by 'run1/';
            // the folder value itself is added as it stands.
            String remoteJobFolder = cmtData.getRemoteJobFolder()+shellQuote(tag+"/");
            
            String jobName = tableModel.getValueAt(jobsTable.convertRowIndexToModel(rows[i]), 5).toString();
            // The tag is trimmed for -t but used untrimmed in the -d folder path.
            String command =
                "python "
                + cmtData.getQsubExecuteScript()
                + " -a job"
                + " -w " + cmtData.getWorkingDirectory() + " "
                + " -d " + remoteJobFolder
                + " -n " + shellQuote(jobName)
                + " -t " + shellQuote(tag.trim()) // remove trailing spaces
                + " -q " + cmtData.getJobQueue();
            try{
             // A failed submission is logged and the loop goes on with the next selected job.
             cmtData.getRemoteAction().executeCommand(cmtData.getSession(), false, command, cmtData.getRemotePort(), true);
            }
            catch (JSchException ex){Logger.getLogger(JobStatusPanelAction.class.getName()).log(Level.SEVERE, null, ex);}
            // Waits one second after each submission, on the thread that runs the action.
            try{Thread.sleep(1000);}catch(InterruptedException ex){Logger.getLogger(JobStatusPanel.class.getName()).log(Level.SEVERE, null, ex);}
        }// for
        // One more second before the panel checks status, then the cursor and monitoring thread
        // are restored.
        try{Thread.sleep(1000);
        }catch(InterruptedException ex){Logger.getLogger(JobStatusPanel.class.getName()).log(Level.SEVERE, null, ex);}
         parent.checkStatus();
         jobsTable.setCursor(Cursor.getDefaultCursor());
         parent.startMonitoringThread();
    } // reRun Job
    
    /**
     * Cancels every selected job that is not finished; the model's quitJob decides per row and
     * shows a message for finished ones.
     */
    public void quitJob(){
        parent.stopMonitoringThread();
        jobsTable.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        final int[] rows = jobsTable.getSelectedRows();
        tableModel = (TableModel)jobsTable.getModel();
        for (int i = 0; i < rows.length; i++) {
            tableModel.quitJob(jobsTable.convertRowIndexToModel(rows[i]));
        }// for
        jobsTable.setCursor(Cursor.getDefaultCursor());
        parent.startMonitoringThread();
    } // quitJob
    
    /**
     * Local path of the last job output file copied down by fetchJobDetails.
     */
    private String filePath = null;
    /**
     * Scp the jobList to the localCMTFolder;
     * Rebuild DetailsArray from jobs list.
     */
    private void updateJobList(){
        // Asks the remote status script to rebuild its job list before the list file is copied
        // down.
        String command = "python "+cmtData.getPrintJobStatusScript()+" -a update ";
        try{
            cmtData.getRemoteAction().executeCommand(cmtData.getSession(), false, command, cmtData.getRemotePort(), false);
        }
        catch(JSchException ex){
            cmtData.printToConsole("JSch Exception occured while updating jobs list. \n"+ex);
        }
        // When this first copy fails the loop is skipped and jobDetailsArray keeps its previous
        // list.
        boolean done = scp.copyToLocal(cmtData, cmtData.getRemoteJobFolder()+cmtData.getJobListFileName(), cmtData.getLocalCMTFolder());
        // Try to fetch jobList till the job update is complete.
        while(done){
            ArrayList joblist = readXML.getJobsFromJoblist(cmtData.getLocalCMTFolder()+cmtData.getJobListFileName());
            if(joblist != null){
                // Replaces the list object; the table model still holds the old one until
                // setDataList is called.
                setJobDetailsArray(joblist);
                break;
            }
            scp.copyToLocal(cmtData, cmtData.getRemoteJobFolder()+cmtData.getJobListFileName(), cmtData.getLocalCMTFolder());
        } // while done
    } // updateJobList
    
    /**
     * Refreshes the job list and the table model when the table
     * holds a job that is neither done nor aborted.
     */
    public void updateTable(){
        // Runs through view rows and looks at column 7, which is Status while the column order is
        // unchanged, since hidden columns keep their place.
        int rows = jobsTable.getRowCount();
        boolean copied = false;
        for(int x = 0; x < rows; x++){
            // Done and any status starting with Aborted count as finished; if every row is
            // finished nothing is fetched and the table is left as it is.
            String status = (String)jobsTable.getValueAt(x, 7);
            if(status.equals("Done") || status.startsWith("Aborted")){
                continue;
            } // if finished
            // The remote list is fetched at most once per call, on the first unfinished job, and
            // replaces the whole list, then the loop ends.
            if(!copied){
                updateJobList();
                copied = true;
                parent.getUpdateLabel().setText("Status: Updating Jobs Table");
            } // if copied
            tableModel.setDataList(getJobDetailsArray());
            // Every model row is announced updated, which keeps the selection; a list of another
            // length shifts the rows, so then the whole table is announced changed.
            if(tableModel.getRowCount() == rows){
                tableModel.fireTableRowsUpdated(0, rows - 1);
            } else {
                tableModel.fireTableDataChanged();
            } // else
            break;
        } // for
    } // updateTable
    
    /**
     * Renders the status column with an icon and label
     * matching the job status.
     */
    class MyTableCellRenderer 
            extends DefaultTableCellRenderer{
        /**
         * Sets the Status column's icon and text from the prefix of its value.
         */
        @Override
        public Component getTableCellRendererComponent(
               JTable table, Object value, boolean isSelected,
               boolean hasFocus, int row, int column){
            // The label is one shared component that super returns for every cell, so icon changes
            // here carry over unless cleared.
            JLabel label = (JLabel) super.getTableCellRendererComponent(
                   table, value, isSelected, hasFocus, row, 7);
            // The renderer component is shared by all cells, so the icon is cleared for every
            // column but Status, and for a status with no icon; otherwise an old icon would show
            // up in other cells.
            if(column == 7){
                // Only String-class columns reach this renderer, so the Status value can be cast;
                // a status starting with Running is shown as just Running, and any status without
                // a known prefix keeps its text.
                String status = (String)value;
                // Icons are read from CMTData on each render of a Status cell.
                Icon doneIcon = cmtData.getCmtIcons().getDoneIcon();
                Icon runIcon = cmtData.getCmtIcons().getRunIcon();
                Icon quitIcon = cmtData.getCmtIcons().getAborticon();
                if (status.startsWith("Done")){
                   label.setIcon(doneIcon);
                   label.setText("Done");
                } else if(status.startsWith("Running")){
                   label.setIcon(runIcon);
                   label.setText("Running");
                } else if(status.startsWith("Aborted")){
                   label.setText("Aborted/Quit");
                   label.setIcon(quitIcon);
                } else {
                   label.setIcon(null);
                }
           }else{
                label.setIcon(null);
           } // else
           return label;
        } // getTableCellRendererComponent
    } // MyTableCellRenderer class end
    
    /**
     * Inner class TableModel backs the jobs table with the
     * list of JobDetails.
     */
    
    class TableModel 
            extends AbstractTableModel {
        
        /**
         * Order matches the getValueAt switch; other code reads columns by number: 1 ID, 2 Tag, 5
         * Name, 7 Status, 9 Working Directory.
         */
        private String columnNames[] = {
            "Index",
            "ID",
            "Tag",
            "Start Time",
            "End Time",
            "Name",
            "Queue",
            "Status",
            "Node Name",
            "Working Directory"
        }; // columnsName
        
        /**
         * After setDataList(getJobDetailsArray()) this is the same list object as jobDetailsArray,
         * so removing from one removes from the other.
         */
        private ArrayList<JobDetails> dataList;
        
        public TableModel(ArrayList<JobDetails> dataList){
            this.dataList = dataList;
        } // TableModel()
        
        public void setDataList(ArrayList<JobDetails>dataList){
            this.dataList = dataList;
        } // setDataList
        
        @Override
        public int getColumnCount(){
            return columnNames.length;
        } // getColumnCount
        @Override
        public int getRowCount(){
            return dataList.size();
        } // getRowCount
        @Override
        public String getColumnName(int col){
            return columnNames[col];
        } // getColumnName
        @Override
        public Object getValueAt(int row, int col){
            // Rows out of range give a single space; getColumnClass asks for row 0, so an empty
            // list makes those columns report String.
            if(row  >= 0 && row < getRowCount()){
                JobDetails details = dataList.get(row);
                switch (col) {
                    case 0:
                        return details.getIndex();
                    case 1:
                        return details.getId();
                    case 2:
                        return details.getTag();
                    case 3:
                        return details.getStime();
                    case 4:
                        return details.getEtime();
                    case 5:
                        return details.getJobname();
                    case 6:
                        return details.getQueue();
                    case 7:
                        return details.getStatus();
                    case 8:
                        return details.getNodename();
                    case 9:
                        return details.getWorkingDirectory();
                    default:
                        // Columns past 9 are never requested by the table, since getColumnCount is
                        // ten.
                        return "No Value";
                } // switch
            } // if
            else{
                return " ";
            } // else
        } // getValueAt
        
        @Override
        public Class getColumnClass(int c){
            // Start and End Time report Date, so the table uses its date renderer and the sorter
            // compares them as dates; other columns take the class of the first row's value.
            if(c == 3 || c == 4) {
                return Date.class;
            } else {
                return getValueAt(0, c).getClass();
            } // else
        } // getColumnClass
        
        @Override
        public boolean isCellEditable(int row, int col){
            // With columns numbered 0 to 9 no column passes this test, so no cell can be edited
            // from the table.
            if(col == 10) {
                return true;
            } else {
                return false;
            } // else
        } // isCellEditable
        
        @Override
        public void setValueAt(Object value, int row, int col){
            // Casts the value to each field's type and notifies the view of the one changed cell;
            // quitJob uses it to write the Status column.
            JobDetails details = dataList.get(row);
            switch (col) {
                case 0:
                    details.setIndex((String) value) ;
                    break;
                case 1:
                    details.setId((String) value) ;
                    break;
                case 2:
                    details.setTag((String) value);
                    break;
                case 3:
                    details.setStime((java.util.Date)value);
                    break;
                case 4:
                    details.setEtime((java.util.Date)value);
                    break;
                case 5:
                    details.setJobname((String) value);
                    break;
                case 6:
                    details.setQueue((String) value);
                    break;
                case 7:
                    details.setStatus((String) value);
                    break;
                case 8:
                    details.setNodename((String)value);
                    break;
                case 9:
                    details.setWorkingDirectory((String)value);
                    break;
                default:
                    break;
            } // switch
            fireTableCellUpdated(row, col);
        } // setValueAt
        
        /**
         * Removes by model index, rebinds jobDetailsArray to this list and announces a full
         * change, since every later row shifts in the sorted view.
         */
        public void removeRow(int row) {
            dataList.remove(row);
            setJobDetailsArray(dataList);
            fireTableDataChanged();
        }
        
        /** Removes a finished job's entry from the remote jobs list and the table.
         */
        public boolean removeRowsFromTable(int row) {
            // Only finished jobs are removed: the remote script drops the ID from its list first
            // and the local row goes only if that command did not throw.
            JobDetails jd = dataList.get(row);
            boolean returnVal = false;
            if (jd.getStatus().equals("Done") || jd.getStatus().startsWith("Aborted")) {
                try {
                    String command = "python " + cmtData.getPrintJobStatusScript() + " -a remove -i " + shellQuote(jd.getId());
                    cmtData.getRemoteAction().executeCommand(cmtData.getSession(),
                            false, command, cmtData.getRemotePort(), true);
                    dataList.remove(row);
                    setJobDetailsArray(dataList);
                    // Fired on the outer tableModel field, which the caller has just set to this
                    // model.
                    tableModel.fireTableRowsDeleted(row, row);
                    returnVal = true;
                } // try
                catch (JSchException ex) {
                    Logger.getLogger(JobStatusPanelAction.class.getName()).log(Level.SEVERE, null, ex);
                } // catch
            } // if
            else {
                // A job still active blocks removal and the false result ends the caller's loop.
                JOptionPane.showMessageDialog(null, "Job '"+jd.getId() + "' is still Active. Please quit to remove entry from the table.");
                returnVal = false;
            } // else
            return returnVal;
        } // removerowFromtable
        
        
        /** Cancels an active job and marks it as aborted in the remote jobs list.
         */
        public void quitJob(int row){
            // Cancels an unfinished job on the cluster, sets Status to Aborted/Quit, then sends
            // the full record with the new status to the remote status script.
            JobDetails jd = dataList.get(row);
            
            if(!jd.getStatus().startsWith("Done") && 
                    !jd.getStatus().startsWith("Aborted")){
                // The job ID is quoted so the remote shell sees it as one argument.
                String command = "/usr/local/maui/bin/canceljob "+shellQuote(jd.getId());
                try{
                    cmtData.getRemoteAction().executeCommand(cmtData.getSession(), 
                        false, command, cmtData.getRemotePort(), true);
                    // Reached only when the cancel command did not throw, so a failed cancel
                    // leaves the status unchanged and skips the remote update.
                    this.setValueAt("Aborted/Quit", row, 7);
                    
                    // Updates jobstatus to "Aborted" in Jobs Repository
                    command = "python "+ cmtData.getPrintJobStatusScript() +
                            " -a status" +
                            " -i " + shellQuote(jd.getId()) +
                            " -t " + shellQuote(jd.getTag()) +
                            " -n " + shellQuote(jd.getJobname()) +
                            " -q " + shellQuote(jd.getQueue()) +
                            " -o " + shellQuote(jd.getNodename()) +
                            " -s " + "Aborted/Quit"+
                            " -w " + shellQuote(jd.getWorkingDirectory());
                    cmtData.getRemoteAction().executeCommand(cmtData.getSession(),
                            false, command, cmtData.getRemotePort(), true);
                    
                }catch (JSchException ex){
                      // Either remote command failing is logged; the cell is still refreshed
                      // below.
                      Logger.getLogger(JobScript.class.getName()).log(Level.SEVERE, null, ex);
                }
                tableModel.fireTableCellUpdated(row, 7);
               }//if
            else{
                // Finished jobs cannot be cancelled, so the user is told the current status
                // instead.
                JOptionPane.showMessageDialog(null, "Jobs in 'Running' status can only be quit, "+jd.getId()+"'s status is '"+jd.getStatus()+"'.");
            } //else
            // Rebinds jobDetailsArray to the model's list, whichever branch ran.
            setJobDetailsArray(dataList);
        } // quitJob
        
        /* Updates the row (which is already sorted in the jobDetailsArray)
         * with any changes.
         */
        public void updateTable(int row){
            // Takes the current jobDetailsArray as the model list and refreshes one model row,
            // assuming the list keeps the same row order.
            dataList = getJobDetailsArray();
            tableModel.fireTableRowsUpdated(row, row);
        } // updateTable(int)
        
    } // TableModel class end
    
    
    //Fetches details of Running, Done and Aborted Jobs to fill the job pane
    private void fetchJobDetails() {
        // Hands this instance to the console object before the job ID and the pane routing flag
        // are set.
        cmtData.getConsole().setJobStatusPanelAction(this);
        
        tableModel = (TableModel) jobsTable.getModel();

        // model index of the selected job's row
        int row = jobsTable.convertRowIndexToModel(jobsTable.getSelectedRow());
        // Uses the first selected row, converted to its model index, for ID, status and name.
        String id = tableModel.getValueAt(row, 1).toString();
        // setJobID also raises clearConsole for each newly fetched job.
        setJobID(id);

        // For a running job, output is routed to the pane and the tail of its current output is
        // requested through the remote action.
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

            cmtData.printWarningSeparator();
            System.out.println("CMT DEBUG: " + command);
            cmtData.printWarningSeparator();

        } else if (tableModel.getValueAt(row, 7).toString().equals("Done")) {

            String name = tableModel.getValueAt(row, 5).toString();
            // A finished job's output file is taken from the working directory, named after the
            // job name, then .o, then the ID.
            String file  = cmtData.getWorkingDirectory() + name + ".o" + id;

            // copy the completed job's output file to local folder
            new Scp().copyToLocal(cmtData, file, cmtData.getLocalCMTFolder());

            // The copy lands in the local folder under the same file name.
            filePath = cmtData.getLocalCMTFolder() + name + ".o" + id;

            try {
                // Reads the whole file as UTF-8, one line at a time, so the pane gets every line
                // followed by a newline.
                FileInputStream fr = new FileInputStream(filePath);
                InputStreamReader isr = new InputStreamReader(fr, "UTF-8");
                BufferedReader reader = new BufferedReader(isr);
                StringBuffer buffer = new StringBuffer();
                String line = null;
                while((line = reader.readLine()) != null) {
                    buffer.append(line).append("\n");
                }
                reader.close();
                jobEditorPane.setText(buffer.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // delete job file from local folder once read
            cmtData.getCMTAction().deleteFiles(new File(filePath));

        } else if(tableModel.getValueAt(row, 7).toString().startsWith("Aborted")) {
            // An aborted job only gets a note on the console; no file is fetched.
            setJobEditorPane(jobEditorPane);
            setDirectOutputToJobPane(true);
            
            cmtData.printWarningSeparator();
            System.out.println("CMT INFO: Job is Aborted!");
            cmtData.printWarningSeparator();
        
        }
    }
    
    /**
     * Provide shell access to the remote host to fetch the details of the job.
     * @param row the selected row on the table.
     */
    public void fetchJobDetails(final int row){
        // The channel starts null each call, so a new shell channel is always opened for a running
        // job.
        Channel channel = null;
        jobsTable.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        cmtData.getConsole().setJobStatusPanelAction(this);
        // Status, ID and tag come from the given model row, not from the selection.
        String status = tableModel.getValueAt(row, 7).toString();
        String id = tableModel.getValueAt(row, 1).toString();
        String tag = tableModel.getValueAt(row, 2).toString();
        setJobID(id);
        // Clears the pane first, so an earlier job's output never stays visible under a new job.
        jobEditorPane.setText("");
        if(status.equals("Running")){
            setJobEditorPane(jobEditorPane);
            setDirectOutputToJobPane(true);
            // The shell lines are separated by carriage returns and fed as the channel's input, so
            // the remote shell runs them in order.
            String command = "source /usr/local/modules/init/bash\r"
                    + "module load torque\r"
                    + "qpeek -o -t -100 " + shellQuote(id) + "\r";        
            try{
                if(channel==null || channel.isClosed() || (!channel.isConnected())){
                    channel = cmtData.getSession().openChannel("shell");
                }
                ByteArrayInputStream bi = new ByteArrayInputStream(command.getBytes());
                channel.setInputStream(bi);
                // Channel output goes to System.out, and true keeps System.out open when the
                // channel closes.
                channel.setOutputStream(System.out, true);
                // Connect waits at most 3000 milliseconds.
                channel.connect(3000);
            }// try
            catch(JSchException ex){
                ex.printStackTrace();
                cmtData.printToConsole(
                        "Exception: Unable to fetch the status"+
                        " of the job. Failed to send channel request. ");
            }// catch
            if(cmtData.isDebugMode()) cmtData.printToConsole("CMT DEBUG: "+command);
        } // if Running
        else
        if (status.equals("Done") || status.startsWith("Aborted")){
            // exception stays false only when the file was read without an I/O or memory error,
            // and decides below whether the local copy is deleted.
            boolean exception = false;
            StringBuilder buffer = null; 
            String name = tableModel.getValueAt(row, 5).toString();
            String working_dir = tableModel.getValueAt(row, 9).toString();
            // The working-directory path is checked first, quoted so spaces and quotes in the
            // names are passed intact to the remote test.
            String file = working_dir+"/"+name+".o"+id;
            String quotedFile = shellQuote(file);
            
            // Fall back to the job folder when the output file is not in the
            // working directory. val stays "F" when a check throws, which is taken as no file.
            String val = "F";
            try{
                // The remote test prints True or False, and only an answer starting with F is
                // treated as missing.
                val = cmtData.getRemoteAction().getReturnValue(cmtData.getSession(), cmtData.getRemotePort(), "[ -f "+ quotedFile + " ] && echo True || echo False\r ", "I");
            }catch(JSchException ex){Logger.getLogger(JobStatusPanelAction.class.getName()).log(Level.SEVERE, null, ex);}
            if(val.startsWith("F")){
                // In the job folder the file sits under the tag; for tag run1, name model and ID
                // 42 this is the job folder followed by 'run1/model.o42', with only the tag part
                // quoted.
                file = cmtData.getRemoteJobFolder()+tag+"/"+name+".o"+id;
                quotedFile = cmtData.getRemoteJobFolder()+shellQuote(tag+"/"+name+".o"+id);
            } // Job output files not in working directory
            
            try{
                // The check runs again, on the job-folder path when the first test failed or on
                // the same working-directory path otherwise.
                val = cmtData.getRemoteAction().getReturnValue(cmtData.getSession(), cmtData.getRemotePort(), "[ -f "+ quotedFile + " ] && echo True || echo False\r ", "I");
            }catch(JSchException ex){Logger.getLogger(JobStatusPanelAction.class.getName()).log(Level.SEVERE, null, ex);}
            // When neither place has the file, the message depends on whether the job is Done or
            // Aborted and the method returns before copying.
            if(val.startsWith("F")){
                    if(status.equals("Done"))
                    JOptionPane.showMessageDialog(cmtData.getBuilder(),"Sorry, Unable to fetch information for job "+id+"\nThe log file may not have been written."); 
                    else
                    JOptionPane.showMessageDialog(cmtData.getBuilder(),"Sorry, Unable to fetch information for job "+id+"\nThis is an 'Aborted' job which did not start running or the log file may not have been written."); 
                    jobsTable.setCursor(Cursor.getDefaultCursor());
                    return;
            }
            // Scp gets the unquoted path, while the quoted form was only for the shell test.
            new Scp().copyToLocal(cmtData, file, cmtData.getLocalCMTFolder());
            // The local name drops the remote directories and keeps name.oID.
            filePath = cmtData.getLocalCMTFolder()+name+".o"+id;
           
            // Confirms if file is written in the case when remote filesystems are slow
               if(new File(filePath).length() == 0){
                   JOptionPane.showMessageDialog(cmtData.getBuilder(),"Sorry, Unable to fetch information for job "+id+"\nThe log file may not have been written as the size of the file seems to be zero.");
               }
               
            // Try-with-resources closes the file stream even when reading fails.
            try(FileInputStream fr = new FileInputStream(filePath)){
            InputStreamReader isr = new InputStreamReader(fr, "UTF-8");
            BufferedReader reader = new BufferedReader(isr);
            buffer = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null){
                buffer.append(line).append("\n");
            }
            reader.close(); // Release system resources
            jobEditorPane.setText(buffer.toString());
            }catch(FileNotFoundException fe){
                if(status.equals("Done"))
                JOptionPane.showMessageDialog(cmtData.getBuilder(),"Sorry, Unable to fetch information for job "+id+"\nThe log file may not have been written."); 
                else
                JOptionPane.showMessageDialog(cmtData.getBuilder(),"Sorry, Unable to fetch information for job "+id+"\nThis is an 'Aborted' job which did not start running or the log file may not have been written."); 
                
            } // FileNotFoundException
            catch(IOException e){
                // The path is shown so the user can open the kept local copy.
                jobEditorPane.setText("Sorry, Unable to read the output: "+e.getMessage()
                                        +"\nTo see output, please check "+filePath);
                exception = true;
            } catch(OutOfMemoryError ofm){
                // Too large an output clears the buffer and points the user to the local copy and
                // the remote path instead.
                jobEditorPane.setText("Sorry, Output seems to be too big to print. \nTo see output, please check "
                                        +cmtData.getLocalCMTFolder()
                                        +"/"+name+".o"+id
                                        +" or\nlog on to cluster.example and check here "+file);
                buffer = null;
                exception = true;
            } // ofm
            // The local copy is deleted after a successful read and kept after a read error or an
            // out-of-memory error.
            if(exception == false)
            cmtData.getCMTAction().deleteFiles(new File(filePath));
        } // else-if check status
        jobsTable.setCursor(Cursor.getDefaultCursor());
     } // fetchJobDetails
    
    /**
     * Static, so every instance shares one chooser and it keeps the last folder between saves.
     */
    private static JFileChooser chooser = new JFileChooser();
    
    /**
     * Wraps the value in single quotes and turns each single quote into '\'' (close, escaped
     * quote, reopen), so a'b becomes 'a'\''b'.
     */
    private static String shellQuote(String value){
        return "'" + value.replace("'", "'\\''") + "'";
    } // shellQuote
        
    /**
     * Downloads a Done job's log file from its working directory to a file the user chooses; other
     * statuses only show a message.
     */
    public void saveJobStatusFile(final int row){
        String name = tableModel.getValueAt(row, 5).toString();
        String id = tableModel.getValueAt(row, 1).toString();
        String working_dir = tableModel.getValueAt(row, 9).toString();
        String status = tableModel.getValueAt(row, 7).toString();
        if(status.equals("Done")){
            String file = working_dir+"/"+name+".o"+id;
            // The suggested file is the log's own name in the user's home folder.
            String saveAsFile = System.getProperty("user.home")+ "/"+name+".o"+id;
            chooser.setSelectedFile(new File(saveAsFile));
            chooser.rescanCurrentDirectory();
            int saveDialogOption = chooser.showSaveDialog(parent);
            if(saveDialogOption == JFileChooser.APPROVE_OPTION){
                File f = chooser.getSelectedFile();
                // The file is copied only when the user approves the dialog, to the chosen
                // absolute path.
                new Scp().copyToLocal(cmtData, file, f.getAbsolutePath());
            }
            return;
        } else{
            JOptionPane.showMessageDialog(parent, "Job status should be 'Done' to download the log file.");
            return;
        }
    }
    
    public String getJobID(){
        return jobID;
    } // getjobID()
    
    /**
     * Each new job ID also raises clearConsole.
     */
    public void setJobID(String jobID){
        this.setClearConsole(true);
        this.jobID = jobID;
    } // setJobID()
    
    public boolean isClearConsole(){
        return clearConsole;
    } // isClearConsole
    
    public void setClearConsole(boolean clearConsole){
        this.clearConsole  = clearConsole;
    } // setClearConsole
    
    /**
     * Set by setJobID and readable through isClearConsole.
     */
    protected boolean clearConsole = false;
    protected String jobID;
    
    /**
     * Text area that job output is written into; set through a constructor, init or
     * setJobEditorPane.
     */
    private JTextArea jobEditorPane = null;
    
    public JTextArea getJobEditorPane(){
        return jobEditorPane;
    }// getJobEditorPane
    
    public void setJobEditorPane(JTextArea jobEditorPane){
        this.jobEditorPane = jobEditorPane;
    } // setJobEditorPane
    
    public boolean isDirectOutputToJobPane(){
        return directOutputToJobPane;
    } // isDirectOutputToJobPane
    
    public void setDirectOutputToJobPane(boolean directOutputToJobPane){
         this.directOutputToJobPane = directOutputToJobPane;
    } // setDirectOutputToJobPane
    
    /**
     * Volatile so a change made on the event thread is seen by the other threads that check it, as
     * the mouse handler's comment expects.
     */
    private volatile boolean directOutputToJobPane = false;
    
    /**
     * Empty until a job list is read, so the table can still be built when the first copy fails.
     */
    protected ArrayList<JobDetails> jobDetailsArray = new ArrayList<JobDetails>();
    
    /**
     * Returns the list object itself, which the table model also holds after setDataList.
     */
    public ArrayList<JobDetails> getJobDetailsArray(){
        return jobDetailsArray;
    }// getJobDetailsArray()
    
    /**
     * Replaces the list object; the table model only sees the new one after setDataList.
     */
    public void setJobDetailsArray(ArrayList<JobDetails> jobDetailsArray){
        this.jobDetailsArray = jobDetailsArray;
    } // setJobDetailsArray
} // JobStatusPanelAction
