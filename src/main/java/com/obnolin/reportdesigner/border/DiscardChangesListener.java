/*
 * Passes every action event it receives, unchanged, to confirmDiscardAndClose of the
 * TemplateDesignerDialog given when it was built, keeping no state.
 */
package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiscardChangesListener
        implements ActionListener
{
	final TemplateDesignerDialog owner;
    DiscardChangesListener(TemplateDesignerDialog owner){this.owner=owner;}
	public void actionPerformed(ActionEvent e)
	{
		owner.confirmDiscardAndClose(e);
	}
}
