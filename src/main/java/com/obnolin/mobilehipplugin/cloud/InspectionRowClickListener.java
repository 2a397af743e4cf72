/*
 * Starts a download when a click lands in the table's download column. It converts the selected
 * view row and column to model indices, so sorting and the hidden id column do not matter. When
 * the model column is 5, it reads the id and name from model columns 0 and 1 as text and passes
 * them to the panel's downloadInspection.
 */
package com.obnolin.mobilehipplugin.cloud;

import obnolin.Localizer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class InspectionRowClickListener extends MouseAdapter {

    final CloudInspectionPanel owner;

    InspectionRowClickListener(CloudInspectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        JTable table = (JTable) e.getSource();
        int modelRow = table.convertRowIndexToModel(table.getSelectedRow());
        int modelCol = table.convertColumnIndexToModel(table.getSelectedColumn());
        Localizer.debugLog("Mouse Clicked Row - " + modelRow + " Column - " + modelCol);
        if (modelCol == 5) {
            String inspectionId = owner.tableModel.getValueAt(modelRow, 0) + "";
            String inspectionName = owner.tableModel.getValueAt(modelRow, 1) + "";
            Localizer.debugLog("Inspection to download : " + owner.tableModel.getValueAt(modelRow, 0) + "-" + owner.tableModel.getValueAt(modelRow, 1));
            owner.downloadInspection(inspectionId, inspectionName);
        }
    }
}
