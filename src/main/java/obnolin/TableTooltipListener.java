/*
 * Sets the print options table's tooltip to the section name of the pane under the mouse while the
 * pointer is over the first two columns, and clears it elsewhere. Pane rows are offset by one when
 * the summary row comes first.
 */
package obnolin;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TableTooltipListener extends MouseMotionAdapter {
    final PrintOptionsPanel panel;

    TableTooltipListener(PrintOptionsPanel panel) {
        this.panel = panel;
    }

    public void mouseMoved(MouseEvent e) {
        if (panel.table.columnAtPoint(e.getPoint()) < 2) {
            // With the summary at row 0, pane rows run from 1 to paneCount and map to index row -
            // 1; e.g. row 1 shows pane 0's name.
            if (!MainFrame.templateInfo.getSummaryAtEnd() && panel.table.rowAtPoint(e.getPoint()) > 0 && panel.table.rowAtPoint(e.getPoint()) <= PanelTabbedPane.getPaneCount()) {
                panel.table.setToolTipText(PanelTabbedPane.getPane(panel.table.rowAtPoint(e.getPoint()) - 1).getTabbedPaneName());
                super.mouseMoved(e);
            } else {
                // Otherwise any row below paneCount is shown as the pane with that same index.
                if (panel.table.rowAtPoint(e.getPoint()) < PanelTabbedPane.getPaneCount()) {
                    panel.table.setToolTipText(PanelTabbedPane.getPane(panel.table.rowAtPoint(e.getPoint())).getTabbedPaneName());
                    super.mouseMoved(e);
                }
            }
        } else {
            panel.table.setToolTipText("");
        }
    }
}
