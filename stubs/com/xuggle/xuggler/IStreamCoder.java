/*
 * Stands in for Xuggler's com.xuggle.xuggler.IStreamCoder (Xuggler is not served by Maven Central): the codec side of
 * a stream probed by IContainer (media type, codec, picture size, coder options). open() tells whether FFmpeg's
 * libavcodec (org.bytedeco:ffmpeg) has a decoder for the stream.
 */
package com.xuggle.xuggler;

import static org.bytedeco.ffmpeg.global.avcodec.avcodec_find_decoder;

import java.util.HashMap;
import java.util.Map;

public class IStreamCoder
{
	private final int mediaType;
	private final int codecId;
	private ICodec.ID codec = null;
	private int width;
	private int height;
	private final Map<String, String> properties = new HashMap<String, String>();

	IStreamCoder(int mediaType, int codecId, int width, int height) {
		this.mediaType = mediaType;
		this.codecId = codecId;
		this.width = width;
		this.height = height;
	}

	public ICodec.Type getCodecType() {
		return ICodec.Type.of(mediaType);
	}

	/** Returns 0 when a decoder for the stream's codec is at hand, else a negative number. */
	public int open() {
		return avcodec_find_decoder(codec != null ? codec.getFFmpegId() : codecId) != null ? 0 : -1;
	}

	public void setCodec(ICodec.ID codec) {
		this.codec = codec;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * Any name is stored and 0 returned, while Xuggler returns a negative number for an option the
	 * coder lacks.
	 */
	public int setProperty(String name, String value) {
		properties.put(name, value);
		return 0;
	}

	public int setProperty(String name, double value) {
		return setProperty(name, Double.toString(value));
	}

	/** The value set for the option, 0 when none was set. */
	public double getPropertyAsDouble(String name) {
		String value = properties.get(name);
		try {
			return value == null ? 0 : Double.parseDouble(value);
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}
}
