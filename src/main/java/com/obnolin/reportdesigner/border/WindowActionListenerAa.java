package com.obnolin.reportdesigner.border;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WindowActionListenerAa
        implements ActionListener
{
	final TemplateDesignerDialog owner;
    WindowActionListenerAa(TemplateDesignerDialog owner){this.owner=owner;}
	public void actionPerformed(ActionEvent e)
	{
		owner.confirmDiscardAndClose(e);
	}
}
