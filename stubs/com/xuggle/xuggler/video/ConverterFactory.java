/*
 * Stands in for Xuggler's com.xuggle.xuggler.video.ConverterFactory (Xuggler is not served by Maven Central):
 * converts BufferedImages to a given image type and makes the converter between TYPE_3BYTE_BGR images and pictures.
 */
package com.xuggle.xuggler.video;

import com.xuggle.xuggler.IPixelFormat;
import com.xuggle.xuggler.IVideoPicture;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class ConverterFactory
{
	/** The image itself when it already has the type, else a copy drawn in that type. */
	public static BufferedImage convertToType(BufferedImage sourceImage, int targetType) {
		if (sourceImage.getType() == targetType)
			return sourceImage;
		BufferedImage image = new BufferedImage(sourceImage.getWidth(), sourceImage.getHeight(), targetType);
		copy(sourceImage, image);
		return image;
	}

	/** As Xuggler's, a converter for TYPE_3BYTE_BGR images only. */
	public static IConverter createConverter(BufferedImage image, IPixelFormat.Type pixelType) {
		if (image.getType() != BufferedImage.TYPE_3BYTE_BGR)
			throw new IllegalArgumentException("unsupported image type " + image.getType() + ", need TYPE_3BYTE_BGR");
		return new BgrConverter(pixelType);
	}

	private static class BgrConverter implements IConverter
	{
		private final IPixelFormat.Type pixelType;

		BgrConverter(IPixelFormat.Type pixelType) {
			this.pixelType = pixelType;
		}

		public IVideoPicture toPicture(BufferedImage image, long timestamp) {
			IVideoPicture picture = IVideoPicture.make(pixelType, image.getWidth(), image.getHeight());
			copy(image, picture.getImage());
			picture.setPts(timestamp);
			return picture;
		}

		public BufferedImage toImage(IVideoPicture picture) {
			BufferedImage image = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
			copy(picture.getImage(), image);
			return image;
		}
	}

	private static void copy(BufferedImage from, BufferedImage to) {
		Graphics2D g = to.createGraphics();
		g.drawImage(from, 0, 0, null);
		g.dispose();
	}
}
