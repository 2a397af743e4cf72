/*
 * Loads the resize.png icon once, at construction, taking the 32x32 copy when MainFrame.largeIcons
 * is set and the 16x16 copy otherwise; the final field never changes afterwards.
 */
package com.obnolin.reportdesigner.border;

import obnolin.Localizer;
import obnolin.MainFrame;

import javax.swing.ImageIcon;

class ResizeIcon
{
	public final ImageIcon icon;
	ResizeIcon() {
		Localizer.debugLog("Initializing ResizeIcon...");
		if(MainFrame.largeIcons) {
			icon = new ImageIcon(getClass().getResource( "/icons/32x32/resize.png" ));
		}else {
			icon = new ImageIcon(getClass().getResource( "/icons/16x16/resize.png" ));
		}	
	}
}
