/*
 * Passes every action event it receives, unchanged, to toggleCoverCompany of the DesignCanvas2
 * given when it was built, keeping no state.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CoverCompanyCheckListener
        implements ActionListener
{
	final DesignCanvas2 owner;
    CoverCompanyCheckListener(DesignCanvas2 owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e) {
		owner.toggleCoverCompany(e);
	}
}
