/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IOpenCoderEvent (Xuggler is not served by Maven Central): the
 * event that a coder was opened, as IMediaListener names it.
 */
package com.xuggle.mediatool.event;

public interface IOpenCoderEvent extends IEvent
{
}
