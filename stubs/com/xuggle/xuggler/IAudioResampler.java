/*
 * Stands in for Xuggler's com.xuggle.xuggler.IAudioResampler (Xuggler is not served by Maven Central): converts
 * interleaved 16-bit audio to another channel count (duplicating or mixing channels) and sample rate (linear
 * interpolation, carried on from one buffer to the next).
 */
package com.xuggle.xuggler;

public class IAudioResampler
{
	private final int outputChannels;
	private final int inputChannels;
	private final int outputRate;
	private final int inputRate;
	private double position = 0;     // where the next output sample lies, in input samples of the current buffer
	private final double[] previous; // the last input sample of the previous buffer (position -1), per output channel

	private IAudioResampler(int outputChannels, int inputChannels, int outputRate, int inputRate) {
		this.outputChannels = outputChannels;
		this.inputChannels = inputChannels;
		this.outputRate = outputRate;
		this.inputRate = inputRate;
		this.previous = new double[outputChannels];
	}

	public static IAudioResampler make(int outputChannels, int inputChannels, int outputRate, int inputRate) {
		if (outputChannels <= 0 || inputChannels <= 0 || outputRate <= 0 || inputRate <= 0)
			return null;
		return new IAudioResampler(outputChannels, inputChannels, outputRate, inputRate);
	}

	/** Resamples numSamples samples of inSamples into outSamples (grown if too small); returns the samples written. */
	public int resample(IAudioSamples outSamples, IAudioSamples inSamples, long numSamples) {
		int n = (int) Math.min(numSamples, inSamples.getNumSamples());
		double step = inputRate / (double) outputRate;
		int count = n <= 0 ? 0 : (int) Math.max(0, Math.floor((n - 1 - position) / step) + 1);
		if (outSamples.data == null || outSamples.data.length < count * outputChannels)
			outSamples.data = new short[count * outputChannels];
		for (int k = 0; k < count; k++) {
			double t = position + k * step;
			int i = (int) Math.floor(t);
			double fraction = t - i;
			for (int c = 0; c < outputChannels; c++) {
				double a = i < 0 ? previous[c] : channelValue(inSamples.data, i, c);
				double b = fraction == 0 ? a : channelValue(inSamples.data, i + 1, c);
				long value = Math.round(a + (b - a) * fraction);
				outSamples.data[k * outputChannels + c] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
			}
		}
		if (n > 0) {
			for (int c = 0; c < outputChannels; c++)
				previous[c] = channelValue(inSamples.data, n - 1, c);
			position = position + count * step - n;
		}
		outSamples.setComplete(count, outputRate, outputChannels);
		return count;
	}

	// the value of output channel c at input sample i: the same channel, the one channel of a mono input, or the mix
	// of all input channels when the output is mono
	private double channelValue(short[] in, int i, int c) {
		if (outputChannels == 1 && inputChannels > 1) {
			double sum = 0;
			for (int j = 0; j < inputChannels; j++)
				sum += in[i * inputChannels + j];
			return sum / inputChannels;
		}
		return in[i * inputChannels + Math.min(c, inputChannels - 1)];
	}
}
