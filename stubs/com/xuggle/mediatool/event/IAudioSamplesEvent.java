/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IAudioSamplesEvent (Xuggler is not served by Maven Central): a
 * buffer of decoded audio samples.
 */
package com.xuggle.mediatool.event;

import com.xuggle.xuggler.IAudioSamples;

public interface IAudioSamplesEvent extends IEvent
{
	IAudioSamples getAudioSamples();

	Integer getStreamIndex();
}
