/*
 * Ends a recording after two minutes (120000 ms) by clicking the record button programmatically if
 * it is still active.
 */
package com.obnolin.webcam;

import obnolin.TimedMessageDialog;

class RecordingTimerThread extends Thread
{
	final RecordButtonListener parent;
	
	RecordingTimerThread(RecordButtonListener parent)
	{
		super();
		this.parent=parent;
	}
	@Override public void run()
	{
		try
		{
			System.out.println("Started recording timer...");
			Thread.sleep(120000);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
		
		System.out.println("Checking if still recording..."+parent.dialog.recordingActive);
		
		// If the user has already stopped, this is false and nothing happens. An interrupt cuts
		// the wait short but still reaches this check.
		if(parent.dialog.recordingActive)
		{
			// Force parent button listener thread to stop recording
			System.out.println("Auto stop recording...");
			(new TimedMessageDialog(null, 2000, "<br>Auto stopping recording...")).display();
			parent.recordButton.doClick();
		}
	}
}
