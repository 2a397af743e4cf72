/*
 * Stands in for Xuggler's com.xuggle.xuggler.IContainerFormat (Xuggler is not served by Maven Central). The program
 * only passes null (let the format be probed from the file), so the stand-in carries nothing.
 */
package com.xuggle.xuggler;

public final class IContainerFormat
{
	private IContainerFormat() {
	}
}
