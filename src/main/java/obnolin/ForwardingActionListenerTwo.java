/*
 * Passes each action event straight to the editor's editLists, so any button or menu item can
 * trigger it.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListenerTwo
		implements ActionListener
{
	
	final HomeInspectorPanel editor;
	
	ForwardingActionListenerTwo(HomeInspectorPanel homeInspectorPanel)
	{
		editor = homeInspectorPanel;
	}
	
	public void actionPerformed( ActionEvent e )
	{
		
		editor.editLists(e);
		
	}
}
