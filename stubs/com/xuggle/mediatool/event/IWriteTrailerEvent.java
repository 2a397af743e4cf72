/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IWriteTrailerEvent (Xuggler is not served by Maven Central): the
 * event that a file trailer was written, as IMediaListener names it.
 */
package com.xuggle.mediatool.event;

public interface IWriteTrailerEvent extends IEvent
{
}
