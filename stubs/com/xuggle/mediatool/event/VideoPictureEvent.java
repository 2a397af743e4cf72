/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.VideoPictureEvent (Xuggler is not served by Maven Central).
 */
package com.xuggle.mediatool.event;

import com.xuggle.mediatool.IMediaGenerator;
import com.xuggle.xuggler.IVideoPicture;

import java.awt.image.BufferedImage;

public class VideoPictureEvent implements IVideoPictureEvent
{
	private final IMediaGenerator source;
	private final IVideoPicture picture;
	private final BufferedImage image;
	private final Integer streamIndex;

	public VideoPictureEvent(IMediaGenerator source, IVideoPicture picture, Integer streamIndex) {
		this(source, picture, null, streamIndex);
	}

	public VideoPictureEvent(IMediaGenerator source, IVideoPicture picture, BufferedImage image, Integer streamIndex) {
		this.source = source;
		this.picture = picture;
		this.image = image;
		this.streamIndex = streamIndex;
	}

	public IMediaGenerator getSource() {
		return source;
	}

	public IVideoPicture getPicture() {
		return picture;
	}

	public BufferedImage getImage() {
		return image;
	}

	public Integer getStreamIndex() {
		return streamIndex;
	}
}
