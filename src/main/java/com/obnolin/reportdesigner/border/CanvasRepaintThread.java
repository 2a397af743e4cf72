/*
 * A thread that reads the preview panel's current width and height, resizes the owner's design to
 * them, then repaints the panel so it draws at the new size.
 */
package com.obnolin.reportdesigner.border;

class CanvasRepaintThread extends Thread
{
	final CanvasRefreshTask parentTask;

	CanvasRepaintThread (CanvasRefreshTask parentTask) {
   		this.parentTask = parentTask;
   }
	
	public void run()
	{
 		parentTask.owner.design.refreshCanvasSize(parentTask.owner.previewPanel.getWidth(), parentTask.owner.previewPanel.getHeight());
 		parentTask.owner.previewPanel.repaint();
	}
}
