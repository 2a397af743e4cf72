/*
 * A Runnable whose each run starts one new CanvasRepaintThread bound to this task's owning dialog.
 */
package com.obnolin.reportdesigner.border;

class CanvasRefreshTask implements Runnable
{
	final TemplateDesignerDialog owner;
    CanvasRefreshTask(TemplateDesignerDialog owner){this.owner=owner;}
	
	public void run()
	{
		CanvasRepaintThread pt = new CanvasRepaintThread(this);
		pt.start();

	}
}
