/*
 * Builds an editable Swing table, wrapped in this scroll pane, for one named table of
 * configuration fields. Rows and columns are the keys of rowNames and columnNames whose value is
 * that table name. Cells start at each field's DEFAULT, headers show its RANGE, and edits are
 * written back as CURRENT. The field data is reached through colon-separated keys in tableValues,
 * whose first part is an integer index into tableFieldDetails. Callers set the maps and the
 * tableName field before calling createTableModel, since its steps read them.
 */
package edu.zalnero.csdms.cmt.component;

import edu.zalnero.csdms.cmt.data.GlobalData;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ConfigureDialogTableComponent extends JScrollPane implements TableModelListener{
    /** BASIC INFORMATION ABOUT GlobalData */
    private GlobalData global;
    /**
     * Shared by the setup steps and tableChanged; tableChanged reassigns it from the event source.
     */
    private DefaultTableModel model;
    /**
     * Scratch list for one row's values; it is reused and cleared after each row is added.
     */
    private ArrayList rowData;
    private ArrayList<String> rows;
    private ArrayList<String> columns;
    
    public JTable createTableModel(String tableName, GlobalData global) {

        this.global = global;
        // Column 0 of this model is read-only, so a row's name cannot be edited away from the key
        // it is looked up by.
        model = new MyTableModel();
        
        rows = rowList(tableName);        
        columns = columnList(tableName);
        
        /** BLANK HEADER FOR THE FIRST COLUMN, WHICH HOLDS THE ROW NAMES */
        model.addColumn("");
        // Columns must exist before rows are added, because DefaultTableModel pads or trims each
        // added row to the current column count.
        setColumns();  
        setRowData();
        
        // Registered only after the initial fill, so adding rows does not call tableChanged and
        // rewrite CURRENT values.
        model.addTableModelListener(this);
        
        JTable table = new JTable(model);
        
        for(int i = 0; i < model.getColumnCount(); i++) {
            TableColumn col = table.getColumnModel().getColumn(i);
            col.setMinWidth(100);
        }             
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Width is 150 pixels per column and height is one font size per row; for example, 3
        // columns and 4 rows at a 12-point font give 450 by 48.
        table.setPreferredScrollableViewportSize(new Dimension(model.getColumnCount()*150, model.getRowCount() * global.getCmtData().getGUIFont().getSize()));
        table.setShowGrid(true);
        table.setGridColor(new Color(235,235,235));      
        table.setFillsViewportHeight(true);
        table.setFont(global.getCmtData().getGUIFont());
        
        return table;        
    }
    
    /**
     * Each model row is the row name followed by one DEFAULT per column, taken from the first key
     * that matches. If a column has no matching key, nothing is added for it, so the later values
     * shift one column left.
     */
    private void setRowData() {
        rowData = new ArrayList();
        int fieldIndex = 0;
        for (String row : rows) {
            rowData.add(row);
            for (String column : columns) {
                for (String key : getTableValues().keySet()) {
                    if(key.endsWith(tableName + ":" + row + ":" + column)) {
                        // The first colon-separated part of the key is the index into
                        // tableFieldDetails.
                        fieldIndex = Integer.parseInt(key.split(":")[0]);
                        rowData.add(getTableFieldDetails().get(fieldIndex).get("DEFAULT")); 
                        break;
                    }
                }
            }
            model.addRow(rowData.toArray());
            // toArray has already copied the values, so clearing the list does not change the
            // added row.
            rowData.clear();
        }
    }
    
    /**
     * Writes an edited cell back as CURRENT on the field whose key ends in this table's
     * "table:row:column", the key setRowData showed the cell from.
     */
    public void tableChanged(TableModelEvent e) {
        
      int row = e.getFirstRow();
      int column = e.getColumn();
      model = (DefaultTableModel)e.getSource();
      String columnName = model.getColumnName(column);
      // Drops the " {range}" suffix added by setColumns, so "Temp {0-100}" becomes "Temp" and can
      // match a key.
      columnName = columnName.split("\\s")[0];
      String rowName = (String) model.getValueAt(row, 0);    
      // There is no break here, so every key ending in this table, row and column is updated.
      for(String key : getTableValues().keySet()) {
          if(key.endsWith(":" + tableName + ":" + rowName + ":" + columnName)) {
              int fieldIndex = Integer.parseInt(key.split(":")[0]);
              getTableFieldDetails().get(fieldIndex).remove("CURRENT");
              getTableFieldDetails().get(fieldIndex).put("CURRENT",(String) model.getValueAt(row, column));
              getTableValues().put(key, tableFieldDetails);
          }
      }
    }
    
    /**
     * Each header carries the RANGE of the last key of this table ending in the column name. When
     * nothing matches, the previous column's range is kept.
     */
    private void setColumns() {        
        String range = "";
        for (String column : columns) {
            for (String key : getTableValues().keySet()) {
                // The key must name this table between colons and end in the column name.
                if(key.contains(":" + tableName + ":") && key.endsWith(":" + column)){                    
                    int fieldIndex = Integer.parseInt(key.split(":")[0]);
                    range = getTableValues().get(key).get(fieldIndex).get("RANGE");
                }
            }
            model.addColumn(column + " {" + range + "}");     
        }
    }
    
    /**
     * Keeps the insertion order of rowNames, so rows appear in the order their names were put in.
     */
    private ArrayList<String> rowList(String tableName) {
        ArrayList<String> list = new ArrayList();
        for (String key : getRowNames().keySet()) {
            if (getRowNames().get(key).equals(tableName)) {
                list.add(key);
            }
        }
        return list;
    }
    
    private ArrayList columnList(String tableName) {
        ArrayList<String> list = new ArrayList();
        for (String key : getColumnNames().keySet()) {
            if (getColumnNames().get(key).equals(tableName)) {
                list.add(key);
            }
        }
        return list;
    }  

    /**
     * @return the rowNames
     */
    public LinkedHashMap<String,String> getRowNames() {
        return rowNames;
    }

    /**
     * @param rowNames the rowNames to set
     */
    public void setRowNames(LinkedHashMap<String,String> rowNames) {
        this.rowNames = rowNames;
    }
    /**
     * Maps each row name to the name of the table it belongs to.
     */
    protected LinkedHashMap<String,String> rowNames = new LinkedHashMap();
    
    /**
     * @return the columnNames
     */
    public LinkedHashMap<String,String> getColumnNames() {
        return columnNames;
    }

    /**
     * @param columnNames the columnNames to set
     */
    public void setColumnNames(LinkedHashMap<String,String> columnNames) {
        this.columnNames = columnNames;
    }
    /**
     * Maps each column name to the name of the table it belongs to.
     */
    protected LinkedHashMap<String,String> columnNames = new LinkedHashMap();

    /**
     * @return the tableValues
     */
    public LinkedHashMap<String, LinkedHashMap<Integer,LinkedHashMap<String,String>>> getTableValues() {
        return tableValues;
    }

    /**
     * @param tableValues the tableValues to set
     */
    public void setTableValues(LinkedHashMap<String, LinkedHashMap<Integer,LinkedHashMap<String,String>>> tableValues) {
        this.tableValues = tableValues;
    }
    /**
     * Keyed by colon-separated field keys; each value maps a field index to its attributes, from
     * which setColumns reads RANGE.
     */
    protected LinkedHashMap<String, LinkedHashMap<Integer,LinkedHashMap<String,String>>> tableValues = new LinkedHashMap();

    /**
     * @return the tableFieldDetails
     */
    public LinkedHashMap<Integer,LinkedHashMap<String,String>> getTableFieldDetails() {
        return tableFieldDetails;
    }

    /**
     * @param tableFieldDetails the tableFieldDetails to set
     */
    public void setTableFieldDetails(LinkedHashMap<Integer,LinkedHashMap<String,String>> tableFieldDetails) {
        this.tableFieldDetails = tableFieldDetails;
    }
    /**
     * Maps a field index to attributes such as DEFAULT and CURRENT, read when filling cells and
     * written on edit.
     */
    protected LinkedHashMap<Integer,LinkedHashMap<String,String>> tableFieldDetails = new LinkedHashMap();

    /**
     * @return the tableName
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * @param tableName the tableName to set
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
    protected String tableName = "Not Set";
    
    class MyTableModel extends DefaultTableModel {
        public boolean isCellEditable(int row, int col) {
            // Column 0 holds the row names and stays fixed; every other cell can be edited.
            if (col == 0) {
                return false;
            } else {
                return true;
            }
        }
    }
    
}
