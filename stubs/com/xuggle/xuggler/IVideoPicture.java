/*
 * Stands in for Xuggler's com.xuggle.xuggler.IVideoPicture (Xuggler is not served by Maven Central): one video
 * picture with its time stamp. Its pixels are kept as a BGR BufferedImage (getImage(), shared by the converter,
 * resampler and writer of this stand-in); the pixel type is the layout FFmpeg encodes it to.
 */
package com.xuggle.xuggler;

import java.awt.image.BufferedImage;

public class IVideoPicture
{
	private final IPixelFormat.Type pixelType;
	private final int width;
	private final int height;
	private BufferedImage image;
	private long pts = 0;

	private IVideoPicture(IPixelFormat.Type pixelType, int width, int height) {
		this.pixelType = pixelType;
		this.width = width;
		this.height = height;
		this.image = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
	}

	public static IVideoPicture make(IPixelFormat.Type pixelType, int width, int height) {
		return new IVideoPicture(pixelType, width, height);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public IPixelFormat.Type getPixelType() {
		return pixelType;
	}

	/** Time stamp in microseconds. */
	public long getPts() {
		return pts;
	}

	public void setPts(long pts) {
		this.pts = pts;
	}

	/** Not kept: the stand-in's writer leaves the key frames to the encoder, which starts with one. */
	public void setKeyFrame(boolean keyFrame) {
	}

	/** Not kept: as in Xuggler, the quality only counts for an encoder run at a fixed quantiser, which the stand-in's writer is not. */
	public void setQuality(int quality) {
	}

	/** The picture's pixels (TYPE_3BYTE_BGR, width x height); null once deleted. */
	public BufferedImage getImage() {
		return image;
	}

	/** Frees the pixels. */
	public void delete() {
		image = null;
	}
}
