/*
 * Passes each action event straight to the editor's insertList, so any button or menu item can
 * trigger it.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerOne
		implements ActionListener
{
	
	final HomeInspectorPanel editor;
	
	ForwardingActionListenerOne(HomeInspectorPanel homeInspectorPanel)
	{
		editor = homeInspectorPanel;
	}
	
	public void actionPerformed( ActionEvent e )
	{
		
		editor.insertList(e);
	}
}
