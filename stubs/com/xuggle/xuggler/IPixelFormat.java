/*
 * Stands in for Xuggler's com.xuggle.xuggler.IPixelFormat (Xuggler is not served by Maven Central). The stand-in's
 * pictures keep their pixels as BGR images; the type names the layout a picture is encoded to (YUV420P) or came in as.
 */
package com.xuggle.xuggler;

public final class IPixelFormat
{
	public enum Type
	{
		YUV420P, BGR24
	}

	private IPixelFormat() {
	}
}
