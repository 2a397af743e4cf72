/*
 * Asks for confirmation when a CropDialog window is closed. Only Yes marks it unconfirmed and
 * disposes it; otherwise it stays open.
 */
package obnolin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

class CropWindowListener extends WindowAdapter
{
	final CropDialog owner;
	CropWindowListener(CropDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void windowClosing(WindowEvent e)
	{
		if(JOptionPane.showConfirmDialog(null, "Are you sure you want to cancel?") == JOptionPane.YES_OPTION)
		{
			owner.confirmed = false;
			owner.dispose();
		}
	}
}
