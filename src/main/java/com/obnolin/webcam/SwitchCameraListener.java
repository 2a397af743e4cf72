/*
 * Swaps the live feed to the other camera. It stops and removes the current panel, closes the
 * camera, selects the other picker entry, applies the best resolution, then builds and starts a
 * new panel in the same place.
 */
package com.obnolin.webcam;

import com.github.sarxos.webcam.WebcamPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SwitchCameraListener implements ActionListener
{
	final CameraCaptureDialog dialog;
	
	SwitchCameraListener(CameraCaptureDialog dialog)
	{
		this.dialog=dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		// Pick the right camera using the webcam picker and re-initialize
		CameraCaptureDialog.webcamPanel.stop();
		dialog.remove(CameraCaptureDialog.webcamPanel);

		CameraCaptureDialog.webcam.removeWebcamListener(dialog);
		CameraCaptureDialog.webcam.close();

		// Toggles only between entries 0 and 1; with three or more cameras, later entries are
		// never chosen.
		if(CameraCaptureDialog.webcamPicker.getSelectedIndex()==0)
		{
			CameraCaptureDialog.webcamPicker.setSelectedIndex(1);
		}
		else
		{
			CameraCaptureDialog.webcamPicker.setSelectedIndex(0);
		}

		CameraCaptureDialog.webcam=CameraCaptureDialog.webcamPicker.getSelectedWebcam();

		dialog.setBestResolution();

		CameraCaptureDialog.webcam.addWebcamListener(dialog);
		System.out.println("Switched webcam...new webcam : "+CameraCaptureDialog.webcam.getName());
		CameraCaptureDialog.webcamPanel = new WebcamPanel(CameraCaptureDialog.webcam, false);

		dialog.add(CameraCaptureDialog.webcamPanel, BorderLayout.CENTER);
		CameraCaptureDialog.webcamPanel.start();
		// Repacking resizes the dialog to fit the new camera's view size.
		dialog.pack();
	}
}
