/*
 * Saves the current webcam frame as a JPEG at the photo path when the shutter is pressed, then
 * disposes the dialog so the caller can read the file.
 */
package com.obnolin.webcam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

class SavePhotoListener implements ActionListener
{
	final CameraCaptureDialog dialog;
	
	SavePhotoListener(CameraCaptureDialog dialog)
	{
		this.dialog=dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		try
		{
			dialog.savedFile=new File(CameraCaptureDialog.PHOTO_PATH);
			dialog.savedFile.deleteOnExit();
			
			// Save the current camera frame as a JPEG
			ImageIO.write(CameraCaptureDialog.webcam.getImage(),"JPG",dialog.savedFile);
			dialog.dispose();
		}
		catch (IOException ie)
		{
			// On a write error the dialog stays open, and savedFile still points at the photo
			// path.
			ie.printStackTrace();
		}
	}
}
