/*
 * Stands in for Xuggler's com.xuggle.mediatool.ToolFactory (Xuggler is not served by Maven Central): makes the media
 * reader and writer, which hand the work to FFmpeg through JavaCV (org.bytedeco:javacv, org.bytedeco:ffmpeg).
 */
package com.xuggle.mediatool;

import org.bytedeco.ffmpeg.global.avutil;

public class ToolFactory
{
	static {
		// FFmpeg reports only errors (as Xuggler did), not every file it opens
		avutil.av_log_set_level(avutil.AV_LOG_ERROR);
	}

	public static IMediaReader makeReader(String url) {
		return new MediaReader(url);
	}

	public static IMediaWriter makeWriter(String url) {
		return new MediaWriter(url, null);
	}

	/** A writer whose streams follow the reader's (its frame rate). */
	public static IMediaWriter makeWriter(String url, IMediaReader reader) {
		return new MediaWriter(url, (MediaReader) reader);
	}
}
