/*
 * Passes every action event it receives, unchanged, to toggleCompanyLogo of the DesignCanvas2
 * given when it was built.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompanyLogoCheckListener
        implements ActionListener
{
	final DesignCanvas2 owner;
	CompanyLogoCheckListener(DesignCanvas2 owner){this.owner=owner;}

	public void actionPerformed(ActionEvent e) {
		owner.toggleCompanyLogo(e);
	}
}
