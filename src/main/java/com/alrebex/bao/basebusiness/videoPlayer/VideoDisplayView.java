/*
 * Video player view built on VideoDisplayViewStd that supplies its own layout, adds a central play
 * button and a current-time label, and swaps the play and pause icons according to the player
 * state. Most state and UI overrides only call the base class. Others add "JZVD" log lines around
 * fullscreen changes, seeking, auto completion, video start and taps on blank areas. The time
 * label is shown only in fullscreen, and taps on the extra play button start playback through
 * clickStart.
 */
package com.alrebex.bao.basebusiness.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrebex.lib.mediaPlayer.R;
import com.alrebex.lib.mediaPlayer.base.VideoDisplayViewStd;

import app.log.Logger;

public class VideoDisplayView extends VideoDisplayViewStd {
    public VideoDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView currentTimeView;
    public ImageView playVideoView;


    @Override
    public int getLayoutId() {
        // The layout comes from basebusiness resources and must contain video_current_time and
        // play_video, which init looks up by id.
        return com.alrebex.bao.basebusiness.R.layout.video_play_view;
    }

    @Override
    public void init(Context context) {
        // The lookups run after super.init, and clicks on playVideoView come back to this view's
        // onClick below.
        super.init(context);
        currentTimeView = (TextView) findViewById(com.alrebex.bao.basebusiness.R.id.video_current_time);
        playVideoView = (ImageView) findViewById(com.alrebex.bao.basebusiness.R.id.play_video);
        playVideoView.setOnClickListener(this);
    }


    /**
     * Each state and changeUi override from here through onStateError only calls the base
     * implementation and adds no behavior.
     */
    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }


    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Logger.info("JZVD", "Auto complete");
    }



    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Logger.info("JZVD", "click blank");
    }


    @Override
    public void startVideo() {
        super.startVideo();
        Logger.info("JZVD", "startVideo");

    }


    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // Only fullscreen shows the current-time label; the normal and tiny screen modes both hide
        // it.
        currentTimeView.setVisibility(GONE);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        currentTimeView.setVisibility(VISIBLE);
    }

    @Override
    public void setScreenTiny() {
        super.setScreenTiny();
        currentTimeView.setVisibility(GONE);
    }



    @Override
    public void autoFullscreen(float x) {
        // The x value is passed straight to the base class; this override only adds a log line.
        super.autoFullscreen(x);
        Logger.info("JZVD", "auto Fullscreen");
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        Logger.info("JZVD", "quit Fullscreen");
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        Logger.info("JZVD", "goto Fullscreen");
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Logger.info("JZVD", "Seek position ");
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        // Only the playing state shows the pause icons; every other state shows the play icons on
        // both buttons.
        if (state == STATE_PLAYING) {
            playVideoView.setImageResource(com.alrebex.bao.basebusiness.R.mipmap.video_player_icon_pause);
            startButton.setImageResource(com.alrebex.bao.basebusiness.R.mipmap.video_player_pause);
        } else {
            playVideoView.setImageResource(com.alrebex.bao.basebusiness.R.mipmap.video_player_icon_play);
            startButton.setImageResource(com.alrebex.bao.basebusiness.R.mipmap.video_player_play);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; a tap on play_video then additionally calls
        // clickStart.
        super.onClick(v);
        if (v.getId() == com.alrebex.bao.basebusiness.R.id.play_video) {
            clickStart();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The base result is ignored and false is always returned, so this listener never reports
        // the touch as consumed. On ACTION_UP over surface_container it only logs whether the
        // gesture was a seek or a volume change, as flagged by mChangePosition and mChangeVolume.
        super.onTouch(v, event);
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (mChangePosition) {
                        Logger.info("JZVD", "Touch screen seek position");
                    }
                    if (mChangeVolume) {
                        Logger.info("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }
}
