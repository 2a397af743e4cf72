/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IWritePacketEvent (Xuggler is not served by Maven Central): the
 * event that a packet was written, as IMediaListener names it.
 */
package com.xuggle.mediatool.event;

public interface IWritePacketEvent extends IEvent
{
}
