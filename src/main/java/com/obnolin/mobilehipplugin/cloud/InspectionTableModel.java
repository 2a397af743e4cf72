/*
 * Table model behind the inspection list. Both arrays are indexed by model column and must keep
 * seven entries in header order. The Boolean class for column 6 gives JTable's checkbox for
 * Delete, and only that column is editable, so users can tick rows but not change inspection data.
 */
package com.obnolin.mobilehipplugin.cloud;

import java.util.Date;

import javax.swing.table.DefaultTableModel;

class InspectionTableModel extends DefaultTableModel {

    final CloudInspectionPanel owner;

    InspectionTableModel(CloudInspectionPanel owner, Object[][] objects, Object[] strings) {
        super(objects, strings);
        this.owner = owner;
    }
    Class[] columnClasses = new Class[]{
        String.class, String.class, String.class, String.class, Date.class, Object.class, Boolean.class
    };
    boolean[] editableColums = new boolean[]{
        false, false, false, false, false, false, true
    };

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editableColums[columnIndex];
    }
}
