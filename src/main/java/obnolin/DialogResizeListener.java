/*
 * On each hierarchy change of the host panel, finds the panel's top-level window and, if it is a
 * Dialog that is not resizable, makes it resizable.
 */
package obnolin;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

class DialogResizeListener
		implements HierarchyListener
{
	
	final HomeInspectorPanel editor;
	final InsertEditorPanel host;
	
	DialogResizeListener(HomeInspectorPanel homeInspectorPanel, InsertEditorPanel insertEditorPanel)
	{
		editor = homeInspectorPanel;
		host = insertEditorPanel;
	}
	
	public void hierarchyChanged( HierarchyEvent he )
	{
		// Returns null until the panel sits inside a window; the instanceof test is then false and
		// nothing changes.
		Window ancestor = SwingUtilities.getWindowAncestor(host);
		
		if (ancestor instanceof Dialog)
		{
			Dialog thisDialog = (Dialog) ancestor;
			
			if (thisDialog.isResizable() == false)
			{
				thisDialog.setResizable(true);
			}
		}
	}
}
