/*
 * On any mouse press over the component it is attached to, shows the given popup menu at the
 * pointer.
 */
package obnolin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class PopupMenuMouseAdapter
		extends MouseAdapter
{
	
	final JPopupMenu menu;
	final HomeInspectorPanel editor;
	
	PopupMenuMouseAdapter(HomeInspectorPanel homeInspectorPanel, JPopupMenu jpopupmenu)
	{
		editor = homeInspectorPanel;
		menu = jpopupmenu;
	}
	
	public void mousePressed( MouseEvent me )
	{
		// The coordinates are relative to the pressed component, which is also the menu's invoker.
		menu.show(me.getComponent(), me.getX(), me.getY());
	}
}
