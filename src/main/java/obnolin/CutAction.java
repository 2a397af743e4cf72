/*
 * Context-menu Cut: stores the target's whole text in clipboardText before cutting, so Undo can
 * restore it, and records CUT, which makes Undo available.
 */
package obnolin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CutAction extends AbstractAction
{
	
	
	CutAction(EditContextMenuListener menuListener, String label)
	{
		super(label);
		this.owner = menuListener;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.owner.lastAction = EditAction.CUT;
		this.owner.clipboardText = this.owner.target.getText();
		this.owner.target.cut();
	}

	final EditContextMenuListener owner; 
	
	
	
}
