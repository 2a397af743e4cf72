/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IAddStreamEvent (Xuggler is not served by Maven Central): a media
 * coder found a stream in its container.
 */
package com.xuggle.mediatool.event;

import com.xuggle.mediatool.IMediaCoder;

public interface IAddStreamEvent extends IEvent
{
	IMediaCoder getSource();

	Integer getStreamIndex();
}
