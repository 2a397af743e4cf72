/*
 * Loads the anchor image when constructed, taking the 32x32 resource when MainFrame.largeIcons is
 * set and the 16x16 resource otherwise.
 */
package com.obnolin.reportdesigner.border;

import obnolin.Localizer;
import obnolin.MainFrame;

import javax.swing.ImageIcon;

class AnchorIcon
{
	public final ImageIcon icon;
	AnchorIcon() {
		Localizer.debugLog("Initializing AnchorIcon...");
		if(MainFrame.largeIcons) {
			icon = new ImageIcon(getClass().getResource( "/icons/32x32/anchor.png" ));
		}else {
			icon = new ImageIcon(getClass().getResource( "/icons/16x16/anchor.png" ));
		}	
	}
}
