// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView (JitPack only; no registry here serves it): keeps the play state and raises the callbacks on the main Looper; draws nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * startAnimation with an entity plays it loops times (0 repeats until stopped): onRepeat between
 * rounds, then onFinished. stopAnimation ends a play without a callback.
 */
public class SVGAImageView extends ImageView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private int playId;

    public SVGAImageView(Context context) {
        this(context, null, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Kotlin's default-arguments constructor: bit 2 of mask defaults attrs, bit 4 defStyleAttr. */
    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public int getLoops() {
        return loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        int id = ++playId;
        animating = true;
        int rounds = loops;
        if (rounds <= 0) {
            // Unlike the library, which calls onRepeat at every round of an endless loop and
            // onStep on each frame, this stub posts onRepeat only once when loops is zero or less
            // and never calls onStep.
            mainHandler.post(() -> {
                if (playId == id && animating && callback != null) {
                    callback.onRepeat();
                }
            });
            return;
        }
        for (int round = 1; round < rounds; round++) {
            mainHandler.post(() -> {
                if (playId == id && animating && callback != null) {
                    callback.onRepeat();
                }
            });
        }
        // All rounds are posted at once, so onFinished arrives within the next turns of the main
        // loop rather than after the animation has played through.
        mainHandler.post(() -> {
            if (playId != id || !animating) {
                return;
            }
            animating = false;
            if (clearsAfterStop) {
                videoItem = null;
            }
            if (callback != null) {
                callback.onFinished();
            }
        });
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        playId++;
        animating = false;
        if (clear) {
            videoItem = null;
        }
    }

    public void clear() {
        videoItem = null;
    }
}
