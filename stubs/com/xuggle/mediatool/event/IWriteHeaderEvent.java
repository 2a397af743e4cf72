/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IWriteHeaderEvent (Xuggler is not served by Maven Central): the
 * event that a file header was written, as IMediaListener names it.
 */
package com.xuggle.mediatool.event;

public interface IWriteHeaderEvent extends IEvent
{
}
