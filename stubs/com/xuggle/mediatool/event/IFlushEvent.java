/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IFlushEvent (Xuggler is not served by Maven Central): the event
 * that a writer was flushed, as IMediaListener names it.
 */
package com.xuggle.mediatool.event;

public interface IFlushEvent extends IEvent
{
}
