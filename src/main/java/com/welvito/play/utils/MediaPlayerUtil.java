/*
 * startMusic stores the prepared and completion listeners and starts asynchronous preparation, but
 * playback begins only when start is called, through rePlayMusic. release frees the player and
 * clears the field, so the next startMusic builds a fresh one.
 */
package com.welvito.play.utils;

import android.media.MediaPlayer;

import com.brarefen.common.util.LogUtil;

import java.io.IOException;

/**
 * One MediaPlayer for a list of tracks. It is created on the first startMusic; next swaps the source
 * and keeps the listeners given there. Times are in milliseconds.
 */
public class MediaPlayerUtil {
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnCompletionListener onCompletion;

    public MediaPlayerUtil(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void startMusic(String path, MediaPlayer.OnPreparedListener onPrepared, MediaPlayer.OnCompletionListener onCompletion) {
        this.onPrepared = onPrepared;
        this.onCompletion = onCompletion;
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        prepare(path);
    }

    /**
     * reset returns the player to the idle state that setDataSource needs. This requires that
     * startMusic has run and release has not.
     */
    public void next(String path) {
        mediaPlayer.reset();
        prepare(path);
    }

    private void prepare(String path) {
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(onPrepared);
            mediaPlayer.setOnCompletionListener(onCompletion);
            // Preparation is asynchronous, so duration, seeking and start are meaningful only
            // after the prepared listener fires.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtil.log("MediaPlayerUtil", "cannot play " + path + ": " + e.getMessage());
        }
    }

    public void rePlayMusic() {
        mediaPlayer.start();
    }

    public void pauseMusic() {
        // isPlaying already checks for null, so this does nothing before startMusic or after
        // release.
        if (isPlaying()) mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean meaIsNull() {
        return mediaPlayer == null;
    }

    public int getDuring() {
        return mediaPlayer.getDuration();
    }

    public int getcurrentduring() {
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Moves to ms milliseconds from the start of the current track.
     */
    public void curento(int ms) {
        mediaPlayer.seekTo(ms);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
