/*
 * Passes every action event it receives, unchanged, to toggleCoverDesigner of the
 * TemplateDesignerDialog given when it was built, keeping no state.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CoverDesignerToggleListener
        implements ActionListener
{
	final TemplateDesignerDialog owner;
    CoverDesignerToggleListener(TemplateDesignerDialog owner){this.owner=owner;}
	
	public void actionPerformed(ActionEvent e)
	{
		owner.toggleCoverDesigner(e);
	}
}
