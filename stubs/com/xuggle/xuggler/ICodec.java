/*
 * Stands in for Xuggler's com.xuggle.xuggler.ICodec (Xuggler is not served by Maven Central): the codec ids and media
 * types the program names, each id carrying the FFmpeg codec id (org.bytedeco:ffmpeg) that does the work.
 */
package com.xuggle.xuggler;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.avutil;

public final class ICodec
{
	public enum Type
	{
		CODEC_TYPE_UNKNOWN, CODEC_TYPE_VIDEO, CODEC_TYPE_AUDIO;

		static Type of(int avMediaType) {
			if (avMediaType == avutil.AVMEDIA_TYPE_VIDEO)
				return CODEC_TYPE_VIDEO;
			if (avMediaType == avutil.AVMEDIA_TYPE_AUDIO)
				return CODEC_TYPE_AUDIO;
			return CODEC_TYPE_UNKNOWN;
		}
	}

	public enum ID
	{
		CODEC_ID_NONE(avcodec.AV_CODEC_ID_NONE),
		CODEC_ID_H264(avcodec.AV_CODEC_ID_H264),
		CODEC_ID_MPEG4(avcodec.AV_CODEC_ID_MPEG4),
		CODEC_ID_FLASHSV(avcodec.AV_CODEC_ID_FLASHSV),
		CODEC_ID_AAC(avcodec.AV_CODEC_ID_AAC);

		private final int ffmpegId;

		ID(int ffmpegId) {
			this.ffmpegId = ffmpegId;
		}

		/** The FFmpeg (libavcodec) id of this codec. */
		public int getFFmpegId() {
			return ffmpegId;
		}
	}

	private ICodec() {
	}
}
