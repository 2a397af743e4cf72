/*
 * Stands in for Xuggler's com.xuggle.mediatool.IMediaWriter (Xuggler is not served by Maven Central): encodes
 * pictures and audio into a media file. As a listener it writes the pictures and samples it is handed and closes the
 * file when its source closes.
 */
package com.xuggle.mediatool;

import com.xuggle.xuggler.ICodec;
import com.xuggle.xuggler.IVideoPicture;

public interface IMediaWriter extends IMediaListener
{
	/** Adds a video stream fed from input stream inputIndex, in the codec the file type is played with (H.264 in MP4). */
	int addVideoStream(int inputIndex, int streamId, int width, int height);

	int addVideoStream(int inputIndex, int streamId, ICodec.ID codecId, int width, int height);

	int addAudioStream(int inputIndex, int streamId, int channelCount, int sampleRate);

	void encodeVideo(int streamIndex, IVideoPicture picture);

	void flush();

	void close();
}
