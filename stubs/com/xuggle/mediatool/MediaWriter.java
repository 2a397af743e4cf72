/*
 * Stands in for Xuggler's com.xuggle.mediatool.MediaWriter (Xuggler is not served by Maven Central): encodes pictures
 * and 16-bit audio into a media file with JavaCV's FFmpegFrameRecorder (org.bytedeco:javacv over FFmpeg). The file is
 * started at the first picture or samples, once the streams are known, and finished by close() or when the reader it
 * listens to closes. A video stream added without a codec is written as H.264 (what JavaFX plays in MP4), audio in
 * the file type's own codec (AAC in MP4). Time stamps are kept on a grid of the reader's frame rate (30 fps without a
 * reader); a picture that comes too early takes the next free frame time.
 */
package com.xuggle.mediatool;

import com.xuggle.mediatool.event.IAddStreamEvent;
import com.xuggle.mediatool.event.IAudioSamplesEvent;
import com.xuggle.mediatool.event.ICloseCoderEvent;
import com.xuggle.mediatool.event.ICloseEvent;
import com.xuggle.mediatool.event.IFlushEvent;
import com.xuggle.mediatool.event.IOpenCoderEvent;
import com.xuggle.mediatool.event.IOpenEvent;
import com.xuggle.mediatool.event.IReadPacketEvent;
import com.xuggle.mediatool.event.IVideoPictureEvent;
import com.xuggle.mediatool.event.IWriteHeaderEvent;
import com.xuggle.mediatool.event.IWritePacketEvent;
import com.xuggle.mediatool.event.IWriteTrailerEvent;
import com.xuggle.xuggler.IAudioSamples;
import com.xuggle.xuggler.ICodec;
import com.xuggle.xuggler.IVideoPicture;

import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.FrameRecorder;
import org.bytedeco.javacv.Java2DFrameConverter;

import java.nio.ShortBuffer;

class MediaWriter implements IMediaWriter
{
	private static final double DEFAULT_FRAME_RATE = 30;

	private final String url;
	private final MediaReader reader;
	private final Java2DFrameConverter frameConverter = new Java2DFrameConverter();
	private int streamCount = 0;
	private int videoInput = -1, audioInput = -1;
	private int width, height;
	private ICodec.ID videoCodec = ICodec.ID.CODEC_ID_H264;
	private int channels = 0, sampleRate = 0;
	private FFmpegFrameRecorder recorder = null;
	private boolean closed = false;

	MediaWriter(String url, MediaReader reader) {
		this.url = url;
		this.reader = reader;
	}

	public int addVideoStream(int inputIndex, int streamId, int width, int height) {
		return addVideoStream(inputIndex, streamId, ICodec.ID.CODEC_ID_H264, width, height);
	}

	/**
	 * Only one video and one audio stream can be added, and none once writing has begun, while
	 * Xuggler's writer takes more streams. The streamId argument is never read.
	 */
	public int addVideoStream(int inputIndex, int streamId, ICodec.ID codecId, int width, int height) {
		if (recorder != null || videoInput >= 0)
			throw new IllegalStateException("cannot add another video stream to " + url);
		videoInput = inputIndex;
		videoCodec = codecId;
		this.width = width;
		this.height = height;
		return streamCount++;
	}

	public int addAudioStream(int inputIndex, int streamId, int channelCount, int sampleRate) {
		if (recorder != null || audioInput >= 0)
			throw new IllegalStateException("cannot add another audio stream to " + url);
		audioInput = inputIndex;
		this.channels = channelCount;
		this.sampleRate = sampleRate;
		return streamCount++;
	}

	public void encodeVideo(int streamIndex, IVideoPicture picture) {
		if (streamIndex != videoInput)
			throw new IllegalArgumentException("no video stream " + streamIndex + " in " + url);
		try {
			start();
			if (picture.getPts() > recorder.getTimestamp())
				recorder.setTimestamp(picture.getPts());
			recorder.record(frameConverter.convert(picture.getImage()));
		}
		catch (FrameRecorder.Exception e) {
			throw new RuntimeException("could not write video to " + url + ": " + e.getMessage(), e);
		}
	}

	private void encodeAudio(int streamIndex, IAudioSamples samples) {
		if (streamIndex != audioInput)
			throw new IllegalArgumentException("no audio stream " + streamIndex + " in " + url);
		try {
			start();
			recorder.recordSamples(samples.getSampleRate(), samples.getChannels(),
				ShortBuffer.wrap(samples.getData(), 0, (int) samples.getNumSamples() * samples.getChannels()));
		}
		catch (FrameRecorder.Exception e) {
			throw new RuntimeException("could not write audio to " + url + ": " + e.getMessage(), e);
		}
	}

	private void start() throws FrameRecorder.Exception {
		if (recorder != null)
			return;
		if (closed)
			throw new IllegalStateException("writer closed: " + url);
		FFmpegFrameRecorder started = new FFmpegFrameRecorder(url, videoInput >= 0 ? width : 0,
			videoInput >= 0 ? height : 0, audioInput >= 0 ? channels : 0);
		if (videoInput >= 0) {
			double frameRate = reader != null ? reader.getFrameRate() : 0;
			started.setFrameRate(frameRate > 0 && frameRate <= 120 ? frameRate : DEFAULT_FRAME_RATE);
			started.setVideoCodec(videoCodec.getFFmpegId());
		}
		if (audioInput >= 0)
			started.setSampleRate(sampleRate);
		started.start();
		recorder = started;
	}

	/** Writes out what the encoders still hold. */
	public void flush() {
		try {
			if (recorder != null)
				recorder.flush();
		}
		catch (FrameRecorder.Exception e) {
			throw new RuntimeException("could not flush " + url + ": " + e.getMessage(), e);
		}
	}

	/** Finishes the file (encoders flushed, trailer written). */
	public void close() {
		if (closed)
			return;
		closed = true;
		try {
			if (recorder != null)
				recorder.stop();
		}
		catch (FrameRecorder.Exception e) {
			throw new RuntimeException("could not finish " + url + ": " + e.getMessage(), e);
		}
		finally {
			try {
				if (recorder != null)
					recorder.release();
			}
			catch (FrameRecorder.Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onVideoPicture(IVideoPictureEvent event) {
		encodeVideo(event.getStreamIndex(), event.getPicture());
	}

	public void onAudioSamples(IAudioSamplesEvent event) {
		encodeAudio(event.getStreamIndex(), event.getAudioSamples());
	}

	public void onClose(ICloseEvent event) {
		close();
	}

	public void onOpen(IOpenEvent event) {
	}

	public void onAddStream(IAddStreamEvent event) {
	}

	public void onOpenCoder(IOpenCoderEvent event) {
	}

	public void onCloseCoder(ICloseCoderEvent event) {
	}

	public void onReadPacket(IReadPacketEvent event) {
	}

	public void onWritePacket(IWritePacketEvent event) {
	}

	public void onWriteHeader(IWriteHeaderEvent event) {
	}

	public void onFlush(IFlushEvent event) {
	}

	public void onWriteTrailer(IWriteTrailerEvent event) {
	}
}
