/*
 * Base of the video player views: it inflates a subclass layout, wires the controls and runs
 * playback through an engine created on start. setUp puts a view in NORMAL. startVideo makes it
 * the one current player and moves it to PREPARING, and the engine's onPrepared leads to PLAYING.
 * Clicks toggle PAUSE, and completion or errors end in AUTO_COMPLETE or ERROR. While its timer
 * runs, a progress runnable re-posts itself every 300 ms and refreshes the seek bar and labels.
 * Fullscreen moves this very view onto the decor view and leaves a clone in its slot;
 * CONTAINER_LIST remembers the old parent so gotoScreenNormal can swap back.
 */
package com.alrebex.lib.mediaPlayer.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alrebex.lib.mediaPlayer.R;

import java.lang.reflect.Constructor;
import java.util.LinkedList;

import app.log.Logger;

/**
 * Base video player view: a surface, a start button, a seek bar with current/total time and a
 * fullscreen button. It keeps the play state machine (normal, preparing, playing, paused, complete,
 * error), the screen mode (normal, fullscreen, tiny) and the one player that plays at a time.
 */
public abstract class VideoDisplayViewBase extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public static final String TAG = "JZVD";

    /**
     * Screen modes stored in screen; setScreenTiny is the only code here that sets TINY.
     */
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int SCREEN_TINY = 2;

    /**
     * Play states stored in state; the progress timer and position reads act only in PLAYING,
     * PAUSE and PREPARING_PLAYING.
     */
    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGE_URL = 2;
    public static final int STATE_PREPARING_PLAYING = 3;
    public static final int STATE_PREPARED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    /**
     * Pixels a finger must travel in fullscreen before a horizontal drag seeks or a vertical drag
     * changes the volume.
     */
    private static final int THRESHOLD = 80;

    /** The player that currently owns playback (only one plays at a time). */
    public static VideoDisplayViewBase CURRENT_JZVD;
    /** Parents left behind by players moved to fullscreen / tiny window, innermost last. */
    public static LinkedList<ViewGroup> CONTAINER_LIST = new LinkedList<>();
    /** Set once the user accepted playing over mobile data. */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    /**
     * When false, reset does not store the position of a playing or paused video.
     */
    public static boolean SAVE_PROGRESS = true;
    /**
     * Holds the state goOnPlayOnPause found (PLAYING or PAUSE), so goOnPlayOnResume can tell a
     * user pause from a background pause; 0 means nothing is held.
     */
    public static int ON_PLAY_PAUSE_TMP_STATE = 0;

    /**
     * IDLE until setUp moves the view to NORMAL.
     */
    public int state = STATE_IDLE;
    /**
     * -1 until setUp assigns a screen mode.
     */
    public int screen = -1;
    public HDDataSource jzDataSource;
    /**
     * Engine class that startVideo instantiates through its (VideoDisplayViewBase) constructor.
     */
    public Class mediaInterfaceClass;
    public HDMediaSystem mediaInterface;
    /**
     * One-shot start position that onStatePlaying uses instead of the saved progress; it is
     * cleared after use.
     */
    public long seekToInAdvance = 0;

    public ImageView startButton;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    public TextView currentTimeTextView, totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer, bottomContainer;
    public TextureView textureView;

    /**
     * True while a finger is down on the surface; onProgress then leaves the seek bar alone.
     */
    public boolean mTouchingProgressBar;
    public boolean mChangePosition;
    public boolean mChangeVolume;
    protected float mDownX, mDownY;
    protected long mGestureDownPosition;
    protected int mGestureDownVolume;
    protected long mSeekTimePosition;
    protected AudioManager mAudioManager;

    /**
     * The place this view had in its old parent, captured by gotoScreenFullscreen for the clone
     * and for the way back.
     */
    protected int blockIndex;
    protected ViewGroup.LayoutParams blockLayoutParams;
    protected int blockWidth, blockHeight;

    /**
     * Runs on the view's message queue and re-posts itself whatever the state, so only
     * cancelProgressTimer stops it.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_PREPARING_PLAYING) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                // Percent of the duration, with a zero duration divided as 1: position 30 000 of
                // 120 000 gives 25.
                int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
                onProgress(progress, position, duration);
            }
            postDelayed(this, 300);
        }
    };

    public VideoDisplayViewBase(Context context) {
        super(context);
        init(context);
    }

    public VideoDisplayViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        // Inflates the subclass layout into this view; every id looked up below must exist in it,
        // or the listener calls that follow throw.
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        bottomContainer = findViewById(R.id.layout_bottom);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        bottomContainer.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
        // The surface container takes both clicks and touches; onTouch returns false, so a click
        // still fires after a gesture.
        textureViewContainer.setOnTouchListener(this);
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        state = STATE_IDLE;
    }

    public void setUp(String url, String title) {
        setUp(new HDDataSource(url, title), SCREEN_NORMAL);
    }

    public void setUp(String url, String title, int screen) {
        setUp(new HDDataSource(url, title), screen);
    }

    public void setUp(HDDataSource jzDataSource, int screen) {
        setUp(jzDataSource, screen, HDMediaSystem.class);
    }

    public void setUp(HDDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        // Replaces the source and screen mode and drops to NORMAL, which releases any engine this
        // view held; playback does not start.
        this.jzDataSource = jzDataSource;
        this.screen = screen;
        onStateNormal();
        this.mediaInterfaceClass = mediaInterfaceClass;
    }

    @Override
    public void onClick(View v) {
        // The bottom bar and the surface container also send clicks here, but match no branch and
        // do nothing.
        int i = v.getId();
        if (i == R.id.start) {
            clickStart();
        } else if (i == R.id.fullscreen) {
            // A finished video can neither enter nor leave fullscreen through the button.
            if (state == STATE_AUTO_COMPLETE) return;
            if (screen == SCREEN_FULLSCREEN) {
                gotoScreenNormal();
            } else {
                gotoScreenFullscreen();
            }
        }
    }

    /** Start, pause or resume, depending on the state; over mobile data the Wi-Fi dialog asks first. */
    public void clickStart() {
        Logger.info(TAG, "onClick start [" + this.hashCode() + "] ");
        // Nothing happens without a current url.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            return;
        }
        if (state == STATE_NORMAL) {
            String url = jzDataSource.getCurrentUrl().toString();
            // Local sources (text starting with "file" or "/") skip the check. A remote url off
            // Wi-Fi waits for the dialog unless the user has already accepted.
            if (!url.startsWith("file") && !url.startsWith("/")
                    && !HDUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog();
                return;
            }
            startVideo();
        } else if (state == STATE_PLAYING) {
            // In PLAYING and PAUSE mediaInterface exists, because startVideo created it.
            mediaInterface.pause();
            onStatePause();
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();
        } else if (state == STATE_AUTO_COMPLETE) {
            // A finished video restarts with a new engine; onAutoCompletion saved position 0, so
            // it plays from the start.
            startVideo();
        }
    }

    /** Over mobile data: plays nothing until the user agrees (the subclass asks). */
    public void showWifiDialog() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() != R.id.surface_container) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch clears the gesture flags, so one drag either seeks or changes
                // the volume, never both.
                mTouchingProgressBar = true;
                mDownX = x;
                mDownY = y;
                mChangePosition = false;
                mChangeVolume = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                // A gesture starts only in fullscreen and only once per touch; the first axis past
                // THRESHOLD decides, and horizontal wins when both pass in the same move.
                if (screen == SCREEN_FULLSCREEN && !mChangePosition && !mChangeVolume) {
                    if (Math.abs(deltaX) > THRESHOLD && state != STATE_ERROR) {
                        cancelProgressTimer();
                        mChangePosition = true;
                        // The seek is measured from the position at the start of the drag, and the
                        // progress timer is stopped until the finger lifts.
                        mGestureDownPosition = getCurrentPositionWhenPlaying();
                    } else if (Math.abs(deltaY) > THRESHOLD && mDownX >= getWidth() * 0.5f) {
                        mChangeVolume = true;
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
                if (mChangePosition) {
                    long duration = getDuration();
                    // A full-width drag spans the whole duration. On a 1000 px view with a 100 000
                    // ms video, a 250 px drag right from 10 000 ms gives 35 000 ms. The result is
                    // then clamped to 0..duration.
                    mSeekTimePosition = (long) (mGestureDownPosition + deltaX * duration / Math.max(1, getWidth()));
                    mSeekTimePosition = Math.max(0, Math.min(duration, mSeekTimePosition));
                }
                if (mChangeVolume) {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Dragging up (negative deltaY) raises the volume, and a third of the height
                    // spans the whole range: with max 15 on a 900 px view, 300 px up adds 15.
                    int deltaV = (int) (-deltaY * 3 * max / Math.max(1, getHeight()));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                mTouchingProgressBar = false;
                if (mChangePosition) {
                    // The seek is applied only on release, and the bar jumps to the target at once
                    // instead of waiting for the timer.
                    if (mediaInterface != null) mediaInterface.seekTo(mSeekTimePosition);
                    long duration = getDuration();
                    progressBar.setProgress((int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration)));
                }
                // The timer restarts after every touch, including a plain tap.
                startProgressTimer();
                break;
        }
        return false;
    }

    public void onStateNormal() {
        Logger.info(TAG, "onStateNormal " + " [" + this.hashCode() + "] ");
        state = STATE_NORMAL;
        cancelProgressTimer();
        // This release is how setUp and reset drop a running engine.
        if (mediaInterface != null) mediaInterface.release();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        // Bar and labels go back to 0 and 00:00 for the new url.
        resetProgressAndTime();
    }

    public void onStatePlaying() {
        Logger.info(TAG, "onStatePlaying " + " [" + this.hashCode() + "] ");
        // Only the first transition after prepare seeks: an explicit seekToInAdvance wins,
        // otherwise the position saved for the url, if any. A resume from PAUSE skips this.
        if (state == STATE_PREPARED) {
            if (seekToInAdvance != 0) {
                mediaInterface.seekTo(seekToInAdvance);
                seekToInAdvance = 0;
            } else {
                long position = HDUtils.getSavedProgress(getContext(), jzDataSource.getCurrentUrl());
                if (position != 0) mediaInterface.seekTo(position);
            }
        }
        state = STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        // The timer keeps running while paused, so bar and labels still follow seeks made in that
        // state.
        startProgressTimer();
    }

    public void onStateError() {
        state = STATE_ERROR;
        cancelProgressTimer();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        progressBar.setProgress(100);
        // The current label copies the total, so a finished video reads e.g. 02:30 / 02:30.
        currentTimeTextView.setText(totalTimeTextView.getText());
    }

    /** The engine is ready: playback starts. */
    public void onPrepared() {
        // PREPARED is set before onStatePlaying, so the initial seek there runs.
        state = STATE_PREPARED;
        mediaInterface.start();
        onStatePlaying();
    }

    public void onInfo(int what, int extra) {
        Logger.debug(TAG, "onInfo what - " + what + " extra - " + extra);
    }

    public void onError(int what, int extra) {
        Logger.error(TAG, "onError " + what + " - " + extra + " [" + this.hashCode() + "] ");
        // Errors with these what/extra codes are only logged: the state stays as it is and the
        // engine is not released.
        if (what == 38 || extra == -38 || what == -38 || extra == 38 || extra == -19) return;
        onStateError();
        if (mediaInterface != null) mediaInterface.release();
    }

    public void onSeekComplete() {
    }

    public void onAutoCompletion() {
        Runtime.getRuntime().gc();
        cancelProgressTimer();
        onStateAutoComplete();
        if (mediaInterface != null) mediaInterface.release();
        keepScreenOn(false);
        // Saving 0 makes the next start of this url begin at the start.
        HDUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), 0);
        // A finished fullscreen video returns to its slot in the page.
        if (screen == SCREEN_FULLSCREEN) gotoScreenNormal();
    }

    /** Stops and releases this player; its position is saved when it was playing or paused. */
    public void reset() {
        Logger.info(TAG, "reset " + " [" + this.hashCode() + "] ");
        if ((state == STATE_PLAYING || state == STATE_PAUSE) && SAVE_PROGRESS) {
            // The position is read before onStateNormal changes the state and releases the engine;
            // afterwards getCurrentPositionWhenPlaying would return 0.
            HDUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), getCurrentPositionWhenPlaying());
        }
        cancelProgressTimer();
        onStateNormal();
        // Removing the texture view drops its surface; startVideo adds a fresh one.
        textureViewContainer.removeAllViews();
        mAudioManager.abandonAudioFocus(null);
        keepScreenOn(false);
        if (mediaInterface != null) mediaInterface.release();
    }

    /** Becomes the one playing player, creates the engine and the surface and prepares the url. */
    public void startVideo() {
        Logger.info(TAG, "startVideo [" + this.hashCode() + "] ");
        // Resets the previous current player first, so starting here stops any other video.
        setCurrentJzvd(this);
        try {
            // A class without a (VideoDisplayViewBase) constructor, one whose construction fails,
            // or one that is not an HDMediaSystem falls back to HDMediaSystem.
            Constructor<?> c = mediaInterfaceClass.getConstructor(VideoDisplayViewBase.class);
            mediaInterface = (HDMediaSystem) c.newInstance(this);
        } catch (Exception e) {
            mediaInterface = new HDMediaSystem(this);
        }
        // The texture view is added before prepare; its surface reaches the engine through
        // setSurface whenever it becomes available.
        addTextureView();
        mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        keepScreenOn(true);
        onStatePreparing();
        mediaInterface.prepare();
    }

    public void addTextureView() {
        textureViewContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Each time the texture becomes available, a new Surface wraps it.
                if (mediaInterface != null) mediaInterface.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void keepScreenOn(boolean on) {
        Activity activity = HDUtils.scanForActivity(getContext());
        if (activity == null) return;
        if (on) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void startProgressTimer() {
        // Cancelling first keeps at most one copy of the runnable queued.
        cancelProgressTimer();
        post(progressRunnable);
    }

    public void cancelProgressTimer() {
        removeCallbacks(progressRunnable);
    }

    public void onProgress(int progress, long position, long duration) {
        if (!mTouchingProgressBar) progressBar.setProgress(progress);
        // A position of 0 leaves the current label unchanged.
        if (position != 0) currentTimeTextView.setText(HDUtils.stringForTime(position));
        totalTimeTextView.setText(HDUtils.stringForTime(duration));
    }

    public void resetProgressAndTime() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeTextView.setText(HDUtils.stringForTime(0));
        totalTimeTextView.setText(HDUtils.stringForTime(0));
    }

    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        // Returns 0 in other states, when there is no engine, and when the engine throws
        // IllegalStateException.
        if (mediaInterface != null && (state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_PREPARING_PLAYING)) {
            try {
                position = mediaInterface.getCurrentPosition();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return position;
            }
        }
        return position;
    }

    public long getDuration() {
        if (mediaInterface == null) return 0;
        // 0 when there is no engine or it throws; the progress math maps 0 to 1 before dividing.
        try {
            return mediaInterface.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
        // Stops every ancestor from intercepting touches while the thumb is dragged, so a
        // scrolling parent cannot take the drag; the timer is off meanwhile.
        ViewGroup vpdown = (ViewGroup) getParent();
        while (vpdown != null) {
            vpdown.requestDisallowInterceptTouchEvent(true);
            vpdown = vpdown.getParent() instanceof ViewGroup ? (ViewGroup) vpdown.getParent() : null;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        startProgressTimer();
        ViewGroup vpup = (ViewGroup) getParent();
        while (vpup != null) {
            vpup.requestDisallowInterceptTouchEvent(false);
            vpup = vpup.getParent() instanceof ViewGroup ? (ViewGroup) vpup.getParent() : null;
        }
        // Seeks only in PLAYING or PAUSE; for example, progress 40 of a 200 000 ms video seeks to
        // 80 000 ms.
        if (state != STATE_PLAYING && state != STATE_PAUSE) return;
        long time = seekBar.getProgress() * getDuration() / 100;
        mediaInterface.seekTo(time);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags update the label, which previews the target time.
            currentTimeTextView.setText(HDUtils.stringForTime(progress * getDuration() / 100));
        }
    }

    /** Moves this player onto the window's decor view, leaving a copy in its old place. */
    public void gotoScreenFullscreen() {
        ViewGroup vg = (ViewGroup) getParent();
        if (vg == null) return;
        // Layout, index and size of the slot are captured before removal, so the clone can fill
        // the same place and gotoScreenNormal can return there.
        blockLayoutParams = getLayoutParams();
        blockIndex = vg.indexOfChild(this);
        blockWidth = getWidth();
        blockHeight = getHeight();
        vg.removeView(this);
        // The clone holds the slot, so the page layout does not collapse while this view is away.
        cloneAJzvd(vg);
        // The parent is appended last, where gotoScreenNormal reads it with getLast.
        CONTAINER_LIST.add(vg);
        Activity activity = HDUtils.scanForActivity(getContext());
        // Requires the context to lead to an Activity; the view is then added over the whole
        // window.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setScreenFullscreen();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /** Back from fullscreen / tiny window into the place the copy kept. */
    public void gotoScreenNormal() {
        // Without a saved parent there is nowhere to return to, so the call does nothing.
        if (CONTAINER_LIST.isEmpty()) return;
        Activity activity = HDUtils.scanForActivity(getContext());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(this);
        ViewGroup old = CONTAINER_LIST.getLast();
        // The clone sits at blockIndex unless the parent now has fewer children. The index is
        // clamped to the last child, that child is removed and this view is inserted in its place.
        int index = Math.min(blockIndex, old.getChildCount() - 1);
        if (index >= 0) old.removeViewAt(index);
        if (blockLayoutParams != null) old.addView(this, Math.max(0, index), blockLayoutParams);
        else old.addView(this, Math.max(0, index));
        CONTAINER_LIST.pop();
        setScreenNormal();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Puts a copy of this player (same source, normal screen) into vg at the place this one had. */
    public void cloneAJzvd(ViewGroup vg) {
        try {
            VideoDisplayViewBase copy;
            try {
                // Prefers the (Context, AttributeSet) constructor and falls back to (Context); if
                // a subclass has neither, no clone is made and the exception is only printed.
                Constructor<? extends VideoDisplayViewBase> c = getClass().getConstructor(Context.class, AttributeSet.class);
                copy = c.newInstance(getContext(), null);
            } catch (NoSuchMethodException e) {
                copy = getClass().getConstructor(Context.class).newInstance(getContext());
            }
            // The same id lets lookups by id in the page still find a player in this slot.
            copy.setId(getId());
            copy.setMinimumWidth(blockWidth);
            copy.setMinimumHeight(blockHeight);
            // Clamped to 0..child count so addView accepts the index.
            int index = Math.min(Math.max(0, blockIndex), vg.getChildCount());
            if (blockLayoutParams != null) vg.addView(copy, index, blockLayoutParams);
            else vg.addView(copy, index);
            // setUp on a copy of the source leaves the clone in NORMAL with no engine, sharing no
            // maps with this view's source.
            copy.setUp(jzDataSource.cloneMe(), SCREEN_NORMAL, mediaInterfaceClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Turning the phone while playing: goes fullscreen (landscape one way or the other). */
    public void autoFullscreen(float x) {
        if ((state == STATE_PLAYING || state == STATE_PAUSE) && screen != SCREEN_FULLSCREEN && screen != SCREEN_TINY) {
            Activity activity = HDUtils.scanForActivity(getContext());
            if (activity != null) {
                // A positive x selects LANDSCAPE; zero or negative selects REVERSE_LANDSCAPE.
                activity.setRequestedOrientation(x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
            gotoScreenFullscreen();
        }
    }

    public void setScreenNormal() {
        screen = SCREEN_NORMAL;
    }

    public void setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN;
    }

    public void setScreenTiny() {
        screen = SCREEN_TINY;
    }

    /** The back key: leaves fullscreen / tiny window; true when it did. */
    public static boolean backPress() {
        // Needs both a saved parent and a current player; the current player goes back to its page
        // slot.
        if (CONTAINER_LIST.size() != 0 && CURRENT_JZVD != null) {
            CURRENT_JZVD.gotoScreenNormal();
            return true;
        }
        return false;
    }

    public static void setCurrentJzvd(VideoDisplayViewBase jzvd) {
        // Setting the same view again does not reset it; switching to another view resets and
        // releases the old one first.
        if (CURRENT_JZVD != null && CURRENT_JZVD != jzvd) CURRENT_JZVD.reset();
        CURRENT_JZVD = jzvd;
    }

    /** Stops every player (the current one; the others hold no engine). */
    public static void releaseAllVideos() {
        Logger.debug(TAG, "releaseAllVideos");
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
        // The saved parents are dropped without moving any view back.
        CONTAINER_LIST.clear();
    }

    /** The page goes to the background: the playing video pauses (a finished or failed one is released). */
    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null) {
            int s = CURRENT_JZVD.state;
            if (s == STATE_AUTO_COMPLETE || s == STATE_NORMAL || s == STATE_ERROR) {
                // A fullscreen player is brought back before releaseAllVideos forgets its saved
                // parent.
                if (CURRENT_JZVD.screen == SCREEN_FULLSCREEN) CURRENT_JZVD.gotoScreenNormal();
                releaseAllVideos();
            } else if (s == STATE_PLAYING || s == STATE_PAUSE) {
                // The state before the pause is kept, so goOnPlayOnResume knows whether the user
                // had already paused.
                ON_PLAY_PAUSE_TMP_STATE = s;
                CURRENT_JZVD.mediaInterface.pause();
                CURRENT_JZVD.onStatePause();
            }
        }
    }

    /** The page is back: a video paused by goOnPlayOnPause plays again (one the user paused stays paused). */
    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE) {
            // A video the user had paused stays paused.
            if (ON_PLAY_PAUSE_TMP_STATE == STATE_PAUSE) {
                CURRENT_JZVD.onStatePause();
                CURRENT_JZVD.mediaInterface.pause();
            } else {
                CURRENT_JZVD.onStatePlaying();
                CURRENT_JZVD.mediaInterface.start();
            }
            // Cleared so that a later resume does not reuse an old state.
            ON_PLAY_PAUSE_TMP_STATE = 0;
        }
    }
}
