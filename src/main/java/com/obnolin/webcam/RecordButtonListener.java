/*
 * Toggles video recording from the record button. The first click disables the other buttons,
 * opens an MPEG-4 writer on the video path sized to the current view, and starts the frame writer
 * thread and a two-minute auto-stop timer. The next click starts a thread that ends the capture
 * loop two seconds later.
 */
package com.obnolin.webcam;

import com.xuggle.mediatool.IMediaWriter;
import com.xuggle.mediatool.ToolFactory;
import com.xuggle.xuggler.ICodec;

import obnolin.TimedMessageDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;

class RecordButtonListener implements ActionListener
{
	final JButton recordButton;
	final JButton switchButton;
	final JButton shutterButton;
	final CameraCaptureDialog dialog;
	
	RecordButtonListener(CameraCaptureDialog dialog, JButton recordButton, JButton switchButton, JButton shutterButton)
	{
		this.dialog=dialog;
		this.recordButton=recordButton;
		this.switchButton=switchButton;
		this.shutterButton=shutterButton;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// recordingActive decides the branch, so a click by the user and the timer's doClick both
		// take the stop path.
		if(!dialog.recordingActive)
		{
			recordButton.setIcon(CameraCaptureDialog.recordingIcon);
			recordButton.setRolloverIcon(CameraCaptureDialog.recordingIcon);
			switchButton.setEnabled(false);
			shutterButton.setEnabled(false);

			dialog.recordingActive=true;
			
			dialog.recording=true;
			
			dialog.savedFile=new File(CameraCaptureDialog.VIDEO_PATH);
			dialog.savedFile.deleteOnExit();
			
			final IMediaWriter writer = ToolFactory.makeWriter(dialog.savedFile.getAbsolutePath());
		    final Dimension frameSize = CameraCaptureDialog.webcam.getViewSize();
		    // Frames are encoded at the camera's view size as it stands when recording starts.
		    final int streamIndex = 
		    		writer.addVideoStream(0, 0, ICodec.ID.CODEC_ID_MPEG4, frameSize.width, frameSize.height);

		    VideoWriterThread videoWriterThread = new VideoWriterThread(RecordButtonListener.this, writer, streamIndex);
			videoWriterThread.start();
			
			// Start the automatic recording time out
			RecordingTimerThread recordingTimerThread = new RecordingTimerThread(RecordButtonListener.this);
			recordingTimerThread.start();
			
			// Reset the timer for the webcam auto-closing
			CameraCaptureDialog.timeoutMillis=600000;
		}
		else
		{
			recordButton.setIcon(CameraCaptureDialog.recordIcon);
			// The button stays disabled after stopping; the dialog is disposed once the writer
			// thread has finished the file.
			recordButton.setEnabled(false);
			
			StopRecordingThread stopRecordingThread = new StopRecordingThread(RecordButtonListener.this);
			stopRecordingThread.start();
			(new TimedMessageDialog(null, 2000, "<br>Processing file, please wait...")).display();
		}
	}
}
