/*
 * Stands in for Xuggler's com.xuggle.mediatool.IMediaReader (Xuggler is not served by Maven Central): decodes a media
 * file packet by packet and tells its listeners what it finds.
 */
package com.xuggle.mediatool;

import com.xuggle.xuggler.IError;

public interface IMediaReader extends IMediaCoder
{
	/** The BufferedImage type of the images handed with each picture (none until set). */
	void setBufferedImageTypeToGenerate(int bufferedImageType);

	/** Reads and decodes the next packet; null while there is more, an IError at the end of the file. */
	IError readPacket();
}
