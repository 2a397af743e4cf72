/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.ICloseEvent (Xuggler is not served by Maven Central): a media
 * coder closed its container.
 */
package com.xuggle.mediatool.event;

import com.xuggle.mediatool.IMediaCoder;

public interface ICloseEvent extends IEvent
{
	IMediaCoder getSource();
}
