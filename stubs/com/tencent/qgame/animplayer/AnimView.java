// Stand-in for VAP's com.tencent.qgame.animplayer.AnimView (no registry serves it as a jar): checks the source, keeps the play state and raises the listener's events on the main Looper; decodes and draws nothing.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A readable source plays: onVideoStart, then onVideoComplete and onVideoDestroy (with loop 0 or less
 * it runs until stopPlay). An unreadable one gives onFailed(10007, ...). stopPlay ends a play without
 * events.
 */
public class AnimView extends FrameLayout {
    public static final Companion Companion = new Companion();

    private static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private int loop = 1;
    /**
     * Nothing here reads mute, version1, videoMode or scaleType once they are stored, while the
     * library applies them to playback.
     */
    private boolean mute;
    private boolean version1;
    private int videoMode;
    private boolean running;
    private int playId;

    public AnimView(Context context) {
        this(context, null, 0);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Kotlin's default-arguments constructor: bit 2 of mask defaults attrs, bit 4 defStyleAttr. */
    public AnimView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void enableVersion1(boolean enable) {
        this.version1 = enable;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public boolean isRunning() {
        return running;
    }

    public void startPlay(File file) {
        boolean readable = file != null && file.isFile() && file.canRead() && file.length() > 0;
        play(readable, "0x7 file can't read: " + file);
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        boolean readable;
        try (InputStream stream = assetManager.open(assetsPath)) {
            readable = stream.read() != -1;
        } catch (IOException | RuntimeException e) {
            readable = false;
        }
        play(readable, "0x7 file can't read: " + assetsPath);
    }

    private void play(boolean readable, String failure) {
        int id = ++playId;
        IAnimListener listener = animListener;
        if (!readable) {
            running = false;
            mainHandler.post(() -> {
                if (playId == id && listener != null) {
                    listener.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, failure);
                }
            });
            return;
        }
        running = true;
        mainHandler.post(() -> {
            if (playId == id && running && listener != null) {
                listener.onVideoStart();
            }
        });
        if (loop <= 0) {
            return;
        }
        // Completion is posted right behind onVideoStart, and a loop of two or more ends the same
        // way as a loop of one, whereas the library completes only after playing the video loop
        // times.
        mainHandler.post(() -> {
            if (playId != id || !running) {
                return;
            }
            running = false;
            if (listener != null) {
                listener.onVideoComplete();
                listener.onVideoDestroy();
            }
        });
    }

    public void stopPlay() {
        playId++;
        running = false;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
