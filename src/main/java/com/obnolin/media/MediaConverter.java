/*
 * Re-encodes a video into a fixed 352 by 288 output and saves one labelled JPEG thumbnail beside
 * it. The constructor opens a reader and registers this adapter as its listener. convert then
 * creates the writer, chains it after this adapter and pumps packets. As the reader decodes,
 * onAddStream declares matching output streams, onVideoPicture resamples each frame to YUV420P at
 * the target size, and onAudioSamples resamples audio to two channels at 44100 Hz before
 * forwarding. Progress bars listen on the reader and should be attached before convert.
 */
package com.obnolin.media;

import com.xuggle.mediatool.IMediaReader;
import com.xuggle.mediatool.IMediaWriter;
import com.xuggle.mediatool.MediaToolAdapter;
import com.xuggle.mediatool.ToolFactory;
import com.xuggle.mediatool.event.AudioSamplesEvent;
import com.xuggle.mediatool.event.IAddStreamEvent;
import com.xuggle.mediatool.event.IAudioSamplesEvent;
import com.xuggle.mediatool.event.IVideoPictureEvent;
import com.xuggle.mediatool.event.VideoPictureEvent;
import com.xuggle.xuggler.IAudioResampler;
import com.xuggle.xuggler.IAudioSamples;
import com.xuggle.xuggler.ICodec;
import com.xuggle.xuggler.IPixelFormat;
import com.xuggle.xuggler.IStreamCoder;
import com.xuggle.xuggler.IVideoPicture;
import com.xuggle.xuggler.IVideoResampler;

import obnolin.Localizer;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class MediaConverter  extends MediaToolAdapter {


	private int targetWidth = 352;
	private int targetHeight = 288;
	
	private IMediaWriter writer;
	private IMediaReader reader;
	private File outputFile;
	private IVideoResampler videoResampler = null;
	private IAudioResampler audioResampler = null;
	ICodec.ID videoCodec = ICodec.ID.CODEC_ID_FLASHSV;
	ICodec.ID audioCodec = ICodec.ID.CODEC_ID_AAC;
	boolean thumbnailWritten = false;
	/**
	 * Static, so the count runs across every converter in the JVM; it is only ever incremented
	 * here.
	 */
	static int frameCount = 0;
	
	
	public MediaConverter(File inputFile, File outFile) {
		
		this.outputFile = outFile;
		// The output is marked for deletion when the JVM exits, so it lasts only for this session.
		this.outputFile.deleteOnExit();
		
		reader = ToolFactory.makeReader(inputFile.getAbsolutePath());
		// Decoded frames then also carry BGR BufferedImages, which the thumbnail step reads from
		// the event.
		reader.setBufferedImageTypeToGenerate(BufferedImage.TYPE_3BYTE_BGR);		
		reader.addListener(this);
	}
		
	public void onAddStream(IAddStreamEvent event) { 
	
		int streamIndex = event.getStreamIndex();
		IStreamCoder streamCoder = event.getSource().getContainer().getStream(streamIndex).getStreamCoder();
	
		// These options and the open call apply to the source stream's coder, not to the writer's.
		streamCoder.setProperty("flags","+cgop+umv");
		streamCoder.setProperty("me_method","+esa");
		streamCoder.setProperty("qcomp",0.6);
		streamCoder.getPropertyAsDouble("qcomp");
		streamCoder.open();
		
		if(streamCoder.getCodecType() == ICodec.Type.CODEC_TYPE_AUDIO) {			
			streamCoder.setCodec(audioCodec);
			// The input stream index is reused as the output index; two channels at 44100 Hz
			// matches what onAudioSamples produces.
			writer.addAudioStream(streamIndex, streamIndex, 2, 44100);
		}
		
		else if(streamCoder.getCodecType() == ICodec.Type.CODEC_TYPE_VIDEO) {
			
			streamCoder.setWidth(targetWidth);
			streamCoder.setHeight(targetHeight);			
			writer.addVideoStream(streamIndex, streamIndex, targetWidth, targetHeight);
		}		
		
		// Forwarding the event lets the writer, a listener of this adapter, see the stream too.
		super.onAddStream(event);
	}

	public void onVideoPicture(IVideoPictureEvent event) { 

		frameCount ++;
		
		// The thumbnail comes from the first frame that has an image once the shared counter
		// passes five, e.g. the sixth frame on a first run.
		if(!thumbnailWritten && frameCount > 5) {
			
			if(event.getImage() != null) {
				
				writeThumbnail(event.getImage());
				thumbnailWritten = true;
			}
		}
		
		IVideoPicture picture = event.getPicture();
		
		// Built once from the first frame's size and pixel format, so later frames are expected to
		// share them.
		if(this.videoResampler == null) {
			
			this.videoResampler = IVideoResampler.make(
				targetWidth, targetHeight, IPixelFormat.Type.YUV420P,
				picture.getWidth(), picture.getHeight(), picture.getPixelType());
		}
		
		IVideoPicture outputPicture = IVideoPicture.make(IPixelFormat.Type.YUV420P, targetWidth, targetHeight);
		videoResampler.resample(outputPicture,picture);		
		// Only the resampled copy is forwarded, and it is freed as soon as the listeners return.
		super.onVideoPicture(new VideoPictureEvent(event.getSource(),outputPicture,event.getStreamIndex()));
		outputPicture.delete();
	}
	
	public void onAudioSamples(IAudioSamplesEvent event) {
		
		IAudioSamples samples = event.getAudioSamples();
		
		if(audioResampler == null) {
			
			// Built once from the first batch's channel count and sample rate, converting to two
			// channels at 44100 Hz.
			audioResampler = IAudioResampler.make(2, samples.getChannels(), 44100, samples.getSampleRate());
		}
		
		// Empty batches are dropped instead of being forwarded.
		if(event.getAudioSamples().getNumSamples() > 0) {

			IAudioSamples out = IAudioSamples.make(samples.getNumSamples(), samples.getChannels());
			audioResampler.resample(out,samples,samples.getNumSamples());
			super.onAudioSamples(new AudioSamplesEvent(event.getSource(),out,event.getStreamIndex()));
			out.delete();
		}
	}
	
	public void convert() {
		
		// The writer copies its setup from the reader, and adding it as a listener routes the
		// resampled frames and samples to it; onAddStream needs writer set, so this must come
		// before reading.
		writer = ToolFactory.makeWriter(outputFile.getAbsolutePath(),reader);
		addListener(writer);
		// read packets until the end of the input or an error
		while (reader.readPacket() == null);
	}

	public void attachProgressBar(VideoProgressBar bar) {
		
		// A null bar or reader is ignored; the bar receives reader events only once it is added.
		if(bar != null && reader != null)
			reader.addListener(bar);
	}

	public void detachProgressBar(VideoProgressBar bar) {
		
		if(bar != null && reader != null)
			reader.removeListener(bar);
	}

	private void writeThumbnail(BufferedImage image) {
	
		// The thumbnail is 4 pixels smaller than the target on each axis, 348 by 284 with the
		// defaults.
		BufferedImage targetImage = new BufferedImage(this.targetWidth - 4, this.targetHeight - 4, image.getType());
		Graphics2D g2d = targetImage.createGraphics();

		g2d.drawImage(image, 0, 0, this.targetWidth - 4, this.targetHeight - 4, null);

		g2d.setFont(new Font("Arial", Font.BOLD, 20));
		
		int xCoord = 10;
		int yCoord = 30;
		
		FontMetrics metrics = g2d.getFontMetrics();

		Rectangle2D rect = metrics.getStringBounds("Video", g2d);
		g2d.setColor(ColorPalette.backgroundColor);
		// A background box the size of the label's bounds is filled first; subtracting the ascent
		// lifts it from the baseline at y=30 to the top of the text.
		g2d.fillRect(xCoord, yCoord - metrics.getAscent(), (int) rect.getWidth(), (int) rect.getHeight());
		
		g2d.setColor(ColorPalette.textColor);
		g2d.drawString("Video", xCoord, yCoord);
		g2d.dispose();

		try {
			Localizer.debugLog("outputFile.getPath(): " + outputFile.getPath());
			// Everything from the first .mp4 onward is replaced, e.g. /tmp/clip.mp4 becomes
			// /tmp/clip.jpg; with no .mp4 in the path, indexOf gives -1 and substring throws
			// StringIndexOutOfBoundsException.
			String imageFile = outputFile.getPath().substring(0, outputFile.getPath().indexOf(".mp4")) + ".jpg";
			Localizer.debugLog("dumpImageToFile2: " + imageFile);
			ImageIO.write(targetImage, "jpg", new File(imageFile));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
