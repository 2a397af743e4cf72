/*
 * Runs on the event thread for CropPanel's loop. It reapplies the current icon and redraws the
 * outline while a selection is in progress.
 */
package obnolin;

class IconRefresher implements Runnable
{
	final CropPanel cropPanel;
	IconRefresher(CropPanel cropPanel)
	{
		this.cropPanel = cropPanel;
	}
	
	@Override
	public void run()
	{
		cropPanel.iconLabel.setIcon(cropPanel.icon);
		
		if(cropPanel.selecting )
		{
			cropPanel.drawSelection();
		}
	}
}
