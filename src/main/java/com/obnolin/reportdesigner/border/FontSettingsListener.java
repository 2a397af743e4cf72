/*
 * Passes every action event it receives, unchanged, to showFontSettings of the DesignCanvas2 given
 * when it was built.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSettingsListener
        implements ActionListener
{
	final DesignCanvas2 owner;
    FontSettingsListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.showFontSettings(e);
	}
}
