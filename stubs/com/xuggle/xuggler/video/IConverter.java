/*
 * Stands in for Xuggler's com.xuggle.xuggler.video.IConverter (Xuggler is not served by Maven Central): turns
 * BufferedImages into IVideoPictures and back.
 */
package com.xuggle.xuggler.video;

import com.xuggle.xuggler.IVideoPicture;

import java.awt.image.BufferedImage;

public interface IConverter
{
	/** A picture holding a copy of image, stamped with timestamp (microseconds). */
	IVideoPicture toPicture(BufferedImage image, long timestamp);

	/** A copy of the picture's pixels as a BufferedImage. */
	BufferedImage toImage(IVideoPicture picture);
}
