/*
 * Stands in for Xuggler's com.xuggle.xuggler.IError (Xuggler is not served by Maven Central): what
 * IMediaReader.readPacket() returns once the input ends or fails.
 */
package com.xuggle.xuggler;

public class IError
{
	private final String description;

	public IError(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public String toString() {
		return description;
	}
}
