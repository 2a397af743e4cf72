package com.obnolin.media;

import com.xuggle.xuggler.ICodec;
import com.xuggle.xuggler.IContainer;
import com.xuggle.xuggler.IStream;
import com.xuggle.xuggler.IStreamCoder;

/**
 * Reads the pixel size of the first video stream in a media file.
 */
public class VideoInfo
{
	private int width = 0, height = 0;
	private String path = null;

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	/**
	 * Throws if the file cannot be opened, has no video stream or its decoder fails to open. Width
	 * and height then keep their earlier values.
	 */
	public void readDimensions(String filename) {
 
		// First we create a Xuggler container object
		IContainer container = IContainer.make();
 
		// we attempt to open up the container
		int result = container.open(filename, IContainer.Type.READ, null);
		// check if we succeeded and if not, throw an exception
		if (result<0)
			throw new IllegalArgumentException("could not open file: " + filename);
 
		// query how many streams the call to open found
		int numStreams = container.getNumStreams();
 
		// and iterate through the streams to find the first video stream
		int videoStreamId = -1;
		IStreamCoder videoCoder = null;
		
		for(int i = 0; i < numStreams; i++) {
			// Find the stream object
			IStream stream = container.getStream(i);
			// Get the pre-configured decoder that can decode this stream;
			IStreamCoder coder = stream.getStreamCoder();
			
			// Only the first video stream is used; any later ones are ignored.
			if (coder.getCodecType() == ICodec.Type.CODEC_TYPE_VIDEO) {
				videoStreamId = i;
				videoCoder = coder;
				break;
			}
		}
		
		if (videoStreamId == -1)
			throw new RuntimeException("could not find video stream in container: "+ filename);
 
		if(videoCoder.open() < 0)
			throw new RuntimeException("could not open video decoder for container: "+ filename);
 
		this.height = videoCoder.getHeight();
		this.width = videoCoder.getWidth();
	}
}
