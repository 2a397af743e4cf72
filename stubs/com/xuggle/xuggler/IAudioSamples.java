/*
 * Stands in for Xuggler's com.xuggle.xuggler.IAudioSamples (Xuggler is not served by Maven Central): a buffer of
 * interleaved signed 16-bit audio samples. getData()/setComplete() are the plumbing the stand-in's reader, resampler
 * and writer share.
 */
package com.xuggle.xuggler;

public class IAudioSamples
{
	short[] data;
	private long numSamples = 0;
	private int channels;
	private int sampleRate = 0;

	private IAudioSamples(long maxSamples, int channels) {
		this.data = new short[(int) (maxSamples * channels)];
		this.channels = channels;
	}

	public static IAudioSamples make(long numSamples, long channels) {
		return new IAudioSamples(numSamples, (int) channels);
	}

	public int getChannels() {
		return channels;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	/** Number of samples per channel held. */
	public long getNumSamples() {
		return numSamples;
	}

	/** The interleaved samples; the first getNumSamples() * getChannels() are valid. */
	public short[] getData() {
		// Xuggler's getData() returns an IBuffer; this stub hands out its own short array.
		return data;
	}

	/** Marks the buffer as holding numSamples samples per channel at the given rate and channel count. */
	public void setComplete(long numSamples, int sampleRate, int channels) {
		this.numSamples = numSamples;
		this.sampleRate = sampleRate;
		this.channels = channels;
	}

	/** Frees the samples. */
	public void delete() {
		data = null;
		numSamples = 0;
	}
}
