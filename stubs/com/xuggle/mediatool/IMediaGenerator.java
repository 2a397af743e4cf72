/*
 * Stands in for Xuggler's com.xuggle.mediatool.IMediaGenerator (Xuggler is not served by Maven Central): a source of
 * media events.
 */
package com.xuggle.mediatool;

public interface IMediaGenerator
{
	boolean addListener(IMediaListener listener);

	boolean removeListener(IMediaListener listener);
}
