package com.yzl.videomodule.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.MediaMode;
import com.gardarix.utils.Address;

/**
 * Stand-in for the video module's PlayerView (a CC cloud player). Nothing is decoded or fetched:
 * it is a plain black view that "plays" on a clock.
 * <ul>
 * <li>setDataSource(id, mode) takes the CC id as Address.HOST + "/files/lesson/" + id + ".mp4"
 * (".mp3" for audio); setDataSourcePath(url) takes url as is. getDataSource() returns it.</li>
 * <li>After a source is set, a posted task on the main thread reports onPrepared and, unless
 * pause() was called last, starts playing (onStart).</li>
 * <li>While playing, the position is the seek point plus the time since starting, measured with
 * SystemClock.uptimeMillis (so under Robolectric it advances when the main looper's clock does).
 * Each source lasts the milliseconds in the system property "stub.player.duration" (default
 * 600000); at the end the position stops there, playing stops and onCompletion is reported.</li>
 * <li>Children for tests: a label tagged "player_title" shows the title; "player_back" (visible
 * when back is enabled) leaves fullscreen or reports onBack; "player_cover" (shown until a
 * source is set) reports onCoverPlay.</li>
 * </ul>
 * The speed is always 1; account, cover image and audio switch are accepted and ignored.
 */
public class PlayerView extends FrameLayout {
    private static final long DEFAULT_DURATION = 600000;

    /**
     * Player events. The last five have empty defaults, as one caller implements only the first
     * four.
     */
    public interface OnPlayerListener {
        void onPrepared();

        void onCompletion();

        void onBack();

        void onError(String msg);

        default void onSwitchAudio(long time) {
        }

        default void onPause() {
        }

        default void onStart() {
        }

        default void onScreenChanged(boolean requireFullscreen) {
        }

        default void onCoverPlay() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleView;
    private final TextView backView;
    private final TextView coverView;
    private OnPlayerListener listener;
    private String dataSource;
    private long duration = DEFAULT_DURATION;
    private boolean prepared;
    private boolean playing;
    private boolean playWhenReady = true;
    private boolean fullscreen;
    /** Position at startedAt (while playing) or the position held (while not playing), in ms. */
    private long basePosition;
    private long startedAt;

    private final Runnable prepare = new Runnable() {
        @Override
        public void run() {
            prepared = true;
            if (listener != null) {
                listener.onPrepared();
            }
            if (prepared && playWhenReady && !playing) {
                play();
            }
        }
    };

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            basePosition = duration;
            playing = false;
            if (listener != null) {
                listener.onCompletion();
            }
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        backView = label(context, "返回", "player_back");
        backView.setVisibility(GONE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) {
                    requireFullscreen(false);
                } else if (listener != null) {
                    listener.onBack();
                }
            }
        });
        titleView = label(context, "", "player_title");
        bar.addView(backView);
        bar.addView(titleView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        coverView = label(context, "播放", "player_cover");
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCoverPlay();
                }
            }
        });
        addView(coverView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView label(Context context, String text, String tag) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTag(tag);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.listener = listener;
    }

    /** Accepted and ignored: there is no CC account here. */
    public void setAccountInfo(String accountId, String apiKey) {
    }

    public void setBackEnable(boolean enable) {
        backView.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Accepted and ignored: there is no audio switch here. */
    public void setAudioEnable(boolean enable) {
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Accepted; the cover image is not loaded. */
    public void setCover(String url) {
    }

    /** Plays the CC source id (see the class comment for the address it stands for). */
    public void setDataSource(String id, MediaMode mode) {
        load(Address.HOST + "/files/lesson/" + id + (mode == MediaMode.AUDIO ? ".mp3" : ".mp4"));
    }

    /** Plays the media at url. */
    public void setDataSourcePath(String url) {
        load(url);
    }

    private void load(String source) {
        handler.removeCallbacks(prepare);
        handler.removeCallbacks(complete);
        dataSource = source;
        duration = Long.getLong("stub.player.duration", DEFAULT_DURATION);
        prepared = false;
        playing = false;
        basePosition = 0;
        coverView.setVisibility(GONE);
        handler.post(prepare);
    }

    /** Plays once prepared; resumes if paused. */
    public void start() {
        playWhenReady = true;
        if (prepared && !playing && basePosition < duration) {
            play();
        }
    }

    private void play() {
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        handler.postDelayed(complete, duration - basePosition);
        if (listener != null) {
            listener.onStart();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(complete);
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    /** Moves to ms (kept within the source's length), playing on from there if playing. */
    public void seekTo(long ms) {
        basePosition = Math.max(0, Math.min(ms, duration));
        startedAt = SystemClock.uptimeMillis();
        if (playing) {
            handler.removeCallbacks(complete);
            handler.postDelayed(complete, duration - basePosition);
        }
    }

    /** Stops playing and forgets the source; nothing more is reported. */
    public void release() {
        handler.removeCallbacks(prepare);
        handler.removeCallbacks(complete);
        prepared = false;
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The position in milliseconds. */
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        return Math.min(duration, basePosition + SystemClock.uptimeMillis() - startedAt);
    }

    public float getCurrentSpeed() {
        return 1.0f;
    }

    /** Enters or leaves fullscreen, reporting onScreenChanged when that changes. */
    public void requireFullscreen(boolean requireFullscreen) {
        if (fullscreen != requireFullscreen) {
            fullscreen = requireFullscreen;
            if (listener != null) {
                listener.onScreenChanged(requireFullscreen);
            }
        }
    }

    /** False while fullscreen, which it then leaves; true otherwise. */
    public boolean canBack() {
        if (fullscreen) {
            requireFullscreen(false);
            return false;
        }
        return true;
    }

    /** Test hook: the address of the source last set, or null. */
    public String getDataSource() {
        return dataSource;
    }
}
