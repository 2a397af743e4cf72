/*
 * Draws a table cell as a panel holding a single cloud-download icon. The two icons are static, so
 * every instance shares them. They are loaded once, on the first call, at the size chosen by
 * MainFrame.largeIcons at that moment.
 */
package com.obnolin.mobilehipplugin.cloud;

import obnolin.Localizer;
import obnolin.MainFrame;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
class CloudDownloadCellRenderer extends DefaultTableCellRenderer{

	static ImageIcon disabledIcon;
	static ImageIcon downloadIcon;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The label configured by the superclass is not returned; the call only runs the default
		// renderer setup before a fresh panel replaces it.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Lazy one-time load: after the first render the icons stay fixed even if the large-icon
		// setting changes later.
		if (disabledIcon == null) {
			if (MainFrame.largeIcons) {
				disabledIcon = new ImageIcon(getClass().getResource("/obnolin/images/cloud_download_disabled_40x40.png")); // NOI18N
				downloadIcon = new ImageIcon(getClass().getResource("/obnolin/images/48x48/cloud_download.png")); // NOI18N
			} else {
				disabledIcon = new ImageIcon(getClass().getResource("/obnolin/images/cloud_download_disabled_20x20.png")); // NOI18N
				downloadIcon = new ImageIcon(getClass().getResource("/obnolin/images/24x24/cloud_download.png")); // NOI18N
			}
		}
		Localizer.debugLog("Setting custom cell renderer for ("+row+","+column+")");
		// A new panel is built on every call, so row selection and focus are applied from scratch
		// for each cell.
		JPanel panel = new JPanel();

		if (isSelected) {
			panel.setBackground(new Color(212,226,252));
		} else {
			panel.setBackground(Color.WHITE);
		}

		// The focused cell shows the disabled icon and every other cell shows the normal download
		// icon.
		if (hasFocus){
			panel.add(new JLabel(disabledIcon));
		}else{
			panel.add(new JLabel(downloadIcon));
		}

		return panel;
	}

}
