/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IEvent (Xuggler is not served by Maven Central): an event a media
 * tool hands its listeners.
 */
package com.xuggle.mediatool.event;

import com.xuggle.mediatool.IMediaGenerator;

public interface IEvent
{
	IMediaGenerator getSource();
}
