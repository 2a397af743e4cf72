/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IOpenEvent (Xuggler is not served by Maven Central): a media
 * coder opened its container.
 */
package com.xuggle.mediatool.event;

import com.xuggle.mediatool.IMediaCoder;

public interface IOpenEvent extends IEvent
{
	IMediaCoder getSource();
}
