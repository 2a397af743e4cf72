/*
 * Mouse listener that the new-pane constructor of PanelTabbedPane attaches; a double click on the
 * pane calls markIncomplete on it.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NewTabDoubleClickListener extends MouseAdapter {

    final PanelTabbedPane pane;

    NewTabDoubleClickListener(PanelTabbedPane pane) {
        super();
        this.pane = pane;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // Only a click count of exactly two acts, so single and triple clicks do nothing.
        if (event.getClickCount() == 2) {
            Localizer.debugLog("Double click on tab - " + PanelTabbedPane.currentPanel.getPanelName()
                    + "...marking incomplete...");
            this.pane.markIncomplete();
        }
    }
}
