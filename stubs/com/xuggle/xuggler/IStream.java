/*
 * Stands in for Xuggler's com.xuggle.xuggler.IStream (Xuggler is not served by Maven Central): one stream of an
 * IContainer and its coder.
 */
package com.xuggle.xuggler;

public class IStream
{
	private final IStreamCoder streamCoder;

	IStream(IStreamCoder streamCoder) {
		this.streamCoder = streamCoder;
	}

	public IStreamCoder getStreamCoder() {
		return streamCoder;
	}
}
