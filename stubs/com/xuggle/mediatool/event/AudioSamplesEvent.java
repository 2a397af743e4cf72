/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.AudioSamplesEvent (Xuggler is not served by Maven Central).
 */
package com.xuggle.mediatool.event;

import com.xuggle.mediatool.IMediaGenerator;
import com.xuggle.xuggler.IAudioSamples;

public class AudioSamplesEvent implements IAudioSamplesEvent
{
	private final IMediaGenerator source;
	private final IAudioSamples samples;
	private final Integer streamIndex;

	public AudioSamplesEvent(IMediaGenerator source, IAudioSamples samples, Integer streamIndex) {
		this.source = source;
		this.samples = samples;
		this.streamIndex = streamIndex;
	}

	public IMediaGenerator getSource() {
		return source;
	}

	public IAudioSamples getAudioSamples() {
		return samples;
	}

	public Integer getStreamIndex() {
		return streamIndex;
	}
}
