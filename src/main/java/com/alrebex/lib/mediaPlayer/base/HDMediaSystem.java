/*
 * Drives one android.media.MediaPlayer per playback for a VideoDisplayViewBase. prepare releases
 * any earlier player and builds a new one from the view's data source, using its current url,
 * headers and loop flag. It then attaches the remembered surface and prepares asynchronously. The
 * player's callbacks are forwarded to the view, which runs its state machine from them. The
 * surface is kept in a field because the texture may become available before or after prepare
 * creates the player; whichever side comes second attaches it.
 */
package com.alrebex.lib.mediaPlayer.base;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

/**
 * The player engine behind a VideoDisplayViewBase: Android's MediaPlayer, driven on the main thread
 * (prepareAsync), reporting prepared / completion / error / info back to the view.
 */
public class HDMediaSystem implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * The owning view; its data source is read again on every prepare.
     */
    public final VideoDisplayViewBase jzvd;
    public MediaPlayer mediaPlayer;
    private Surface surface;

    public HDMediaSystem(VideoDisplayViewBase jzvd) {
        this.jzvd = jzvd;
    }

    public void prepare() {
        // Releasing first means repeated prepare calls never leave an older player alive.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(jzvd.jzDataSource.looping);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        try {
            Object url = jzvd.jzDataSource.getCurrentUrl();
            // String.valueOf turns a null url into the text "null" instead of throwing here.
            mediaPlayer.setDataSource(jzvd.getContext(), Uri.parse(String.valueOf(url)), jzvd.jzDataSource.headerMap);
            if (surface != null) mediaPlayer.setSurface(surface);
            // Readiness is reported through onPrepared; the view starts playback only then.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Posted, so the view's onError runs after prepare has returned to its caller.
            jzvd.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
        }
    }

    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(long time) {
        // Milliseconds narrowed to int, the type MediaPlayer.seekTo takes.
        if (mediaPlayer != null) mediaPlayer.seekTo((int) time);
    }

    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public void setVolume(float left, float right) {
        if (mediaPlayer != null) mediaPlayer.setVolume(left, right);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void release() {
        MediaPlayer mp = mediaPlayer;
        // The field is cleared before release, so the null checks in the other methods stop using
        // the player at once.
        mediaPlayer = null;
        if (mp != null) mp.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        jzvd.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        jzvd.onAutoCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        jzvd.onError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        jzvd.onInfo(what, extra);
        // Returning false leaves info events unconsumed; the view only logs them.
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        jzvd.onSeekComplete();
    }
}
