/*
 * Plays one video URL at a time with Android's MediaPlayer on the activity's SurfaceView and keeps
 * the surrounding controls in step. play() builds a fresh MediaPlayer and prepares it
 * asynchronously. Until onPrepared runs, prepared stays false, so seekTo and setPlaying only
 * record the wanted position and state, and onPrepared then applies them. One main-thread Handler
 * carries both the once-a-second progressUpdater, which refreshes the seek bar, times and play
 * icon through ControlPanel.updateProgress, and the ControlPanel's delayed hider. The owning
 * activity must forward onPause, onResume, onDestroy, onConfigurationChanged and onBackPressed, or
 * pausing, release, the full-screen layout and back handling do not happen.
 */
package com.telsalor.brainzorg.GPlayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telsalor.brainzorg.Adapter.Quality_ListAdapter;
import com.telsalor.brainzorg.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

/**
 * Video player bound to an activity whose layout includes giraffe_player: it plays a URL with
 * Android's MediaPlayer on the activity's SurfaceView and drives the play button, seek bar, times,
 * title, quality button (the qualities given to setTooltip) and bookmark button (the data given to
 * setBookMarkData). Every instance looks up the same views, so a player built later for the same
 * activity takes the views (and their callbacks) over from an earlier one.
 */
public class GiraffePlayer {

    /**
     * A quality was chosen in the quality list: its video URL and its label.
     */
    public interface OnSettingsClickedInterface {
        void OnSettingsClicked(String url, String name);
    }

    /**
     * The bookmark button was tapped: the data given to setBookMarkData and the time in
     * milliseconds.
     */
    public interface OnBookmarkClickedInterface {
        void OnBookmarkClicked(HashMap<String, String> bookmark, String courseId, String curriculumId, String learnerId, Long time);
    }

    /**
     * Fired from the completion callback, after the Runnable given to onComplete has run.
     */
    public interface OnVideoCompletedInterface {
        void OnVideoCompleted();
    }

    /**
     * MediaPlayer info codes, e.g. 3 video rendering started, 701/702 buffering start/end, 703
     * network bandwidth (extra = bytes per second).
     */
    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    /**
     * Receives MediaPlayer error codes. It is also called with MEDIA_ERROR_UNKNOWN and
     * MEDIA_ERROR_IO when setting the data source throws IOException.
     */
    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    /**
     * Milliseconds the bars stay up after show() while the video plays.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    private final Activity activity;
    private final SurfaceView videoView;
    private final View videoBox;
    private final ImageView playButton;
    private final TextView titleView;
    private final TextView settingsButton;
    private final TextView bookmarkButton;
    private final ProgressBar loading;
    private final ControlPanel controlPanel;
    /**
     * Height the layout gave the video box when the player was built. onConfigurationChanged puts
     * it back on return to portrait, after landscape replaced it with the screen height.
     */
    private final int portraitHeight;

    private final OnSettingsClickedInterface settingsListener;
    private final OnBookmarkClickedInterface bookmarkListener;
    private final OnVideoCompletedInterface videoCompletedListener;
    private Runnable oncomplete;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;

    /**
     * Main-looper handler for the progress updates and the bars' auto-hide; onDestroy clears
     * everything queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last URL given to setUrl or play; the play button starts it again when no player exists.
     */
    private String url;
    /** The player of the URL given to play (a new one each time), null before play and after stop. */
    private MediaPlayer mediaPlayer;
    /** The video surface while it exists. */
    private SurfaceHolder surface;
    /**
     * True only between onPrepared and a release or an error. Each getter and control checks it
     * before calling into mediaPlayer, so a released or still-preparing player is not queried.
     */
    private boolean prepared;
    /** Wanted playing state and position, applied once the player is prepared. */
    private boolean playing;
    /**
     * Position in milliseconds asked for before preparation. play() resets it to 0, so a start
     * position must be set with seekTo after play.
     */
    private int pendingSeek;
    /**
     * Playing state saved by onPause, because setPlaying(false) overwrites playing; onResume
     * restarts only when this is true.
     */
    private boolean playingWhenPaused;

    /**
     * Quality label mapped to video URL, as given to setTooltip; the quality dialog lists these
     * entries.
     */
    private HashMap<String, String> qualities;
    private HashMap<String, String> bookmarkMap;
    private String bookmarkCourseId;
    private String bookmarkCurriculumId;
    private String bookmarkLearnerId;
    private long bookmarkTime;

    public GiraffePlayer(Activity activity, OnSettingsClickedInterface settingsListener,
                         OnBookmarkClickedInterface bookmarkListener, OnVideoCompletedInterface videoCompletedListener) {
        this.activity = activity;
        this.settingsListener = settingsListener;
        this.bookmarkListener = bookmarkListener;
        this.videoCompletedListener = videoCompletedListener;

        // Views are looked up by fixed ids in the activity; a missing id leaves a null view, and
        // the first call made on it throws.
        videoBox = activity.findViewById(R.id.app_video_box);
        videoView = (SurfaceView) activity.findViewById(R.id.video_view);
        playButton = (ImageView) activity.findViewById(R.id.app_video_play);
        titleView = (TextView) activity.findViewById(R.id.app_video_title);
        settingsButton = (TextView) activity.findViewById(R.id.app_video_settings);
        bookmarkButton = (TextView) activity.findViewById(R.id.app_video_bookmark);
        loading = (ProgressBar) activity.findViewById(R.id.app_video_loading);
        portraitHeight = videoBox.getLayoutParams().height;

        // The panel's anchor is the video box, so a tap on the box toggles the bars.
        controlPanel = new ControlPanel();
        controlPanel.setAnchorView(videoBox);

        // Quality, bookmark and loading views start hidden. setTooltip, setBookMarkData and play
        // make them visible when they apply.
        settingsButton.setVisibility(View.GONE);
        bookmarkButton.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);

        // The surface can be created before or after play(), and whichever comes second attaches
        // it. A destroyed surface is detached from the player.
        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surface = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surface = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No player yet (never started, or stopped): start the remembered URL if there is
                // one.
                if (mediaPlayer == null) {
                    if (url != null && url.length() > 0) {
                        play(url);
                    }
                } else if (isPlaying()) {
                    // Paused, the bars stay up with no timeout; resuming restarts the 3-second
                    // hide.
                    setPlaying(false);
                    controlPanel.show(0);
                } else {
                    setPlaying(true);
                    controlPanel.show();
                }
                // Refreshes the play/pause icon right away instead of waiting for the next
                // progress tick.
                controlPanel.updateProgress();
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQualityList();
            }
        });
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookmarkListener != null) {
                    // Before playback has a position the time given with the bookmark data is used.
                    long time = isPlaying() || getCurrentPosition() > 0 ? getCurrentPosition() : bookmarkTime;
                    // For example, with 42000 given as the bookmark time and the video not yet
                    // prepared, the position is 0 and nothing plays, so 42000 is sent.
                    bookmarkListener.OnBookmarkClicked(bookmarkMap, bookmarkCourseId, bookmarkCurriculumId,
                            bookmarkLearnerId, Long.valueOf(time));
                }
            }
        });
        // Only requests the orientation. The resize happens when the activity forwards the
        // resulting change to onConfigurationChanged.
        activity.findViewById(R.id.app_video_fullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLandscape()) {
                    GiraffePlayer.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    GiraffePlayer.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        });
    }

    /**
     * Runs on completion before OnVideoCompletedInterface; returning this lets the setters chain.
     */
    public GiraffePlayer onComplete(Runnable callback) {
        this.oncomplete = callback;
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener listener) {
        this.onInfoListener = listener;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        this.onErrorListener = listener;
        return this;
    }

    /**
     * Sets the video without starting it; the play button starts it.
     */
    public void setUrl(String url) {
        // Drops the running player first; the bars then stay up until play is pressed.
        if (mediaPlayer != null) {
            stop();
        }
        this.url = url;
        controlPanel.show(0);
    }

    /**
     * Always starts over: any earlier player is released, a new one is prepared asynchronously,
     * and playback is set to start from 0 once onPrepared runs.
     */
    public void play(String url) {
        this.url = url;
        release();
        mediaPlayer = new MediaPlayer();
        playing = true;
        pendingSeek = 0;
        loading.setVisibility(View.VISIBLE);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                loading.setVisibility(View.GONE);
                // Applies what seekTo and setPlaying recorded while the player was preparing.
                if (pendingSeek > 0) {
                    mp.seekTo(pendingSeek);
                }
                if (playing) {
                    mp.start();
                }
                controlPanel.updateProgress();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Cleared so that an onPause/onResume pair after the end does not restart the
                // video; the bars then stay up with no timeout.
                playing = false;
                controlPanel.updateProgress();
                controlPanel.show(0);
                if (oncomplete != null) {
                    oncomplete.run();
                }
                if (videoCompletedListener != null) {
                    videoCompletedListener.OnVideoCompleted();
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start shows the spinner, while buffering end or the first rendered
                // frame hides it. Either way the code is passed on to onInfoListener.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    loading.setVisibility(View.VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    loading.setVisibility(View.GONE);
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(what, extra);
                }
                return true;
            }
        });
        MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Cleared so that getters and controls stop calling into the failed player; the
                // player object itself stays until release.
                prepared = false;
                loading.setVisibility(View.GONE);
                controlPanel.show(0);
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra);
                }
                // Returning true reports the error as handled, which keeps MediaPlayer from also
                // calling the completion listener.
                return true;
            }
        };
        mediaPlayer.setOnErrorListener(errorListener);
        try {
            // surface is null when the SurfaceView has not been created yet; surfaceCreated
            // attaches it later.
            mediaPlayer.setDisplay(surface);
            mediaPlayer.setDataSource(activity, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A failed data source goes through the same error path as a player error, with
            // MEDIA_ERROR_IO as the extra code.
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
        controlPanel.show();
        // Removing before posting means repeated play calls keep a single update loop.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Moves to the given position in milliseconds; before the video is prepared the position is
     * applied once it is.
     */
    public void seekTo(int msec, boolean showControlPanel) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            pendingSeek = msec;
        }
        if (showControlPanel) {
            controlPanel.show();
        }
        controlPanel.updateProgress();
    }

    public int getCurrentPosition() {
        // Returns 0 while not prepared, so the bars show 00:00 before playback and after stop.
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        // Returns -1 when unknown; updateProgress then keeps the seek bar at 0, and formatTime
        // shows 00:00.
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /**
     * Starts or pauses playback; before the player is prepared the state is applied once it is.
     */
    private void setPlaying(boolean play) {
        playing = play;
        // Before preparation only the flag changes, and onPrepared starts playback if it is still
        // true.
        if (prepared && play) {
            mediaPlayer.start();
        } else if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        // After release, prepared is false, so updateProgress shows 00:00 and the play icon.
        release();
        handler.removeCallbacks(progressUpdater);
        loading.setVisibility(View.GONE);
        controlPanel.updateProgress();
        controlPanel.show(0);
    }

    public void setTooltip(HashMap<String, String> qualities) {
        this.qualities = qualities;
        // The quality button shows only for a non-empty map; null or empty hides it.
        settingsButton.setVisibility(qualities != null && qualities.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBookMarkData(HashMap<String, String> bookmark, String courseId, String curriculumId, String learnerId, long time) {
        this.bookmarkMap = bookmark;
        this.bookmarkCourseId = courseId;
        this.bookmarkCurriculumId = curriculumId;
        this.bookmarkLearnerId = learnerId;
        this.bookmarkTime = time;
        // The button shows only if a bookmark listener was given to the constructor.
        bookmarkButton.setVisibility(bookmarkListener != null ? View.VISIBLE : View.GONE);
    }

    public void onPause() {
        if (mediaPlayer != null) {
            playingWhenPaused = playing;
            setPlaying(false);
        }
        handler.removeCallbacks(progressUpdater);
    }

    public void onResume() {
        if (mediaPlayer != null) {
            if (playingWhenPaused) {
                setPlaying(true);
            }
            // Re-posts the update loop that onPause removed; removing first keeps it to one loop.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    }

    public void onDestroy() {
        // Passing null removes every queued runnable, the panel's hider included, before the
        // player is released.
        handler.removeCallbacksAndMessages(null);
        release();
    }

    /** Whether this player plays on the given activity's screen. */
    public boolean belongsTo(Activity activity) {
        return this.activity == activity;
    }

    /**
     * Shared by play, stop and onDestroy; clearing prepared keeps the getters away from the
     * released player.
     */
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /**
     * Landscape shows the video over the whole screen, portrait in its box.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = videoBox.getLayoutParams();
        // Only AppCompat activities have a support action bar to hide; for others that step is
        // skipped.
        ActionBar actionBar = activity instanceof AppCompatActivity
                ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (landscape) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In landscape the box takes the full display height, and the window goes full screen
            // with the action bar hidden; portrait restores all three.
            params.height = activity.getResources().getDisplayMetrics().heightPixels;
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.height = portraitHeight;
            if (actionBar != null) {
                actionBar.show();
            }
        }
        videoBox.setLayoutParams(params);
    }

    /**
     * @return true when back only left the full-screen (landscape) view.
     */
    public boolean onBackPressed() {
        if (isLandscape()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    private boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void showQualityList() {
        if (qualities == null || qualities.size() == 0) {
            return;
        }
        final HashMap<String, String> shown = qualities;
        // Same key order as the adapter's rows (taken from the same map, unchanged in between).
        final String[] keys = shown.keySet().toArray(new String[shown.size()]);
        new AlertDialog.Builder(activity)
                .setTitle("Quality")
                .setAdapter(new Quality_ListAdapter(activity, shown), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (settingsListener != null) {
                            // For example, with keys [720p, 360p] and which 1, the listener gets
                            // the 360p URL and the label 360p.
                            settingsListener.OnSettingsClicked(shown.get(keys[which]), keys[which]);
                        }
                    }
                })
                .show();
    }

    /**
     * Refreshes the bars every second while a player exists; after release, the loop ends by
     * itself at its next run.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            controlPanel.updateProgress();
            if (mediaPlayer != null) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Converts milliseconds to H:MM:SS at an hour or more, otherwise to MM:SS; a negative value
     * shows as 00:00. For example, 3725000 ms is 3725 s, that is 1 hour, 2 minutes and 5 seconds,
     * giving 1:02:05; 65000 ms gives 01:05.
     */
    private static String formatTime(int ms) {
        if (ms < 0) {
            ms = 0;
        }
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * The player's control bars (play button, title bar, seek bar and times) over the video: shown
     * on a tap on the video, hidden again after a while during playback.
     */
    private class ControlPanel implements IMediaController {

        /**
         * The bars' views come from the same activity layout as the player's own views.
         */
        private final View topBox = activity.findViewById(R.id.app_video_top_box);
        private final View bottomBox = activity.findViewById(R.id.app_video_bottom_box);
        private final SeekBar seekBar = (SeekBar) activity.findViewById(R.id.app_video_seekBar);
        private final TextView currentTime = (TextView) activity.findViewById(R.id.app_video_currentTime);
        private final TextView endTime = (TextView) activity.findViewById(R.id.app_video_endTime);
        /**
         * Tracks the bars' visibility for the tap toggle; only show and hide change it.
         */
        private boolean showing = true;

        /**
         * Hides the bars only while playing, so a paused or finished video keeps them when the
         * timeout fires.
         */
        private final Runnable hider = new Runnable() {
            @Override
            public void run() {
                if (isPlaying()) {
                    hide();
                }
            }
        };

        ControlPanel() {
            // The seek bar works in thousandths of the duration.
            seekBar.setMax(1000);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser) {
                        int duration = getDuration();
                        // A positive duration means the player is prepared, so mediaPlayer is not
                        // null here.
                        if (duration > 0) {
                            // The long arithmetic keeps duration times progress from overflowing
                            // int. For example, a duration of 600000 ms and progress 250 give
                            // 150000 ms, shown as 02:30.
                            int position = (int) ((long) duration * progress / 1000);
                            mediaPlayer.seekTo(position);
                            currentTime.setText(formatTime(position));
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    // The bars stay up while dragging; lifting the finger restarts the timeout.
                    show(0);
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    show();
                }
            });
        }

        void updateProgress() {
            int position = getCurrentPosition();
            int duration = getDuration();
            // For example, a position of 150000 in 600000 ms gives 250 of 1000; 1000L keeps the
            // product in long.
            seekBar.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
            currentTime.setText(formatTime(position));
            endTime.setText(formatTime(duration));
            playButton.setImageResource(isPlaying()
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }

        @Override
        public void setEnabled(boolean enabled) {
            playButton.setEnabled(enabled);
            seekBar.setEnabled(enabled);
        }

        @Override
        public void setMediaPlayer(MediaController.MediaPlayerControl player) {
            // The panel reads GiraffePlayer's own MediaPlayer (getCurrentPosition, getDuration, isPlaying).
        }

        @Override
        public void setAnchorView(View view) {
            // Replaces any click listener on the view with the show/hide toggle.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowing()) {
                        hide();
                    } else {
                        show();
                    }
                }
            });
        }

        @Override
        public void show() {
            show(DEFAULT_TIMEOUT);
        }

        /**
         * @param timeout milliseconds after which the bars hide while playing; 0 keeps them.
         */
        @Override
        public void show(int timeout) {
            topBox.setVisibility(View.VISIBLE);
            bottomBox.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            showing = true;
            // Only the latest timeout counts, because an earlier pending hide is removed first.
            handler.removeCallbacks(hider);
            if (timeout > 0) {
                handler.postDelayed(hider, timeout);
            }
        }

        @Override
        public void hide() {
            topBox.setVisibility(View.GONE);
            bottomBox.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            showing = false;
            handler.removeCallbacks(hider);
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        /**
         * Moves the tap toggle to the given view, replacing its click listener, then shows the
         * bars with the default timeout.
         */
        @Override
        public void showOnce(View decorView) {
            setAnchorView(decorView);
            show();
        }
    }
}
