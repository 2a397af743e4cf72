/*
 * Stands in for Xuggler's com.xuggle.mediatool.MediaReader (Xuggler is not served by Maven Central): decodes a media
 * file with JavaCV's FFmpegFrameGrabber (org.bytedeco:javacv over FFmpeg) and tells its listeners: onOpen, onAddStream
 * for the video and the audio stream it decodes, onVideoPicture / onAudioSamples (16-bit interleaved) for each decoded
 * frame, onClose at the end of the file.
 */
package com.xuggle.mediatool;

import com.xuggle.mediatool.event.AudioSamplesEvent;
import com.xuggle.mediatool.event.IAddStreamEvent;
import com.xuggle.mediatool.event.ICloseEvent;
import com.xuggle.mediatool.event.IOpenEvent;
import com.xuggle.mediatool.event.VideoPictureEvent;
import com.xuggle.xuggler.IAudioSamples;
import com.xuggle.xuggler.IContainer;
import com.xuggle.xuggler.IError;
import com.xuggle.xuggler.IPixelFormat;
import com.xuggle.xuggler.IVideoPicture;
import com.xuggle.xuggler.video.ConverterFactory;
import com.xuggle.xuggler.video.IConverter;

import org.bytedeco.ffmpeg.global.avutil;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.Frame;
import org.bytedeco.javacv.FrameGrabber;
import org.bytedeco.javacv.Java2DFrameConverter;

import java.awt.image.BufferedImage;
import java.nio.ShortBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class MediaReader implements IMediaReader
{
	private final String url;
	private final List<IMediaListener> listeners = new CopyOnWriteArrayList<IMediaListener>();
	private final Java2DFrameConverter frameConverter = new Java2DFrameConverter();
	private int bufferedImageType = -1;
	private FFmpegFrameGrabber grabber = null;
	private IContainer container = null;
	private IConverter pictureConverter = null;
	private boolean closed = false;

	MediaReader(String url) {
		this.url = url;
	}

	public void setBufferedImageTypeToGenerate(int bufferedImageType) {
		this.bufferedImageType = bufferedImageType;
	}

	public boolean addListener(IMediaListener listener) {
		return !listeners.contains(listener) && listeners.add(listener);
	}

	public boolean removeListener(IMediaListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * Unlike Xuggler's MediaReader, the container returned here is opened separately just for
	 * callers to query; packets are decoded by the FFmpegFrameGrabber, so reading never goes
	 * through this container.
	 */
	public IContainer getContainer() {
		if (container == null) {
			IContainer probed = IContainer.make();
			if (probed.open(url, IContainer.Type.READ, null) < 0)
				throw new RuntimeException("could not open: " + url);
			container = probed;
		}
		return container;
	}

	/** Frames per second of the video stream (0 before the file is open or when unknown). */
	double getFrameRate() {
		return grabber == null ? 0 : grabber.getFrameRate();
	}

	/**
	 * Unlike Xuggler's MediaReader, this stub never fires onReadPacket, onOpenCoder or
	 * onCloseCoder, so listeners hear only open, add-stream, picture, samples and close events.
	 */
	public IError readPacket() {
		if (closed)
			return new IError("closed: " + url);
		try {
			if (grabber == null)
				open();
			Frame frame = grabber.grabFrame(true, true, true, false);
			if (frame == null) {
				close();
				return new IError("end of file: " + url);
			}
			if (frame.image != null)
				firePicture(frame);
			else if (frame.samples != null)
				fireSamples(frame);
			return null;
		}
		catch (FrameGrabber.Exception e) {
			close();
			throw new RuntimeException("could not read " + url + ": " + e.getMessage(), e);
		}
	}

	private void open() throws FrameGrabber.Exception {
		FFmpegFrameGrabber opened = new FFmpegFrameGrabber(url);
		opened.setSampleFormat(avutil.AV_SAMPLE_FMT_S16);
		try {
			opened.start();
		}
		catch (FrameGrabber.Exception e) {
			opened.release();
			closed = true;
			throw e;
		}
		grabber = opened;
		for (IMediaListener listener : listeners)
			listener.onOpen(new IOpenEvent() {
				public IMediaCoder getSource() {
					return MediaReader.this;
				}
			});
		int video = opened.hasVideo() ? opened.getVideoStream() : -1;
		int audio = opened.hasAudio() ? opened.getAudioStream() : -1;
		int first = Math.min(video, audio) >= 0 ? Math.min(video, audio) : Math.max(video, audio);
		int second = first == video ? audio : video;
		fireAddStream(first);
		fireAddStream(second);
	}

	private void fireAddStream(final int streamIndex) {
		if (streamIndex < 0)
			return;
		for (IMediaListener listener : listeners)
			listener.onAddStream(new IAddStreamEvent() {
				public IMediaCoder getSource() {
					return MediaReader.this;
				}

				public Integer getStreamIndex() {
					return streamIndex;
				}
			});
	}

	private void firePicture(Frame frame) {
		BufferedImage decoded = frameConverter.convert(frame);
		if (pictureConverter == null)
			pictureConverter = ConverterFactory.createConverter(decoded, IPixelFormat.Type.BGR24);
		// Pictures are always handed on as BGR24, whereas Xuggler's reader hands on the decoder's
		// own pixel format.
		IVideoPicture picture = pictureConverter.toPicture(decoded, frame.timestamp);
		BufferedImage image = bufferedImageType < 0 ? null
			: ConverterFactory.convertToType(pictureConverter.toImage(picture), bufferedImageType);
		VideoPictureEvent event = new VideoPictureEvent(this, picture, image, frame.streamIndex);
		for (IMediaListener listener : listeners)
			listener.onVideoPicture(event);
	}

	private void fireSamples(Frame frame) {
		ShortBuffer buffer = (ShortBuffer) frame.samples[0];
		int channels = frame.audioChannels;
		int count = buffer.remaining() / channels;
		IAudioSamples samples = IAudioSamples.make(count, channels);
		buffer.duplicate().get(samples.getData(), 0, count * channels);
		samples.setComplete(count, frame.sampleRate, channels);
		AudioSamplesEvent event = new AudioSamplesEvent(this, samples, frame.streamIndex);
		for (IMediaListener listener : listeners)
			listener.onAudioSamples(event);
	}

	private void close() {
		if (closed)
			return;
		closed = true;
		try {
			if (grabber != null)
				grabber.release();
		}
		catch (FrameGrabber.Exception e) {
			e.printStackTrace();
		}
		for (IMediaListener listener : listeners)
			listener.onClose(new ICloseEvent() {
				public IMediaCoder getSource() {
					return MediaReader.this;
				}
			});
	}
}
