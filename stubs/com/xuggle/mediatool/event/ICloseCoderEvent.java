/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.ICloseCoderEvent (Xuggler is not served by Maven Central): the
 * event that a coder was closed, as IMediaListener names it.
 */
package com.xuggle.mediatool.event;

public interface ICloseCoderEvent extends IEvent
{
}
