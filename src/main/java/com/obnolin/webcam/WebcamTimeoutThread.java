/*
 * Counts the shared timeoutMillis down by one minute per sleep. It closes the camera and the
 * dialog when the count reaches zero or a sleep is interrupted.
 */
package com.obnolin.webcam;

class WebcamTimeoutThread extends Thread
{
	final CameraCaptureDialog dialog;
	WebcamTimeoutThread(CameraCaptureDialog dialog)
	{
		super();
		this.dialog=dialog;
	}
	@Override public void run()
	{
		System.out.println("Starting webcam timeout timer...");
		
		try
		{
			while(CameraCaptureDialog.timeoutMillis>0)
			{
				int sleepTime=60000;
				// Decrementing before sleeping means 600000 closes after ten sleeps. A reset to
				// 600000 during a sleep restarts the full ten minutes.
				CameraCaptureDialog.timeoutMillis-=sleepTime;

				Thread.sleep(sleepTime);
				
				System.out.println("Webcam timeout - running timer : "+CameraCaptureDialog.timeoutMillis+" ms");
				
				if(CameraCaptureDialog.timeoutMillis<=0)
				{
					dialog.closeWebcam();
				}
			}
		}
		catch (InterruptedException e)
		{
			System.out.println("Problem in running timer...closing webcam.");
			dialog.closeWebcam();
		}
	}
}
