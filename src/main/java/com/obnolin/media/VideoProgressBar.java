/*
 * A Swing progress bar that listens to a Xuggler media tool and tracks playback. Opening resets
 * the scale to 0..1000 and reads the container duration, and each decoded video picture moves the
 * value by its timestamp. Closing fills the bar, and every other media event is ignored.
 */
package com.obnolin.media;

import com.xuggle.mediatool.IMediaListener;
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

import javax.swing.JProgressBar;

public class VideoProgressBar extends JProgressBar implements IMediaListener {
	private long duration;
	private long position;

	private void updateProgress() {
		int val = 0;
		// Dividing as a double avoids long division, which would yield 0 until the very end. For
		// example, position 30 of duration 120 with maximum 1000 gives 250. A zero duration leaves
		// the bar at 0.
		if (duration != 0)
			val = (int) (getMaximum() * (position / (double) duration));
		setValue(val);
		repaint();
	}

	public void onVideoPicture(IVideoPictureEvent event) {
		position = event.getPicture().getPts();
		updateProgress();
	}

	public void onAudioSamples(IAudioSamplesEvent event) {
	}

	public void onOpen(IOpenEvent event) {
		duration = event.getSource().getContainer().getDuration();
		position = 0;
		// The scale is fixed at 1000 steps, so progress moves in tenths of a percent.
		this.setMaximum(1000);
		this.setMinimum(0);
		updateProgress();
	}

	public void onClose(ICloseEvent event) {
		setValue(getMaximum());
	}

	public void onAddStream(IAddStreamEvent event) {
	}

	public void onOpenCoder(IOpenCoderEvent event) {
	}

	public void onCloseCoder(ICloseCoderEvent event) {
	}

	public void onReadPacket(IReadPacketEvent event) {
	}

	public void onWritePacket(IWritePacketEvent event) {
	}

	public void onWriteHeader(IWriteHeaderEvent event) {
	}

	public void onFlush(IFlushEvent event) {
	}

	public void onWriteTrailer(IWriteTrailerEvent event) {
	}
}
