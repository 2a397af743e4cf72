/*
 * Stands in for Xuggler's com.xuggle.mediatool.MediaToolAdapter (Xuggler is not served by Maven Central): a listener
 * that hands every event on to the listeners added to it; subclasses change events on their way through.
 */
package com.xuggle.mediatool;

import com.xuggle.mediatool.event.IAddStreamEvent;
import com.xuggle.mediatool.event.IAudioSamplesEvent;
import com.xuggle.mediatool.event.ICloseCoderEvent;
import com.xuggle.mediatool.event.ICloseEvent;
import com.xuggle.mediatool.event.IFlushEvent;
import com.xuggle.mediatool.event.IOpenCoderEvent;
import com.xuggle.mediatool.event.IOpenEvent;
import com.xuggle.mediatool.event.IReadPacketEvent;
import com.xuggle.mediatool.event.IVideoPictureEvent;
import com.xuggle.mediatool.event.IWriteHeaderEvent;
import com.xuggle.mediatool.event.IWritePacketEvent;
import com.xuggle.mediatool.event.IWriteTrailerEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaToolAdapter implements IMediaListener, IMediaGenerator
{
	private final List<IMediaListener> listeners = new CopyOnWriteArrayList<IMediaListener>();

	public boolean addListener(IMediaListener listener) {
		return !listeners.contains(listener) && listeners.add(listener);
	}

	public boolean removeListener(IMediaListener listener) {
		return listeners.remove(listener);
	}

	public void onVideoPicture(IVideoPictureEvent event) {
		for (IMediaListener listener : listeners)
			listener.onVideoPicture(event);
	}

	public void onAudioSamples(IAudioSamplesEvent event) {
		for (IMediaListener listener : listeners)
			listener.onAudioSamples(event);
	}

	public void onOpen(IOpenEvent event) {
		for (IMediaListener listener : listeners)
			listener.onOpen(event);
	}

	public void onClose(ICloseEvent event) {
		for (IMediaListener listener : listeners)
			listener.onClose(event);
	}

	public void onAddStream(IAddStreamEvent event) {
		for (IMediaListener listener : listeners)
			listener.onAddStream(event);
	}

	public void onOpenCoder(IOpenCoderEvent event) {
		for (IMediaListener listener : listeners)
			listener.onOpenCoder(event);
	}

	public void onCloseCoder(ICloseCoderEvent event) {
		for (IMediaListener listener : listeners)
			listener.onCloseCoder(event);
	}

	public void onReadPacket(IReadPacketEvent event) {
		for (IMediaListener listener : listeners)
			listener.onReadPacket(event);
	}

	public void onWritePacket(IWritePacketEvent event) {
		for (IMediaListener listener : listeners)
			listener.onWritePacket(event);
	}

	public void onWriteHeader(IWriteHeaderEvent event) {
		for (IMediaListener listener : listeners)
			listener.onWriteHeader(event);
	}

	public void onFlush(IFlushEvent event) {
		for (IMediaListener listener : listeners)
			listener.onFlush(event);
	}

	public void onWriteTrailer(IWriteTrailerEvent event) {
		for (IMediaListener listener : listeners)
			listener.onWriteTrailer(event);
	}
}
