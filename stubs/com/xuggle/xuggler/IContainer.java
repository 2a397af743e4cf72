/*
 * Stands in for Xuggler's com.xuggle.xuggler.IContainer (Xuggler is not served by Maven Central): opens a media file
 * with FFmpeg's libavformat (org.bytedeco:ffmpeg), probes its streams and reads their codec, size and the duration.
 * What it reads is kept, so the file itself is closed again at once.
 */
package com.xuggle.xuggler;

import static org.bytedeco.ffmpeg.global.avformat.avformat_close_input;
import static org.bytedeco.ffmpeg.global.avformat.avformat_find_stream_info;
import static org.bytedeco.ffmpeg.global.avformat.avformat_open_input;

import org.bytedeco.ffmpeg.avcodec.AVCodecParameters;
import org.bytedeco.ffmpeg.avformat.AVFormatContext;
import org.bytedeco.ffmpeg.avformat.AVInputFormat;
import org.bytedeco.ffmpeg.avutil.AVDictionary;
import org.bytedeco.javacpp.PointerPointer;

public class IContainer
{
	public enum Type
	{
		READ
	}

	private IStream[] streams = new IStream[0];
	private long duration = 0;

	public static IContainer make() {
		return new IContainer();
	}

	/** Opens url for reading; returns a negative FFmpeg error code when it is no media file FFmpeg can read. */
	public int open(String url, Type type, IContainerFormat format) {
		AVFormatContext context = new AVFormatContext(null);
		int result = avformat_open_input(context, url, (AVInputFormat) null, (AVDictionary) null);
		if (result < 0)
			return result;
		try {
			result = avformat_find_stream_info(context, (PointerPointer) null);
			if (result < 0)
				return result;
			duration = context.duration();
			streams = new IStream[context.nb_streams()];
			for (int i = 0; i < streams.length; i++) {
				AVCodecParameters parameters = context.streams(i).codecpar();
				streams[i] = new IStream(new IStreamCoder(parameters.codec_type(), parameters.codec_id(),
					parameters.width(), parameters.height()));
			}
			return 0;
		}
		finally {
			avformat_close_input(context);
		}
	}

	public int getNumStreams() {
		return streams.length;
	}

	public IStream getStream(long index) {
		return streams[(int) index];
	}

	/** Duration in microseconds (FFmpeg's AV_NOPTS_VALUE when unknown). */
	public long getDuration() {
		return duration;
	}
}
