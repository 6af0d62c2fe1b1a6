/*
 * Standard player skin on VideoDisplayViewBase: init binds the extra views of the layout, and each
 * onStateX callback maps the player state to one visibility preset through a changeUiToX method.
 * Every preset goes through setAllControlsVisiblity, which also refreshes the start-button image.
 * Taps on the picture switch between the show and clear presets of the current state.
 * startDismissControlViewTimer schedules dissmissControlView 2500 ms later to hide the controls
 * again. The timer is one shared Runnable, so each start cancels the pending one first, and pause,
 * completion and reset cancel it so the controls stay up.
 */
package com.alrebex.lib.mediaPlayer.base;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrebex.lib.mediaPlayer.R;

/**
 * The standard player: title bar with back button, poster, loading spinner, a thin progress line
 * while the controls are hidden, replay text, retry layout and the Wi-Fi question. Controls hide
 * 2.5 s after they were shown while playing.
 */
public class VideoDisplayViewStd extends VideoDisplayViewBase {

    public ImageView backButton;
    public ProgressBar bottomProgressBar, loadingProgressBar;
    public TextView titleTextView;
    public ImageView posterImageView;
    public TextView replayTextView;
    public LinearLayout mRetryLayout;
    public TextView mRetryBtn;

    /**
     * Kept as one final instance so that removeCallbacks in cancelDismissControlViewTimer can find
     * the exact Runnable that postDelayed queued; a new lambda on each call could not be removed.
     */
    private final Runnable dismissControlView = this::dissmissControlView;

    public VideoDisplayViewStd(Context context) {
        super(context);
    }

    public VideoDisplayViewStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_std;
    }

    @Override
    public void init(Context context) {
        // The base init runs first; progressBar, bottomContainer, startButton and the other base
        // fields used by this class belong to the base class.
        super.init(context);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        titleTextView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        posterImageView = findViewById(R.id.poster);
        loadingProgressBar = findViewById(R.id.loading);
        replayTextView = findViewById(R.id.replay_text);
        mRetryBtn = findViewById(R.id.retry_btn);
        mRetryLayout = findViewById(R.id.retry_layout);

        posterImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        mRetryBtn.setOnClickListener(this);
        // Sends touches on the base progress bar to onTouch below, so the hide timer can be held
        // while the bar is dragged.
        progressBar.setOnTouchListener(this);
    }

    @Override
    public void setUp(HDDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        // jzDataSource must not be null, because its title is read right after the base setUp.
        titleTextView.setText(jzDataSource.title);
        // Any screen value other than SCREEN_FULLSCREEN or SCREEN_TINY falls back to the normal
        // layout and its enlarge icon.
        if (screen == SCREEN_FULLSCREEN) setScreenFullscreen();
        else if (screen == SCREEN_TINY) setScreenTiny();
        else setScreenNormal();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // A poster tap starts playback only from STATE_NORMAL; in STATE_AUTO_COMPLETE it calls
        // onClickUiToggle, and in other states only the base onClick acts.
        if (i == R.id.poster) {
            if (state == STATE_NORMAL) {
                clickStart();
            } else if (state == STATE_AUTO_COMPLETE) {
                onClickUiToggle();
            }
        } else if (i == R.id.surface_container) {
            startDismissControlViewTimer();
        } else if (i == R.id.back) {
            gotoScreenNormal();
        } else if (i == R.id.retry_btn) {
            // Retry needs a data source with a current URL; without one the tap is ignored.
            if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) return;
            // Stores the position reached so far in seekToInAdvance before startVideo, so the
            // restart can seek back to it instead of beginning at zero.
            seekToInAdvance = getCurrentPositionWhenPlaying();
            startVideo();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.surface_container) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startDismissControlViewTimer();
                // A release that ended a position or volume gesture, as flagged by mChangePosition
                // or mChangeVolume, does not toggle the controls; a plain tap does.
                if (!mChangePosition && !mChangeVolume) onClickUiToggle();
            }
        } else if (id == R.id.bottom_seek_progress) {
            // While the seek bar is held, the hide timer is cancelled so the controls cannot
            // vanish mid-drag; lifting the finger restarts the 2.5 s countdown.
            if (event.getAction() == MotionEvent.ACTION_DOWN) cancelDismissControlViewTimer();
            else if (event.getAction() == MotionEvent.ACTION_UP) startDismissControlViewTimer();
        }
        // The base handler still runs for every touch, and its return value decides whether the
        // event is consumed.
        return super.onTouch(v, event);
    }

    @Override
    public void showWifiDialog() {
        // Continuing records in WIFI_TIP_DIALOG_SHOWED that the question was answered, then
        // resumes with clickStart if paused or starts with startVideo otherwise; stopping releases
        // all players.
        new AlertDialog.Builder(getContext())
                .setMessage("您当前正在使用移动网络，继续播放将消耗流量")
                .setPositiveButton("继续播放", (dialog, which) -> {
                    dialog.dismiss();
                    WIFI_TIP_DIALOG_SHOWED = true;
                    if (state == STATE_PAUSE) {
                        clickStart();
                    } else {
                        startVideo();
                    }
                })
                .setNegativeButton("停止播放", (dialog, which) -> {
                    dialog.dismiss();
                    releaseAllVideos();
                })
                .create().show();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Playback starts with the controls cleared and only the thin bottom line visible.
        changeUiToPlayingClear();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPauseShow();
        // Paused controls stay on screen, so any pending hide is cancelled.
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        changeUiToComplete();
        cancelDismissControlViewTimer();
        // Fills the thin line completely so it shows the end, whatever the last reported progress
        // was.
        bottomProgressBar.setProgress(100);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // A progress of 0 is skipped so a zero tick does not empty the thin line;
        // resetProgressAndTime clears it explicitly.
        if (progress != 0) bottomProgressBar.setProgress(progress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        fullscreenButton.setImageResource(R.drawable.jz_enlarge);
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        fullscreenButton.setImageResource(R.drawable.jz_shrink);
        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setScreenTiny() {
        super.setScreenTiny();
        // Tiny mode hides every control, the thin progress line included, and removes the replay
        // text.
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.GONE);
    }

    /** Shows or hides the controls (a tap on the picture). */
    public void onClickUiToggle() {
        // While preparing, a tap just reapplies the spinner preset. While playing or paused, the
        // visibility of bottomContainer serves as the toggle flag: visible switches to the clear
        // preset, otherwise the show preset. Other states are left unchanged.
        if (state == STATE_PREPARING) {
            changeUiToPreparing();
        } else if (state == STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) changeUiToPlayingClear();
            else changeUiToPlayingShow();
        } else if (state == STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) changeUiToPauseClear();
            else changeUiToPauseShow();
        }
    }

    public void onCLickUiToggleToClear() {
        // Acts only while the controls are showing; unlike onClickUiToggle it never shows them,
        // and it also covers STATE_AUTO_COMPLETE.
        if (bottomContainer.getVisibility() != View.VISIBLE) return;
        if (state == STATE_PREPARING) changeUiToPreparing();
        else if (state == STATE_PLAYING) changeUiToPlayingClear();
        else if (state == STATE_PAUSE) changeUiToPauseClear();
        else if (state == STATE_AUTO_COMPLETE) changeUiToComplete();
    }

    public void changeUiToNormal() {
        // Argument order in every preset: top bar, bottom bar, start button, loading spinner, thin
        // progress line, retry layout, replay text. Normal shows the top bar and start button over
        // the poster.
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE, View.GONE);
        posterImageView.setVisibility(View.VISIBLE);
    }

    public void changeUiToPreparing() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE, View.GONE);
    }

    public void changeUiToPlayingShow() {
        // Example: a tap on a playing video with hidden controls lands here, shows both bars and
        // the start button, hides the poster and arms the 2.5 s hide timer.
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE, View.GONE);
        posterImageView.setVisibility(View.GONE);
        startDismissControlViewTimer();
    }

    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE, View.GONE);
        posterImageView.setVisibility(View.GONE);
    }

    public void changeUiToPauseShow() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE, View.GONE);
    }

    public void changeUiToPauseClear() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE, View.GONE);
    }

    public void changeUiToComplete() {
        // Completion shows the top bar, the start button with the replay image, and the replay
        // text, while the bottom bar stays hidden.
        setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE, View.VISIBLE);
    }

    public void changeUiToError() {
        // An error leaves only the start button and the retry layout visible.
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
    }

    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int bottomPro, int retryLayout, int replayLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);
        replayTextView.setVisibility(replayLayout);
        // Each preset ends by refreshing the start-button image, so the icon matches the state at
        // the moment of the change.
        updateStartImage();
    }

    /** Pause picture while playing, retry after an error, replay after the end, else play. */
    public void updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
        } else if (state == STATE_ERROR) {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
        }
    }

    public void startDismissControlViewTimer() {
        // Cancelling first means repeated taps restart the 2.5 s countdown instead of queueing
        // several hides.
        cancelDismissControlViewTimer();
        postDelayed(dismissControlView, 2500);
    }

    public void cancelDismissControlViewTimer() {
        removeCallbacks(dismissControlView);
    }

    /** Hides the controls while playing (not in the normal, error or completed state). */
    public void dissmissControlView() {
        // In the normal, error or completed state the controls are left as they are. The hide is
        // posted to the view's message queue, and the thin progress line takes the place of the
        // controls except in tiny mode.
        if (state != STATE_NORMAL && state != STATE_ERROR && state != STATE_AUTO_COMPLETE) {
            post(() -> {
                bottomContainer.setVisibility(View.INVISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                if (screen != SCREEN_TINY) bottomProgressBar.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Removes a pending hide so it cannot act on the reset view.
        cancelDismissControlViewTimer();
    }
}
