/*
 * Packs eight unrelated roles into one set of untyped fields: key parameters, an HTTP request, a
 * task-runner holder, a media-period timeline tracker, a local web-package loader and updater, an
 * empty instance, a capture-session registry and a RenderScript YUV-to-RGBA converter. Each
 * constructor fixes kind and fills only the fields its role uses. Most instance methods cast those
 * fields to a single role's types, so they work only on instances of that kind. For the package
 * role, getEntryUrl resolves the entry URL once under lock and caches it in entry.
 * startSilentUpdate first forces that resolution, fetches an update outside the lock, then
 * re-resolves and republishes the URL.
 */
package app.runtime;

import camera.PendingRoomEntry;

import http.ExitAction;
import http.FetchRoomAction;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import http.ImmutableAsList;
import okhttp3.RequestBody;

import httputil.Durations;

import media.Player;
import media.Timeline;
import media.TimelinePeriod;

import app.util.dispatch.RoundingMath;

import immutable.EncodingMode;
import immutable.RegularList;
import immutable.RegularMap;
import immutable.StringUtils;

import player.EmbedMode;
import player.PlaybackInfo;

import android.content.Context;
import android.media.Image;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import sdk.runtime.CoordinatorAction;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import source.ConnectionInfo;

import keyproto.KeyMaterialType;
import keyproto.OutputPrefixType;

import app.bootstrap.CoroutineUtil;
import app.bootstrap.Equality;

import org.json.JSONException;

import capture.CaptureSession;
import capture.SessionCallback;

import app.live.LiveRuntime;
import app.bundle.DispatchHolder;
import app.player.log.LiveSdkLog;

import kotlin.jvm.internal.Intrinsics;

import collections.ArrayFilters;
import collections.CollectionConversions;
import collections.CollectionSizes;
import kotlin.collections.EmptyList;
import collections.Indexes;

import connection.Connections;

import executor.SerialExecutor;

import kotlin.Pair;
import kotlin.Result.Failure;

import mapping.MapBuilder;

import surface.TrackedSurface;

import tasks.TaskRunner;

import text.StringAffixes;
import text.StringChecks;

import update.UpdateResult;
import update.VersionManifest;

/**
 * Holds several unrelated roles in one class; {@code kind} tells which role an instance plays
 * and what its untyped fields hold.
 */
public final class PackageRuntime {
    /**
     * Set once by each constructor: 0 key parameters, 1 HTTP request, 2 task runner, 3 timeline
     * tracker, 4 web package, 5 no-arg, 6 capture sessions, 7 RenderScript converter. Only
     * toString reads it.
     */
    public final int kind;
    public Object manifest;
    public Object store;
    public Object updater;
    public Object lock;
    public Object entry;
    public Object updating;

    /**
     * Kind 5 leaves every role field null.
     */
    public PackageRuntime() {
        kind = 5;
    }

    /**
     * Validates the pairing of prefix type and ID before building a kind 0 instance: RAW with
     * idRequirement 42 throws, RAW with null passes, and any other prefix type throws on null but
     * passes with 42. The public constructor below skips this check.
     */
    public static PackageRuntime create(String typeUrl, ByteString value, KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) throws GeneralSecurityException {
        if (outputPrefixType == OutputPrefixType.RAW) {
            if (idRequirement != null) {
                throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (idRequirement == null) {
            throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
        }
        return new PackageRuntime(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }

    /**
     * Finds the queued period that matches what the player is showing now. The period index comes
     * from playbackInfo, or is 0 when that timeline is empty, and the period UID comes from the
     * current timeline. The queue is scanned in order and the first match wins. playingPeriod is
     * tried only when the queue is empty, and null is returned when nothing matches.
     */
    public static ConnectionInfo findCurrentPeriod(Player player, StringUtils queue, ConnectionInfo playingPeriod,
            TimelinePeriod period) {
        EmbedMode exoPlayer = (EmbedMode) player;
        Timeline timeline = exoPlayer.getCurrentTimeline();
        exoPlayer.verifyApplicationThread();
        boolean emptyTimeline = exoPlayer.playbackInfo.timeline.isEmpty();
        int index = 0;
        int periodIndex;
        if (emptyTimeline) {
            periodIndex = 0;
        } else {
            PlaybackInfo playbackInfo = exoPlayer.playbackInfo;
            periodIndex = playbackInfo.timeline.getIndexOfPeriod(playbackInfo.periodId.periodUid);
        }
        Object periodUid;
        if (timeline.isEmpty()) {
            periodUid = null;
        } else {
            periodUid = timeline.getUidOfPeriod(periodIndex);
        }
        // Content position is converted from milliseconds to microseconds and shifted into period
        // time. For example, 5000 ms becomes 5,000,000 µs, and minus a positionInWindowUs of
        // 1,000,000 it asks for the ad group after 4,000,000 µs. The result is -1 while an ad
        // plays or the timeline is empty.
        int nextAdGroupIndex = !exoPlayer.isPlayingAd() && !timeline.isEmpty()
                ? timeline.getPeriod(periodIndex, period, false).getAdGroupIndexAfterPositionUs(
                        RoundingMath.msToUs(exoPlayer.getContentPosition()) - period.positionInWindowUs)
                : -1;
        for (; index < queue.size(); index++) {
            ConnectionInfo candidate = (ConnectionInfo) queue.get(index);
            if (isMatchingPeriod(candidate, periodUid, exoPlayer.isPlayingAd(), exoPlayer.getCurrentAdGroupIndex(),
                    exoPlayer.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return candidate;
            }
        }
        if (queue.isEmpty() && playingPeriod != null && isMatchingPeriod(playingPeriod, periodUid,
                exoPlayer.isPlayingAd(), exoPlayer.getCurrentAdGroupIndex(), exoPlayer.getCurrentAdIndexInAdGroup(),
                nextAdGroupIndex)) {
            return playingPeriod;
        }
        return null;
    }

    /**
     * The UIDs must be equal first; when the timeline is empty, periodUid is null, and
     * equals(null) is false. During an ad, both the ad group and the ad index must match.
     * Otherwise the candidate must be a content period (group index -1) with the same next ad
     * group index.
     */
    public static boolean isMatchingPeriod(ConnectionInfo periodId, Object periodUid, boolean playingAd,
            int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        Object uid = periodId.periodUid;
        int groupIndex = periodId.adGroupIndex;
        if (!uid.equals(periodUid)) {
            return false;
        }
        return playingAd && groupIndex == adGroupIndex && periodId.adIndexInAdGroup == adIndexInAdGroup
                || !playingAd && groupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex;
    }

    /**
     * A null periodId adds nothing. A period found in the new timeline maps to that timeline.
     */
    public void addTimelineForPeriod(MapBuilder builder, ConnectionInfo periodId, Timeline timeline) {
        if (periodId != null) {
            if (timeline.getIndexOfPeriod(periodId.periodUid) != -1) {
                builder.put(periodId, timeline);
                return;
            }
            // Otherwise the map from the previous updateTimelines, held in updater, supplies its
            // last known timeline. If the period is in neither, it is left out of the new map.
            Timeline cachedTimeline = (Timeline) ((RegularMap) updater).get(periodId);
            if (cachedTimeline != null) {
                builder.put(periodId, cachedTimeline);
            }
        }
    }

    /**
     * Kind 7 only. The input allocation is a YUV type sized to the image, in the frame's YUV
     * format, and is stored in entry. lock becomes a byte array the size of the frame buffer's
     * capacity. The output allocation is RGBA 8888 with the same width and height and is stored in
     * updating.
     */
    public void createAllocations(Image image, PendingRoomEntry frame) {
        RenderScript renderScript = (RenderScript) this.store;
        Element element = Element.U8(renderScript);
        entry = Allocation.createTyped(renderScript,
                new Type.Builder(renderScript, element).setX(image.getWidth()).setY(image.getHeight())
                        .setYuvFormat(frame.yuvFormat).create(),
                1);
        lock = new byte[frame.buffer.capacity()];
        Element rgbaElement = Element.RGBA_8888(renderScript);
        updating = Allocation.createTyped(renderScript,
                new Type.Builder(renderScript, rgbaElement).setX(image.getWidth()).setY(image.getHeight()).create(), 1);
    }

    /**
     * Double-checked lazy initialisation: the atomic read serves every call after the first
     * without locking.
     */
    public String getEntryUrl() {
        String url = (String) ((AtomicReference) entry).get();
        if (url != null) {
            return url;
        }
        String current;
        synchronized (this.lock) {
            // Reading again under the lock means that when two threads both miss the fast path,
            // only the first resolves and the second returns its result.
            current = (String) ((AtomicReference) entry).get();
            if (current == null) {
                String resolved;
                try {
                    resolved = resolveEntryUrl();
                } catch (Throwable e) {
                    LiveSdkLog.error("PackageRuntime", "ensureReady failed, asset fallback", e);
                    resolved = "file:///android_asset/live_h5/index.html";
                }
                ((AtomicReference) entry).set(resolved);
                return resolved;
            }
        }
        return current;
    }

    /**
     * The entry URL the container loads (getEntryUrl).
     */
    public String ensureEntryUrl() {
        return getEntryUrl();
    }

    /**
     * The package updater's HTTP client, whose calls and idle connections are dropped when the
     * default network changes.
     */
    public G6.y_2 getHttpService() {
        return ((ExitAction) ((ImmutableAsList) updater).tags).client;
    }

    /**
     * Walks the sessions returned by getAllSessions (active ones first, then those held in entry)
     * and closes each one that comes before the given session, stopping when it reaches that
     * session. If the session is absent from the list, every listed session is closed.
     */
    public void closeSessionsBefore(CaptureSession session) {
        ArrayList sessions = getAllSessions();
        int size = sessions.size();
        int index = 0;
        while (index < size) {
            Object item = sessions.get(index);
            index++;
            CaptureSession other = (CaptureSession) item;
            if (other == session) {
                break;
            }
            synchronized (other.lock) {
                List surfaces = other.surfaces;
                // Releasing the surfaces and then nulling them under the session's own lock makes
                // a repeated call skip the release. onClosed still fires on every call.
                if (surfaces != null) {
                    for (TrackedSurface surface : (List<TrackedSurface>) surfaces) {
                        surface.release();
                    }
                    other.surfaces = null;
                }
            }
            other.stateCallback.onClosed();
        }
    }

    public ArrayList getCaptureSessions() {
        synchronized (manifest) {
            // A copy is returned so callers can iterate over it without holding the monitor while
            // the set changes.
            return new ArrayList<>((LinkedHashSet) updater);
        }
    }

    public ArrayList getAllSessions() {
        ArrayList list;
        synchronized (manifest) {
            list = new ArrayList<>();
            list.addAll(getCaptureSessions());
            ArrayList closingSessions;
            // Re-entering the same monitor is allowed because Java monitors are reentrant. The set
            // held in lock is not part of the result.
            synchronized (manifest) {
                closingSessions = new ArrayList<>((LinkedHashSet) entry);
            }
            list.addAll(closingSessions);
        }
        return list;
    }

    /**
     * Returns false only when the existing input allocation matches the image's width and height
     * and the frame's YUV format. A missing allocation or type returns true. For example, a
     * 640×480 allocation given a 1280×720 image returns true.
     */
    public boolean needsReallocation(Image image, PendingRoomEntry frame) {
        Allocation inputAllocation = (Allocation) this.entry;
        if (inputAllocation != null) {
            Type type = inputAllocation.getType();
            if (type != null && type.getX() == image.getWidth()) {
                Allocation heightAllocation = (Allocation) this.entry;
                if (heightAllocation != null) {
                    Type heightType = heightAllocation.getType();
                    if (heightType != null && heightType.getY() == image.getHeight()) {
                        Allocation formatAllocation = (Allocation) this.entry;
                        if (formatAllocation != null) {
                            Type formatType = formatAllocation.getType();
                            if (formatType != null && formatType.getYuv() == frame.yuvFormat) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Starts a builder from this kind 1 request; url, method and body are shared with it.
     */
    public ImmutableAsList newBuilder() {
        ImmutableAsList builder = new ImmutableAsList(0);
        builder.tags = new LinkedHashMap<>();
        builder.url = (HttpUrl) manifest;
        builder.method = (String) store;
        builder.body = (RequestBody) lock;
        Map tags = (Map) this.entry;
        // The tags are copied into a new LinkedHashMap so that edits made through the builder do
        // not alter this request's map.
        builder.tags = tags.isEmpty() ? new LinkedHashMap<>() : new LinkedHashMap<>(tags);
        builder.headers = ((Headers) updater).newBuilder();
        return builder;
    }

    public void startSilentUpdate() {
        // The flag admits one run per instance. It is cleared only in the catch below, so a run
        // that applies an update or finds no change blocks every later call.
        if (!((AtomicBoolean) updating).compareAndSet(false, true)) {
            LiveSdkLog.debug("PackageRuntime", "silent update already started \u2014 skip");
            return;
        }
        try {
            // Forces the first resolution, which may already reset the current version to the
            // bundled one, before the current version is read.
            getEntryUrl();
            String current;
            Number code;
            synchronized (this.lock) {
                current = ((LiveRuntime) this.store).getCurrentVersion();
                if (current == null) {
                    // Turning null into "" makes the blank check below send the bundled version to
                    // fetchUpdate instead.
                    current = "";
                }
                code = ((LiveRuntime) this.store).getCurrentVersionCode();
            }
            LiveSdkLog.info("PackageRuntime", "silent update start current=" + current + " code=" + code.longValue());
            // The network fetch happens outside the lock, so other code synchronising on lock is
            // not held up by it.
            UpdateResult result = ((ImmutableAsList) updater).fetchUpdate(
                    StringChecks.isBlank(current) ? ((DispatchHolder) manifest).getBundledVersion() : current,
                    code.longValue());
            // A null result means there is nothing newer. The flag stays set, so no further silent
            // update runs on this instance.
            if (result == null) {
                LiveSdkLog.info("PackageRuntime", "silent update: no change");
                return;
            }
            synchronized (this.lock) {
                // The current version is re-read after the fetch, and that value becomes the
                // previous version passed to setCurrent.
                String latest = ((LiveRuntime) this.store).getCurrentVersion();
                if (latest != null) {
                    current = latest;
                }
                LiveRuntime runtime = (LiveRuntime) this.store;
                String version = result.version;
                runtime.setCurrent(result.versionCode, version, current);
                Object bundled;
                try {
                    bundled = ((DispatchHolder) manifest).getBundledVersion();
                } catch (Throwable e) {
                    bundled = CoroutineUtil.createFailure(e);
                }
                // A failure to read the bundled version becomes null, so the bundled version is
                // simply not retained and the update is not aborted.
                Object bundledOrNull = bundled instanceof Failure ? null : bundled;
                String[] versions = new String[3];
                String bundledVersion = (String) bundledOrNull;
                versions[0] = ((LiveRuntime) this.store).getCurrentVersion();
                versions[1] = ((LiveRuntime) this.store).getPreviousVersion();
                versions[2] = bundledVersion;
                // Keeps the new current, previous and bundled versions when they are non-null and
                // non-blank; the set drops duplicates. For example, current "2.1", previous "2.0"
                // and bundled "2.0" give {"2.1", "2.0"}.
                List presentVersions = ArrayFilters.filterNotNull(versions);
                ArrayList keptVersions = new ArrayList<>();
                ArrayList candidates = (ArrayList) presentVersions;
                int size = candidates.size();
                int index = 0;
                while (index < size) {
                    Object candidate = candidates.get(index);
                    index++;
                    if (!StringChecks.isBlank((String) candidate)) {
                        keptVersions.add(candidate);
                    }
                }
                Set retained = CollectionConversions.toSet(keptVersions);
                ((LiveRuntime) this.store).retainVersions(retained);
                // The entry URL is re-resolved for the newly current version and published while
                // the lock is still held, so getEntryUrl never returns a URL for a version that
                // was not yet switched in.
                String entryUrl = resolveEntryUrl();
                ((AtomicReference) entry).set(entryUrl);
                LiveSdkLog.info("PackageRuntime",
                        "silent update applied current=" + result.version + " code=" + result.versionCode
                                + " previous=" + current + " entry=" + entryUrl);
            }
        } catch (Throwable e) {
            // Any failure above keeps the cached entry URL and clears the flag, so a later call
            // can try again.
            LiveSdkLog.warn("PackageRuntime", "silent update failed, keep current: " + e.getMessage(), null);
            ((AtomicBoolean) updating).set(false);
        }
    }

    /**
     * Chooses the package version to load and returns a file URL for its entry page, or the
     * bundled asset page.
     */
    public String resolveEntryUrl() throws IOException, JSONException {
        DispatchHolder manifest = (DispatchHolder) this.manifest;
        String version = manifest.getBundledVersion();
        VersionManifest bundledManifest = manifest.readManifest(version);
        long bundledCode = bundledManifest.versionCode;
        LiveRuntime store = (LiveRuntime) this.store;
        String current = store.getCurrentVersion();
        // A missing, blank or invalid current version is reset to the bundled version with no
        // previous version.
        if (current == null || StringChecks.isBlank(current) || !store.isValid(current)) {
            store.setCurrent(bundledCode, version, null);
            LiveSdkLog.info("PackageRuntime", "current \u2192 bundled ".concat(version));
            current = version;
        }
        long currentCode = store.getCurrentVersionCode();
        String bundledVersion = bundledManifest.version;
        // When the names match, only the stored version code is brought in line with the bundled
        // manifest.
        if (current.equals(bundledVersion)) {
            if (currentCode != bundledCode) {
                store.setCurrent(bundledCode, bundledVersion, store.getPreviousVersion());
            }
        } else if (bundledCode > currentCode && store.isValid(bundledVersion)) {
            // The installed versions are the subdirectory names of store.first, skipping names
            // ending in ".staging". A null listing counts as an empty list, which blocks the
            // upgrade.
            File[] files = ((File) store.first).listFiles();
            List installedVersions;
            if (files != null) {
                ArrayList directories = new ArrayList<>();
                for (File file : files) {
                    if (file.isDirectory()) {
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                        if (!StringAffixes.endsWith(name, ".staging", false)) {
                            directories.add(file);
                        }
                    }
                }
                ArrayList directoryNames = new ArrayList<>(CollectionSizes.collectionSize(directories));
                installedVersions = directoryNames;
                int size = directories.size();
                int index = 0;
                while (index < size) {
                    Object directory = directories.get(index);
                    index++;
                    directoryNames.add(((File) directory).getName());
                }
            } else {
                installedVersions = null;
            }
            if ((installedVersions == null ? EmptyList.INSTANCE : installedVersions).contains(current)) {
                store.setCurrent(bundledCode, bundledVersion, current);
                LiveSdkLog.info("PackageRuntime", "bundled upgraded " + current + "(" + currentCode + ") \u2192 "
                        + bundledVersion + "(" + bundledCode + ")");
            }
        }
        // version still holds the bundled name and is replaced only when a current version is
        // recorded.
        String latest = store.getCurrentVersion();
        if (latest != null) {
            version = latest;
        }
        // Both this check and the entry-file check below fall back to the asset page instead of
        // throwing.
        if (!store.isValid(version)) {
            LiveSdkLog.warn("PackageRuntime", "current invalid, asset fallback", null);
            return "file:///android_asset/live_h5/index.html";
        }
        String entryName = manifest.readManifest(version).entry;
        File file = new File(store.getVersionDir(version), entryName);
        if (!file.isFile()) {
            LiveSdkLog.warn("PackageRuntime", "entry missing, asset fallback", null);
            return "file:///android_asset/live_h5/index.html";
        }
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNull(absolutePath);
        String entryUrl = (StringAffixes.startsWith(absolutePath, "/", false) ? "file://" : "file:///")
                .concat(absolutePath);
        LiveSdkLog.info("PackageRuntime", "load package version=" + version + " entry=" + entryUrl);
        return entryUrl;
    }

    /**
     * Kind 3 only. Rebuilds the map from period to timeline.
     */
    public void updateTimelines(Timeline timeline) {
        MapBuilder builder = new MapBuilder(4, 4);
        // With an empty queue, the three single periods in entry, updating and lock are added. The
        // equality checks keep the same period from being added twice.
        if (((StringUtils) manifest).isEmpty()) {
            addTimelineForPeriod(builder, (ConnectionInfo) entry, timeline);
            if (!Equality.areEqual((ConnectionInfo) updating, (ConnectionInfo) entry)) {
                addTimelineForPeriod(builder, (ConnectionInfo) updating, timeline);
            }
            if (!Equality.areEqual((ConnectionInfo) lock, (ConnectionInfo) entry)
                    && !Equality.areEqual((ConnectionInfo) lock, (ConnectionInfo) updating)) {
                addTimelineForPeriod(builder, (ConnectionInfo) lock, timeline);
            }
        } else {
            for (int index = 0; index < ((StringUtils) manifest).size(); index++) {
                addTimelineForPeriod(builder, (ConnectionInfo) ((StringUtils) manifest).get(index), timeline);
            }
            // With a non-empty queue, every queued period is added, plus the one in lock if the
            // queue lacks it.
            if (!((StringUtils) manifest).contains((ConnectionInfo) lock)) {
                addTimelineForPeriod(builder, (ConnectionInfo) lock, timeline);
            }
        }
        // Assigning updater only after building matters, because addTimelineForPeriod reads the
        // previous map from updater as its fallback.
        updater = builder.build();
    }

    @Override
    public String toString() {
        // Kind 1 prints as, for example, "Request{method=GET, url=…, headers=[a:1, b:2],
        // tags={…}}". Other kinds use Object.toString.
        switch (this.kind) {
            case 1:
                {
                    Map tags = (Map) this.entry;
                    StringBuilder builder = new StringBuilder("Request{method=");
                    builder.append((String) this.store);
                    builder.append(", url=");
                    builder.append((HttpUrl) manifest);
                    Headers headers = (Headers) this.updater;
                    // The headers block is omitted when there are no headers; likewise, tags are
                    // printed only when non-empty.
                    if (headers.size() != 0) {
                        builder.append(", headers=[");
                        Iterator iterator = headers.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            // The running counter turns negative only after int overflow, which
                            // throws.
                            if (index < 0) {
                                Indexes.throwIndexOverflow();
                                throw null;
                            }
                            Pair header = (Pair) item;
                            String name = (String) header.getFirst();
                            String value = (String) header.getSecond();
                            // A separator is written before every header except the first.
                            if (index > 0) {
                                builder.append(", ");
                            }
                            builder.append(name);
                            builder.append(':');
                            builder.append(value);
                            index = nextIndex;
                        }
                        builder.append(']');
                    }
                    if (!tags.isEmpty()) {
                        builder.append(", tags=");
                        builder.append(tags);
                    }
                    String result = builder.append('}').toString();
                    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
                    return result;
                }
            default:
                return super.toString();
        }
    }

    /**
     * Kind 4 package runtime, built on the application context rather than the one passed in.
     */
    public PackageRuntime(Context context, CoordinatorAction urlAction, CoordinatorAction bodyAction) {
        this.kind = 4;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "appContext");
        LiveRuntime liveRuntime = new LiveRuntime(applicationContext, 19);
        store = liveRuntime;
        DispatchHolder dispatchHolder = (DispatchHolder) (manifest = new DispatchHolder(applicationContext, 2, liveRuntime));
        // The update fetcher is wired to the URL action, the LiveRuntime store, the DispatchHolder
        // manifest reader and the body action.
        ImmutableAsList updateBuilder = new ImmutableAsList(0);
        updateBuilder.url = urlAction;
        updateBuilder.method = liveRuntime;
        updateBuilder.headers = dispatchHolder;
        updateBuilder.body = bodyAction;
        FetchRoomAction clientBuilder = new FetchRoomAction();
        TimeUnit unit = TimeUnit.SECONDS;
        // Timeouts are 20 s to connect and 60 s to read. The write timeout of 60 s is converted to
        // 60000 ms.
        clientBuilder.connectTimeout(20L);
        clientBuilder.readTimeout(60L);
        Intrinsics.checkNotNullParameter(unit, "unit");
        clientBuilder.writeTimeoutMillis = Durations.toMillis(60L, unit);
        updateBuilder.tags = new ExitAction(clientBuilder);
        this.updater = updateBuilder;
        // A fresh Object used as the lock for version reads and writes, an empty entry URL cache,
        // and an unset update flag.
        lock = new Object();
        entry = new AtomicReference<>(null);
        updating = new AtomicBoolean(false);
    }

    /**
     * Kind 7 YUV-to-RGBA converter. entry and updating start null, so needsReallocation returns
     * true on the first frame.
     */
    public PackageRuntime(Context context) {
        kind = 7;
        RenderScript script = RenderScript.create(context);
        store = script;
        manifest = ScriptIntrinsicYuvToRGB.create(script, Element.U8_4(script));
        // An empty array until createAllocations sizes it.
        lock = new byte[0];
    }

    /**
     * Kind 1 request. Only url and method are null-checked here; headers, body and tags are stored
     * as given.
     */
    public PackageRuntime(HttpUrl url, String method, Headers headers, RequestBody body, Map tags) {
        kind = 1;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(method, "method");
        this.manifest = url;
        this.store = method;
        this.updater = headers;
        this.lock = body;
        this.entry = tags;
    }

    /**
     * Kind 0 key parameters. Unlike create, this constructor does not check the prefix type
     * against idRequirement.
     */
    public PackageRuntime(String typeUrl, ByteString value, KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) {
        kind = 0;
        this.store = typeUrl;
        // The type URL is stored both as a string in store and as ASCII bytes in manifest.
        manifest = AsciiBytes.fromString(typeUrl);
        this.updater = value;
        this.lock = keyMaterialType;
        this.entry = outputPrefixType;
        this.updating = idRequirement;
    }

    /**
     * Kind 6 capture-session registry. The plain Object in manifest is the monitor for the three
     * insertion-ordered sets, and updating holds a callback bound to this instance.
     */
    public PackageRuntime(SerialExecutor executor) {
        kind = 6;
        manifest = new Object();
        updater = new LinkedHashSet<>();
        lock = new LinkedHashSet<>();
        entry = new LinkedHashSet<>();
        updating = new SessionCallback(this);
        this.store = executor;
    }

    /**
     * Kind 2: holds only the task runner and an empty connection set.
     */
    public PackageRuntime(TaskRunner taskRunner) {
        kind = 2;
        Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
        this.manifest = taskRunner;
        updating = Connections.EMPTY;
    }

    /**
     * Kind 3 timeline tracker. It starts with an empty queue and an empty timeline map, so the
     * first updateTimelines has no earlier timelines to fall back on.
     */
    public PackageRuntime(TimelinePeriod period) {
        kind = 3;
        this.store = period;
        EncodingMode emptyIterator = StringUtils.emptyIterator;
        manifest = RegularList.EMPTY;
        updater = RegularMap.EMPTY;
    }
}
