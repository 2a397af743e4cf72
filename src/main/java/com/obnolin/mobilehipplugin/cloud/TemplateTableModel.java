/*
 * Table model for the template list. It declares a class for each of the four columns and allows
 * edits only in the last one, the delete flag.
 */
package com.obnolin.mobilehipplugin.cloud;

import javax.swing.table.DefaultTableModel;

class TemplateTableModel extends DefaultTableModel {

    /**
     * The Boolean class on the last column makes JTable render and edit it as a checkbox.
     */
    Class[] columnClasses = new Class[]{
        String.class, java.lang.String.class, java.util.Date.class, java.lang.Boolean.class
    };
    boolean[] columnEditable = new boolean[]{
        false, false, false, true
    };

    final TemplateManagerPanel owner;

    TemplateTableModel(TemplateManagerPanel panel,
            Object[][] rowData, Object[] columnNames) {

        super(rowData, columnNames);
        owner = panel;
    }

    /**
     * The index must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public Class getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnEditable[columnIndex];
    }
};
