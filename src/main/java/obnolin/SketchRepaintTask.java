/*
 * Runs on the event thread: shows the panel's latest icon in its label and, while a stroke is in
 * progress, draws another segment.
 */
package obnolin;

class SketchRepaintTask implements Runnable
{
	final SketchPanel panel;
	
	
	SketchRepaintTask(SketchPanel owner)
	{
		panel = owner;
	}
	
	public void run()
	{
		panel.imageLabel.setIcon(panel.imageIcon);
		if(panel.drawing)
		{
			panel.drawStroke();
		}
	}
	
}
