/*
 * Column header viewport for the print options table that keeps the default width but fixes the
 * header height at 55 with large icons, otherwise 35 on macOS, otherwise 40.
 */
package obnolin;

import java.awt.Dimension;

import javax.swing.JViewport;

/**
 * Viewport for the column header.
 */
class ColumnHeaderViewport extends JViewport {
    final PrintOptionsPanel panel;

    ColumnHeaderViewport(PrintOptionsPanel panel) {
        this.panel = panel;
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (MainFrame.largeIcons) {
            size.height = 55;
        } else if (MainFrame.macOs) {
            size.height = 35;
        } else {
            size.height = 40;
        }

        return size;
    }
}
