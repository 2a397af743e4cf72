/*
 * Clears recordingActive after a two-second delay, which ends the writer thread's capture loop so
 * it can finish the file.
 */
package com.obnolin.webcam;

class StopRecordingThread extends Thread
{
	final RecordButtonListener parent;
	StopRecordingThread(RecordButtonListener parent)
	{
		super();
		this.parent=parent;
	}
	@Override public void run()
	{
		try
		{
			Thread.sleep(2000);
			System.out.println("Stopping recording...");
			parent.dialog.recordingActive=false;
		}
		catch(Exception ex)
		{}
	}
}
