/*
 * Stands in for Xuggler's com.xuggle.mediatool.event.IVideoPictureEvent (Xuggler is not served by Maven Central): a
 * decoded video picture, also as a BufferedImage when the reader was asked for one.
 */
package com.xuggle.mediatool.event;

import com.xuggle.xuggler.IVideoPicture;

import java.awt.image.BufferedImage;

public interface IVideoPictureEvent extends IEvent
{
	IVideoPicture getPicture();

	BufferedImage getImage();

	Integer getStreamIndex();
}
