/*
 * Stands in for Xuggler's com.xuggle.xuggler.IVideoResampler (Xuggler is not served by Maven Central): scales a
 * picture to another size (bilinear, with Java2D).
 */
package com.xuggle.xuggler;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class IVideoResampler
{
	private final int outputWidth;
	private final int outputHeight;
	private final IPixelFormat.Type outputPixelType;

	private IVideoResampler(int outputWidth, int outputHeight, IPixelFormat.Type outputPixelType) {
		this.outputWidth = outputWidth;
		this.outputHeight = outputHeight;
		this.outputPixelType = outputPixelType;
	}

	public static IVideoResampler make(int outputWidth, int outputHeight, IPixelFormat.Type outputFmt,
			int inputWidth, int inputHeight, IPixelFormat.Type inputFmt) {
		if (outputWidth <= 0 || outputHeight <= 0 || inputWidth <= 0 || inputHeight <= 0)
			return null;
		return new IVideoResampler(outputWidth, outputHeight, outputFmt);
	}

	/** Draws inFrame scaled into outFrame; returns a negative number when the pictures don't fit this resampler. */
	public int resample(IVideoPicture outFrame, IVideoPicture inFrame) {
		// This only scales. The pixel type is compared but never converted, whereas Xuggler's
		// resampler also converts between pixel formats.
		if (outFrame.getWidth() != outputWidth || outFrame.getHeight() != outputHeight
				|| outFrame.getPixelType() != outputPixelType || outFrame.getImage() == null || inFrame.getImage() == null)
			return -1;
		Graphics2D g = outFrame.getImage().createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(inFrame.getImage(), 0, 0, outputWidth, outputHeight, null);
		g.dispose();
		outFrame.setPts(inFrame.getPts());
		return 0;
	}
}
