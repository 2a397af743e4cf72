/*
 * Stands in for Xuggler's com.xuggle.mediatool.IMediaCoder (Xuggler is not served by Maven Central): a media tool
 * working on one container.
 */
package com.xuggle.mediatool;

import com.xuggle.xuggler.IContainer;

public interface IMediaCoder extends IMediaGenerator
{
	IContainer getContainer();
}
