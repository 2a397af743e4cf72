/*
 * Table cell renderer that formats java.util.Date values with the DateFormats date and time
 * patterns joined by a space; null and any other value reach the default label rendering
 * unchanged.
 */
package com.obnolin.mobilehipplugin.cloud;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class DateCellRenderer2 extends DefaultTableCellRenderer {
    SimpleDateFormat dateFormat;

    public DateCellRenderer2() {
        // One formatter is built per renderer instance and reused for every cell it paints.
        dateFormat = new SimpleDateFormat(DateFormats.datePattern + " " + DateFormats.timePattern);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value instanceof Date) {
            value = dateFormat.format(value);
        }

        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

}
