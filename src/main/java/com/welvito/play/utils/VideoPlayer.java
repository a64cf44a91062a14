/*
 * Owns one ExoPlayer for its whole lifetime. Callers get the player through getPlayer to attach a
 * view, set a file path with initMediaSource, then drive playback with play.
 */
package com.welvito.play.utils;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

/**
 * Plays one local video file with ExoPlayer.
 */
public class VideoPlayer {
    private final ExoPlayer player;

    public VideoPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void initMediaSource(Context context, String path) {
        player.setMediaItem(MediaItem.fromUri(path));
        player.prepare();
    }

    /**
     * true starts playback once the player is ready; false pauses it.
     */
    public void play(boolean play) {
        player.setPlayWhenReady(play);
    }

    public void release() {
        player.release();
    }
}
