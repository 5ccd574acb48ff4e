/*
 * Plays gift animations in a host view group one at a time, and prefetches gift files in the
 * background. Play requests wait in pending. playNext takes the first one whose epoch is current,
 * picks an SVGA or VAP player from the source's extension, and stays busy until releaseRequest or
 * handleFailure resets the state and calls playNext again. Prefetch requests wait in three queues
 * by priority, and drainQueues keeps at most two uncached downloads running on the IO scope.
 * stopPlayback increments epoch, so every play queued or started before it is ignored from then
 * on. Nothing plays until a container is held, as attachViews sets.
 */
package app.gift;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.Locale;

import app.bootstrap.AssetUrlResolver;
import app.common.SharedCallback;
import app.live.LiveRuntime;


import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableJob;

public final class GiftManager {
    /**
     * Application context, used for assets, display metrics, the parser and the cache; player
     * views are built from the host's own context instead.
     */
    public final Context appContext;
    /**
     * Main-thread handler; postPendingUpdates posts its cleanup here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The same handler as mainHandler, under the name the bridge and the RTC events post to.
     */
    public final Handler handler = this.mainHandler;
    /**
     * Runs the SVGA and VAP load tasks on the main thread under a supervisor job, so one failing
     * task does not cancel the others; stopPlayback cancels all its children.
     */
    public final kotlinx.coroutines.CoroutineScope mainScope;
    /**
     * Runs prefetch tasks on the IO dispatcher; stopPlayback leaves this scope alone.
     */
    public final kotlinx.coroutines.CoroutineScope ioScope;
    public final SVGAParser svgaParser;
    public final LiveRuntime cache;
    /**
     * Player views are created lazily by obtainVapView and obtainSvgaView and reused while they
     * stay in the same host.
     */
    public AnimView vapView;
    public SVGAImageView svgaView;
    /**
     * Held weakly so the manager does not keep the view hierarchy alive; once the view is gone,
     * playNext drops the item it took.
     */
    public WeakReference<ViewGroup> container;
    /**
     * Plays waiting their turn, taken from the front by playNext; handleFailure puts a retry back
     * at the front.
     */
    public final ArrayDeque<PlayItem> pending = new ArrayDeque<>();
    /**
     * Sources waiting for prefetch, one queue per PlayPriority; drainQueues reads eventQueue
     * before the other two.
     */
    public final ArrayDeque<String> backgroundQueue = new ArrayDeque<>();
    public final ArrayDeque<String> visibleQueue = new ArrayDeque<>();
    public final ArrayDeque<String> eventQueue = new ArrayDeque<>();
    /**
     * Sources whose prefetch has been launched; a source already in this set is not launched
     * again.
     */
    public final LinkedHashSet<String> inFlight = new LinkedHashSet<>();
    /**
     * Set by attachViews; while false, only eventQueue is drained.
     */
    public boolean foreground;
    /**
     * Number of prefetches launched; drainQueues stops launching at 2 and starts background ones
     * only at 0.
     */
    public int activeCount;
    /**
     * True from the moment a play starts its player until releaseRequest, handleFailure or
     * stopPlayback clears it; playNext does nothing while it is set.
     */
    public boolean busy;
    /**
     * The play whose callbacks may still end it; releaseRequest and handleFailure ignore any other
     * item.
     */
    public PlayItem current;
    /**
     * Generation of plays: each PlayItem carries the epoch it was queued in, and stopPlayback
     * increments this, so older items are skipped and their callbacks ignored.
     */
    public int epoch;
    /**
     * The main-scope load task of the current play, cancelled before another one is launched.
     */
    public Job job;

    public GiftManager(Context context) {
        this.appContext = context.getApplicationContext();
        CompletableJob mainJob = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        this.mainScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(mainJob.plus(kotlinx.coroutines.Dispatchers.getMain().getImmediate()));
        this.ioScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getIO()));
        this.svgaParser = new SVGAParser(this.appContext);
        this.cache = new LiveRuntime(this.appContext, 20);
    }

    /**
     * Launches prefetches until two are active or no queue yields a source. Example: with none
     * active, in the foreground and only a background source queued, that source is launched and
     * activeCount becomes 1; the next pass finds no event or visible source and, being no longer
     * idle, returns.
     */
    public final void drainQueues() {
        while (this.activeCount < 2) {
            // event requests first; visible and background ones only in the foreground, background only when idle
            kotlin.Pair entry = null;
            String event = this.eventQueue.pollFirst();
            if (event != null) {
                entry = new kotlin.Pair(event, PlayPriority.EVENT);
            } else if (this.foreground) {
                String visible = this.visibleQueue.pollFirst();
                if (visible != null) {
                    entry = new kotlin.Pair(visible, PlayPriority.VISIBLE);
                } else if (this.activeCount < 1) {
                    String background = this.backgroundQueue.pollFirst();
                    if (background != null) {
                        entry = new kotlin.Pair(background, PlayPriority.BACKGROUND);
                    }
                }
            }
            kotlin.Pair picked = entry;
            if (picked == null) {
                return;
            }
            String source = (String) picked.getFirst();
            PlayPriority priority = (PlayPriority) picked.getSecond();
            // A source that is already cached or already fetching is consumed without being
            // counted, so one pass may empty several queue entries before it launches anything.
            if (!this.cache.isCached(source) && this.inFlight.add(source)) {
                this.activeCount++;
                kotlinx.coroutines.BuildersKt.launch(this.ioScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PrefetchTask(this, source, priority, null));
            }
        }
    }

    /**
     * Starts the next pending play unless one is running. Items from an older epoch are skipped by
     * recursing once per stale item. busy is set before any loading begins, so a call made while
     * the player is still loading returns at once.
     */
    public final void playNext() {
        if (this.busy) {
            return;
        }
        PlayItem item = this.pending.pollFirst();
        if (item == null) {
            return;
        }
        String source = item.source;
        boolean fullScreen = item.fullScreen;
        int loops = item.loops;
        int requestEpoch = item.epoch;
        if (requestEpoch != this.epoch) {
            playNext();
            return;
        }
        ViewGroup viewGroup = this.container == null ? null : (ViewGroup) this.container.get();
        ViewGroup host = viewGroup;
        // Without a host the item is dropped and current cleared, but busy stays false and the
        // rest of pending stays queued; nothing here calls playNext again.
        if (host == null) {
            Log.w("GiftManager", "play skipped — no container source=" + source);
            this.current = null;
            return;
        }
        this.current = item;
        // ".mp4" sources play as VAP, everything else as SVGA
        String withoutQuery = kotlin.text.StringsKt.substringBefore(source, '?', source);
        String path = kotlin.text.StringsKt.substringBefore(withoutQuery, '#', withoutQuery).toLowerCase(Locale.ROOT);
        PlayerType kind = kotlin.text.StringsKt.endsWith(path, ".mp4", false) ? PlayerType.VAP : PlayerType.SVGA;
        switch (kind) {
            case SVGA: {
                String svgaSource = item.source;
                int svgaEpoch = item.epoch;
                // Only one player shows at a time, so the VAP view is stopped and hidden before
                // the SVGA view is used.
                AnimView runningVap = this.vapView;
                if (runningVap != null) {
                    runningVap.stopPlay();
                }
                AnimView hiddenVap = this.vapView;
                if (hiddenVap != null) {
                    hiddenVap.setVisibility(8);
                }
                SVGAImageView svga = obtainSvgaView(host);
                SvgaPlayCallback callback = new SvgaPlayCallback(this, item, svga);
                svga.setCallback(callback);
                applyLayoutParams(svga, host, item.fullScreen);
                svga.setScaleType(item.fullScreen ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
                // Set before the decode or load task starts, so further playNext calls wait until
                // a callback releases this item.
                this.busy = true;
                svga.setLoops(item.loops);
                svga.setVisibility(0);
                SvgaParseListener parseCallback = new SvgaParseListener(this, svga, svgaEpoch, item, svgaSource);
                // A source that resolves to a bundled asset path is decoded from assets; any other
                // source is loaded by a coroutine.
                String assetPath = AssetUrlResolver.resolveAssetPath(svgaSource);
                if (assetPath != null) {
                    try {
                        this.svgaParser.decodeFromAssets(assetPath, parseCallback);
                    } catch (Throwable error) {
                        Log.e("GiftManager", "svga asset play failed source=" + svgaSource, error);
                        // releaseRequest clears busy and moves on to the next pending play, since
                        // current is this item.
                        releaseRequest(item);
                    }
                } else {
                    // Cancelling the previous load job keeps an older load from reaching the
                    // player after a new play has started.
                    Job runningJob = this.job;
                    if (runningJob != null) {
                        runningJob.cancel(null);
                    }
                    this.job = kotlinx.coroutines.BuildersKt.launch(this.mainScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadSvgaTask(this, svgaSource, svga, svgaEpoch, item, parseCallback, null));
                }
                return;
            }
            case VAP: {
                int vapEpoch = item.epoch;
                // Mirrors the SVGA branch: the SVGA view is stopped, cleared and hidden so that
                // only the VAP view is seen.
                SVGAImageView runningSvga = this.svgaView;
                if (runningSvga != null) {
                    runningSvga.stopAnimation(true);
                }
                SVGAImageView clearedSvga = this.svgaView;
                if (clearedSvga != null) {
                    clearedSvga.clear();
                }
                SVGAImageView hiddenSvga = this.svgaView;
                if (hiddenSvga != null) {
                    hiddenSvga.setVisibility(8);
                }
                AnimView vap = obtainVapView(host);
                SharedCallback listener = new SharedCallback(this, item, vap, 24);
                vap.setAnimListener(listener);
                applyLayoutParams(vap, host, item.fullScreen);
                vap.setScaleType(item.fullScreen ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
                this.busy = true;
                vap.setLoop(item.loops);
                vap.setVisibility(0);
                String vapAssetPath = AssetUrlResolver.resolveAssetPath(source);
                if (vapAssetPath != null) {
                    if (vapEpoch != this.epoch) {
                        this.busy = false;
                        vap.setVisibility(8);
                    } else {
                        try {
                            AssetManager assets = this.appContext.getAssets();
                            vap.startPlay(assets, vapAssetPath);
                            Log.i("GiftManager", "playing vap asset=" + vapAssetPath + " loops=" + loops);
                        } catch (Throwable error) {
                            Log.e("GiftManager", "vap asset play failed source=" + source, error);
                            releaseRequest(item);
                        }
                    }
                } else {
                    Job runningJob = this.job;
                    if (runningJob != null) {
                        runningJob.cancel(null);
                    }
                    this.job = kotlinx.coroutines.BuildersKt.launch(this.mainScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadVapTask(this, source, vap, vapEpoch, item, null));
                }
                return;
            }
        }
    }

    /**
     * Ends the given play and starts the next one, but only if it is still the current play of the
     * current epoch. A late callback from an older or replaced play is ignored, so it cannot stop
     * the play that followed it.
     */
    public final void releaseRequest(PlayItem request) {
        if (request.epoch == this.epoch && this.current == request) {
            this.current = null;
            this.busy = false;
            this.job = null;
            SVGAImageView runningSvga = this.svgaView;
            if (runningSvga != null) {
                runningSvga.stopAnimation(true);
            }
            SVGAImageView clearedSvga = this.svgaView;
            if (clearedSvga != null) {
                clearedSvga.clear();
            }
            SVGAImageView hiddenSvga = this.svgaView;
            if (hiddenSvga != null) {
                hiddenSvga.setVisibility(8);
            }
            AnimView runningVap = this.vapView;
            if (runningVap != null) {
                runningVap.stopPlay();
            }
            AnimView hiddenVap = this.vapView;
            if (hiddenVap != null) {
                hiddenVap.setVisibility(8);
            }
            playNext();
        }
    }

    /**
     * Returns the VAP view, reusing it when its parent is host. Otherwise any old view is stopped
     * and removed from its parent, and a new hidden view is added to host, filling it (-1 is
     * MATCH_PARENT), with one loop, sound on and fit-center scaling until playNext sets its own
     * values.
     */
    public final AnimView obtainVapView(ViewGroup host) {
        AnimView animView = this.vapView;
        if (animView != null && animView.getParent() == host) {
            return animView;
        }
        if (animView != null) {
            animView.stopPlay();
            ViewParent parent = animView.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(animView);
            }
        }
        AnimView.Companion companion = AnimView.Companion;
        Context context = host.getContext();
        AnimView newView = new AnimView(context, null, 0, 6, null);
        newView.setVisibility(8);
        newView.setScaleType(ScaleType.FIT_CENTER);
        newView.setLoop(1);
        newView.setMute(false);
        newView.enableVersion1(true);
        newView.setVideoMode(1);
        host.addView(newView, new FrameLayout.LayoutParams(-1, -1));
        this.vapView = newView;
        return newView;
    }

    /**
     * Same reuse rule as obtainVapView: the old SVGA view is removed from a different parent, and
     * a new hidden, fit-center view is added to host, filling it.
     */
    public final SVGAImageView obtainSvgaView(ViewGroup host) {
        SVGAImageView existing = this.svgaView;
        if (existing != null && existing.getParent() == host) {
            return existing;
        }
        if (existing != null) {
            ViewParent parent = existing.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(existing);
            }
        }
        Context context = host.getContext();
        SVGAImageView newView = new SVGAImageView(context, null, 0, 6, null);
        newView.setLoops(1);
        newView.setClearsAfterStop(true);
        newView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        newView.setVisibility(8);
        host.addView(newView, new FrameLayout.LayoutParams(-1, -1));
        this.svgaView = newView;
        return newView;
    }

    /**
     * Sizes a player view inside the host, centred (gravity 17 is Gravity.CENTER). A full-screen
     * view fills the host. Otherwise the view takes 90% of the host's width and 65% of its height,
     * never less than 1 pixel, and uses the display size for any side the host has not measured
     * yet. Example: a 1080 by 1920 host gives 972 by 1248.
     */
    public final void applyLayoutParams(View view, ViewGroup host, boolean fullScreen) {
        int height;
        int layoutWidth;
        FrameLayout.LayoutParams layoutParams;
        if (fullScreen) {
            layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
        } else {
            Integer measuredWidth = host.getWidth() > 0 ? Integer.valueOf(host.getWidth()) : null;
            int width = measuredWidth != null ? measuredWidth.intValue() : this.appContext.getResources().getDisplayMetrics().widthPixels;
            Integer measuredHeight = host.getHeight() > 0 ? Integer.valueOf(host.getHeight()) : null;
            if (measuredHeight != null) {
                height = measuredHeight.intValue();
            } else {
                height = this.appContext.getResources().getDisplayMetrics().heightPixels;
            }
            int availableHeight = height;
            int scaledWidth = (int) (width * 0.9f);
            if (scaledWidth < 1) {
                layoutWidth = 1;
            } else {
                layoutWidth = scaledWidth;
            }
            int scaledHeight = (int) (availableHeight * 0.65f);
            layoutParams = new FrameLayout.LayoutParams(layoutWidth, scaledHeight >= 1 ? scaledHeight : 1, 17);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Cancels everything that is playing or queued for play. Incrementing epoch first makes every
     * item queued or started before this call stale for playNext, releaseRequest and
     * handleFailure. The main scope's children are cancelled too, including load tasks not held in
     * job, while prefetch queues, inFlight and the IO scope are left as they are.
     */
    public final void stopPlayback() {
        this.epoch++;
        Job runningJob = this.job;
        if (runningJob != null) {
            runningJob.cancel(null);
        }
        this.job = null;
        kotlinx.coroutines.JobKt.cancelChildren(this.mainScope.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
        this.pending.clear();
        this.busy = false;
        this.current = null;
        SVGAImageView runningSvga = this.svgaView;
        if (runningSvga != null) {
            runningSvga.stopAnimation(true);
        }
        SVGAImageView clearedSvga = this.svgaView;
        if (clearedSvga != null) {
            clearedSvga.clear();
        }
        SVGAImageView hiddenSvga = this.svgaView;
        if (hiddenSvga != null) {
            hiddenSvga.setVisibility(8);
        }
        AnimView runningVap = this.vapView;
        if (runningVap != null) {
            runningVap.stopPlay();
        }
        AnimView hiddenVap = this.vapView;
        if (hiddenVap != null) {
            hiddenVap.setVisibility(8);
        }
        Log.i("GiftManager", "playback stopped — queue cleared epoch=" + this.epoch);
    }

    /**
     * Handles a failed play, but only when request is the current play of the current epoch. It
     * stops and hides both players the way releaseRequest does, then asks the cache to drop the
     * source. If a cached copy was removed and this was the first attempt, the item goes back to
     * the front of pending with cacheRetryCount raised, so it plays next. Example: a first failure
     * with count 0 and a removed file requeues the item with count 1; a second failure, or one
     * where nothing was cached, is logged and abandoned.
     */
    public static final void handleFailure(GiftManager manager, PlayItem request, String reason) {
        int requestEpoch = request.epoch;
        int failedAttempt = request.cacheRetryCount;
        String source = request.source;
        if (requestEpoch != manager.epoch || manager.current != request) {
            return;
        }
        manager.current = null;
        manager.busy = false;
        manager.job = null;
        SVGAImageView runningSvga = manager.svgaView;
        if (runningSvga != null) {
            runningSvga.stopAnimation(true);
        }
        SVGAImageView clearedSvga = manager.svgaView;
        if (clearedSvga != null) {
            clearedSvga.clear();
        }
        SVGAImageView hiddenSvga = manager.svgaView;
        if (hiddenSvga != null) {
            hiddenSvga.setVisibility(8);
        }
        AnimView runningVap = manager.vapView;
        if (runningVap != null) {
            runningVap.stopPlay();
        }
        AnimView hiddenVap = manager.vapView;
        if (hiddenVap != null) {
            hiddenVap.setVisibility(8);
        }
        // a failing cached file is dropped and the request retried once
        boolean invalidated = manager.cache.removeCached(source);
        if (invalidated && failedAttempt < 1) {
            int nextAttempt = failedAttempt + 1;
            manager.pending.addFirst(new PlayItem(source, request.loops, request.fullScreen, request.epoch, nextAttempt));
            Log.w("GiftManager", "gift cache invalidated — retrying reason=" + reason + " attempt=" + nextAttempt + " source=" + source);
        } else {
            Log.e("GiftManager", "gift playback abandoned reason=" + reason + " invalidated=" + invalidated + " attempt=" + failedAttempt + " source=" + source);
        }
        manager.playNext();
    }

    /**
     * Stops what is playing and drops the queued plays, on the handler: a room is being entered or
     * left, so its gifts must not carry over. Prefetch queues are kept.
     */
    public final void postPendingUpdates() {
        this.mainHandler.post(new ViewCleanupTask(this, 2));
    }

    /**
     * Makes container the gift layer. Gifts play in it from now on and visible prefetches may run.
     */
    public final void attachViews(ViewGroup container) {
        this.container = new WeakReference<>(container);
        this.foreground = true;
        drainQueues();
    }

    /**
     * Releases the player views when container is the current gift layer (or none is held): the
     * running play and the queued plays are stopped first, since a detached player reports no end.
     * A different live layer keeps its views.
     */
    public final void detachViews(ViewGroup container) {
        ViewGroup held = this.container == null ? null : this.container.get();
        if (held != null && held != container) {
            return;
        }
        stopPlayback();
        // Runs at once on the calling thread, unlike the posted cleanup in postPendingUpdates, so
        // the views are handled before container is dropped.
        new ViewCleanupTask(this, 1).run();
        this.container = null;
    }
}
