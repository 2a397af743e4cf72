/*
 * Passes every action event it receives, unchanged, to toggleReportTitle of the DesignCanvas2
 * given when it was built.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportTitleCheckListener
        implements ActionListener
{
	final DesignCanvas2 owner;
    ReportTitleCheckListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.toggleReportTitle(e);
	}
}
