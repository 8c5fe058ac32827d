/*
 * Public holder for the player name, the video and audio decoder names, and the metadata.
 */
package com.wd.topon.player;

public class MediaInfo {
    public String mMediaPlayerName;

    public String mVideoDecoder;
    public String mVideoDecoderImpl;

    public String mAudioDecoder;
    public String mAudioDecoderImpl;

    public IjkMediaMeta mMeta;
}
