/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IReadPacketEvent (Xuggler is not served by Maven Central): the
 * event that a packet was read, as IMediaListener names it.
 */
package com.xuggle.mediatool.event;

public interface IReadPacketEvent extends IEvent
{
}
