package com.obnolin.webcam;

import com.xuggle.mediatool.IMediaWriter;
import com.xuggle.xuggler.IPixelFormat;
import com.xuggle.xuggler.IVideoPicture;
import com.xuggle.xuggler.video.ConverterFactory;

import java.awt.image.BufferedImage;

/**
 * Encodes camera frames until recordingActive clears, then finishes the file and closes the
 * dialog.
 */
class VideoWriterThread extends Thread
{
	final IMediaWriter writer;
	final int streamIndex;
	final RecordButtonListener parent;
	
	VideoWriterThread(RecordButtonListener parent, IMediaWriter writer, int streamIndex)
	{
		super();
		this.parent=parent;
		this.writer=writer;
		this.streamIndex=streamIndex;
	}

	@Override public void run()
	{
		System.out.println("Starting video capture...");

		boolean keyFrame=true;
		long start = System.currentTimeMillis();
		int frame=0;
		while(parent.dialog.recordingActive)
		{
			// There is no frame pacing; the loop runs as fast as getImage returns images.
			BufferedImage image = CameraCaptureDialog.webcam.getImage();
			frame++;
			// convert to the right image type
			BufferedImage bgrScreen = ConverterFactory.convertToType(image, BufferedImage.TYPE_3BYTE_BGR);
			// create a xuggle image from a buffered image
			IVideoPicture picture = ConverterFactory.createConverter(bgrScreen, IPixelFormat.Type.YUV420P).toPicture(
					bgrScreen, (System.currentTimeMillis() - start) * 1000);
			// Automatically make sure the first frame is a key frame
			picture.setKeyFrame(keyFrame);
			keyFrame=false;
			picture.setQuality(0);
			// encode the image to the video stream
			writer.encodeVideo(streamIndex, picture);
		}
		writer.flush();
		
		System.out.println(frame+" frames recorded...");

		// Pause before the final flush
		try
		{
			// Waits 5 seconds before the second flush and close.
			Thread.sleep(5000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		writer.flush();
		
		System.out.println("Finishing video capture...");
		writer.close();

		System.out.println("Finished preparing video file...");
		// The dialog closes only after the video file has been closed.
		parent.dialog.dispose();
	}

}
