/*
 * Bundles several unrelated roles into one class whose constructor picks the role by filling two
 * untyped slots, primary and secondary, that each method casts to the type it expects. Calling a
 * method on a holder built for another role therefore fails with a ClassCastException or
 * NullPointerException. The roles cover camera2 access: opening cameras, availability callbacks,
 * repeating and burst capture requests, reading capture-result states, and publishing a public
 * camera state. They also cover an executor-backed delivery queue, media track-output lookup,
 * snapshot bitmap helpers, and a device-info method-call handler. The largest role installs an
 * HTML package: copy from assets or unzip into a staging directory, validate it, then move it into
 * the version directory.
 */
package app.bundle;

import apiclient.ComponentName;
import cameracapture.CaptureListener;
import cameracompat.AvailabilityHolder;
import cameracompat.CameraException;
import cameracompat.CameraState;
import cameracompat.CaptureConfig;
import cameracore.AeState;
import cameracore.AfState;
import cameracore.AwbState;
import cameracore.CameraCaptureResult;
import cameracore.CameraInternalState;
import cameracore.ChannelKey;
import cameracore.ChatTypeSwitchMap;
import cameracore.FlashState;
import cameracore.SessionTag;
import camerainterop.CameraCallbackHolder;
import camerainterop.DeviceHolder;
import camerainterop.ExecutorStateCallback;
import cameralog.Logger;
import camerastate.CameraErrorInfo;
import camerastate.CameraPublicState;
import camerastate.CameraStateInfo;
import app.dispatch.MethodResultWrapper;
import chunk.BaseTrackOutput;
import collections.ArrayJoiner;
import kotlin.collections.CollectionsKt;
import collections.EmptyPool;
import collections.IterablesKt;
import concurrent.FontCallbackTask;
import concurrent.FutureCallback;
import keyevent.DeferredCallback;
import deferred.DeferredState;
import app.api.MixedCallback;
import extractor.EmptyTrackOutput;
import extractor.Extractor;
import extractor.ExtractorOutput;
import extractor.StreamUpdate;
import extractor.TrackOutput;
import filewalk.FileWalk;
import filewalk.FileWalkIterator;
import filewalk.WalkDirection;
import fontcallbacks.SynchronousResult;
import fontrequest.TypefaceResult;
import fonts.FontTask;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import insets.Bounds;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Result.Failure;
import listeners.ValueListener;
import app.live.LiveRuntime;
import app.player.log.LiveSdkLog;
import app.live.container.MainThreadHandlers;
import manifest.HexEncoder;
import manifest.ManifestInfo;
import media.DispatchLogger;
import methodchannel.MethodCall;
import methodchannel.MethodCallHandler;
import methodchannel.MethodResult;
import provider.CaptureResultSource;
import provider.LockableMap;
import app.codec.TypeAdapterRegistry;
import scheduling.ThemeAttributes;
import tasks.TaskExecutor;
import kotlin.text.Charsets;
import text.StringPredicatesKt;
import text.StringUtils;
import kotlin.io.CloseableKt;
import app.bootstrap.CoroutineUtil;
import app.bootstrap.FileTextReader;
import app.bootstrap.ManifestParser;
import util.StreamCopier;
import util.TaskState;
import app.bootstrap.TextStreamReader;
import vision.ServiceClient;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Each constructor sets kind, but toString is the only method that reads it. The interfaces are
 * implemented by different roles, so most of their methods work only on a holder built for the
 * matching role.
 */
public class DispatchHolder implements ExtractorOutput, CaptureResultSource, CameraCaptureResult, FutureCallback, MethodCallHandler {
    /**
     * Tags the role chosen by the constructor, for example 4 for the delivery queue, 26 for a
     * capture session and 27 for the camera manager; only toString branches on it, where 16
     * selects the Bounds format.
     */
    public final int kind;
    /**
     * Holds a different type per role, such as the CameraManager (kind 27), the
     * CameraCaptureSession (kind 26), the Executor (kind 4) or the Context used by
     * installBundledPackage; it is reassigned only by constructors and release2.
     */
    public Object primary;
    /**
     * Companion slot to primary, such as the CameraState (kind 27), CaptureConfig (kind 26), an
     * AtomicLong sequence counter (kinds 4 and 10) or the LiveRuntime used by the package
     * installers.
     */
    public Object secondary;
    /** The queue a room-event dispatcher (kind 6) hands its deliveries to. */
    public Object delegate;

    /**
     * Checks manifest.json first and index.html second, so a directory missing both reports the
     * manifest. Both installers call this on the staging directory before deleting the installed
     * version, so a package that fails here leaves the old version in place.
     */
    public static void validatePackageDir(File dir) {
        if (!new File(dir, "manifest.json").isFile()) {
            throw new IllegalArgumentException("package missing manifest.json");
        }
        if (!new File(dir, "index.html").isFile()) {
            throw new IllegalArgumentException("package missing index.html");
        }
        // The parsed result is discarded; the call only matters because a manifest that cannot be
        // parsed throws here and aborts the install.
        ManifestParser.parse(FileTextReader.readText(new File(dir, "manifest.json")));
    }

    /**
     * Works out the bitmap size for a snapshot of an i by i2 area. For 4000 by 3000 (12,000,000
     * pixels) the scale is sqrt(2,000,000 / 12,000,000) ≈ 0.408, giving 1632 by 1224, or 1,997,568
     * pixels. An 800 by 600 area keeps scale 1.0 and is not enlarged.
     */
    public static final Bitmap createSnapshotBitmap(DispatchHolder dispatchHolder, int i, int i2) {
        double d2 = i;
        double d3 = i2;
        // Scale down so the bitmap holds at most 2,000,000 pixels.
        double scale = Math.min(1.0d, Math.sqrt(2000000.0d / (d2 * d3)));
        // The casts truncate, so the product stays at or under the cap. A zero dimension makes the
        // division infinite and the scale 1.0, and the clamp on the next line then turns the 0
        // into 1.
        int i3 = (int) (d2 * scale);
        int i4 = (int) (d3 * scale);
        // At four bytes per ARGB_8888 pixel, the cap bounds the bitmap at about 8,000,000 bytes.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(i3 < 1 ? 1 : i3, i4 < 1 ? 1 : i4, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
        return bitmapCreateBitmap;
    }

    /**
     * Finishes a snapshot exactly once: the shared flag in boolRef makes every later call return
     * at once. The timeout runnable in snapshotOptions must be assigned before any completion can
     * run; otherwise this throws after the flag is already set.
     */
    public static final void completeSnapshot(BooleanRef boolRef, DispatchHolder dispatchHolder, ObjectRef snapshotOptions, Function1 booleanCallback, Bitmap bitmap) {
        if (boolRef.element) {
            return;
        }
        // The flag is set before the callback runs, so a completion triggered from inside the
        // callback or by the timeout returns early.
        boolRef.element = true;
        // The handler is the main-looper Handler that the kind 11 constructor puts in secondary.
        Handler handler = (Handler) dispatchHolder.secondary;
        Object obj = snapshotOptions.element;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeout");
            throw null;
        }
        // Removes the pending timeout from the handler so it does not run after a normal
        // completion.
        handler.removeCallbacks((Runnable) obj);
        // The bitmap is null when the snapshot failed, so the callback has to handle a null
        // result.
        booleanCallback.invoke(bitmap);
    }

    /**
     * Runs one snapshot step. A successful step does not complete the snapshot here; only failures
     * do. A RuntimeException is logged and completes with null. An OutOfMemoryError, for example
     * from allocating a large bitmap, completes with null without logging. Any other Error
     * propagates.
     */
    public static final void invokeSnapshot(BooleanRef boolRef, DispatchHolder dispatchHolder, ObjectRef snapshotOptions, Function1 booleanCallback, Function0 function0) {
        try {
            function0.invoke();
        } catch (RuntimeException e) {
            LiveSdkLog.logWarning("WindowSnapshotCapture", "Snapshot unavailable: " + e.getMessage(), null);
            completeSnapshot(boolRef, dispatchHolder, snapshotOptions, booleanCallback, null);
        } catch (OutOfMemoryError unused) {
            completeSnapshot(boolRef, dispatchHolder, snapshotOptions, booleanCallback, null);
        }
    }

    /** invokeSnapshot as the snapshot steps call it: runs one step, completing empty when it fails. */
    public static final void captureSnapshot(BooleanRef boolRef, DispatchHolder dispatchHolder, ObjectRef snapshotOptions, Function1 booleanCallback, Function0 step) {
        invokeSnapshot(boolRef, dispatchHolder, snapshotOptions, booleanCallback, step);
    }

    /**
     * Copies the asset path str to file, recursing into subdirectories. A path whose list is null
     * or empty is treated as a single file and copied to file itself. An empty str means the asset
     * root, and its children are then named without a leading slash.
     */
    public static void copyAssetDir(AssetManager assetManager, String str, File file) throws IOException {
        String str2;
        String[] strArrList = assetManager.list(str);
        if (strArrList == null || strArrList.length == 0) {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // On a failure the catch blocks close the output stream, then the input stream, and
            // rethrow. On success both are closed explicitly, output first.
            InputStream inputStreamOpen = assetManager.open(str);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    Intrinsics.checkNotNull(inputStreamOpen);
                    StreamCopier.copy(inputStreamOpen, fileOutputStream, 8192);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(fileOutputStream, th);
                    }
                }
                fileOutputStream.close();
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    CloseableKt.closeFinally(inputStreamOpen, th2);
                }
            }
            inputStreamOpen.close();
            return;
        }
        // Creates the target directory even when the asset directory turns out to have only
        // subdirectories, so the tree shape is kept.
        file.mkdirs();
        for (String str3 : strArrList) {
            if (str.length() == 0) {
                str2 = str3;
            } else {
                // Builds the child's asset path for the list and open calls, while the output file
                // only uses the child's own name under file.
                str2 = str + "/" + str3;
            }
            File file2 = new File(file, str3);
            // A second list call tells a child file (empty list) from a child directory
            // (non-empty), which is handled by the recursive call.
            String[] strArrList2 = assetManager.list(str2);
            if (strArrList2 == null || strArrList2.length == 0) {
                File parentFile2 = file2.getParentFile();
                if (parentFile2 != null) {
                    parentFile2.mkdirs();
                }
                InputStream inputStreamOpen2 = assetManager.open(str2);
                try {
                    FileOutputStream fileOutputStream2 = new FileOutputStream(file2);
                    try {
                        Intrinsics.checkNotNull(inputStreamOpen2);
                        StreamCopier.copy(inputStreamOpen2, fileOutputStream2, 8192);
                    } catch (Throwable th3) {
                        try {
                            throw th3;
                        } finally {
                            CloseableKt.closeFinally(fileOutputStream2, th3);
                        }
                    }
                    fileOutputStream2.close();
                } catch (Throwable th4) {
                    try {
                        throw th4;
                    } finally {
                        CloseableKt.closeFinally(inputStreamOpen2, th4);
                    }
                }
                inputStreamOpen2.close();
            } else {
                Intrinsics.checkNotNull(str2);
                copyAssetDir(assetManager, str2, file2);
            }
        }
    }

    /**
     * Mirrors a file or directory tree onto file2, overwriting files that already exist there. The
     * installers use it only when File.renameTo returns false, for example across filesystems. A
     * directory whose listFiles returns null is created at the destination but left empty.
     */
    public static void copyFileTree(File file, File file2) throws IOException {
        if (file.isDirectory()) {
            file2.mkdirs();
            File[] fileArrListFiles2 = file.listFiles();
            if (fileArrListFiles2 != null) {
                for (File file3 : fileArrListFiles2) {
                    Intrinsics.checkNotNull(file3);
                    copyFileTree(file3, new File(file2, file3.getName()));
                }
                return;
            }
            return;
        }
        File parentFile = file2.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // Closes the output before the input on both the success and failure paths, matching
        // copyAssetDir.
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                StreamCopier.copy(fileInputStream, fileOutputStream, 8192);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, th);
                }
            }
            fileOutputStream.close();
        } catch (Throwable th2) {
            try {
                throw th2;
            } finally {
                CloseableKt.closeFinally(fileInputStream, th2);
            }
        }
        fileInputStream.close();
    }

    /**
     * Deletes a file or a whole tree; a path that does not exist is left alone. The walk is
     * bottom-up, so children are deleted before their directory. That order is required because
     * File.delete does not remove a directory that still has entries.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            WalkDirection walkDirection = WalkDirection.BOTTOM_UP;
            Intrinsics.checkNotNullParameter(walkDirection, "direction");
            FileWalk fileWalk = new FileWalk(file, 0, walkDirection);
            FileWalkIterator it = new FileWalkIterator(fileWalk);
            while (it.hasNext()) {
                ((File) it.next()).delete();
            }
        }
    }

    /**
     * Sets only kind and leaves primary and secondary null, so whoever builds the holder this way
     * must fill the slots before calling a method that casts them.
     */
    public DispatchHolder(int i, boolean z) {
        this.kind = i;
    }

    /**
     * The getClass calls throw NullPointerException for a null executor or callback before the
     * camera is touched. The callback is wrapped to run on the executor, while camera2 delivers to
     * the CameraState's handler. Only CameraAccessException is converted to CameraException; other
     * exceptions from openCamera propagate unchanged.
     */
    public void openCamera2(String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraException {
        executor.getClass();
        stateCallback.getClass();
        ExecutorStateCallback executorStateCallback = new ExecutorStateCallback(executor, stateCallback);
        CameraState cameraState = (CameraState) this.secondary;
        try {
            ((CameraManager) this.primary).openCamera(str, executorStateCallback, cameraState.handler);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }
    }

    /**
     * Records the counter in secondary at posting time and hands it, with this holder, the sink
     * and the lambda, to a DeferredCallback run on the executor. clear and incrementCounter
     * advance the counter. A null lambda posts nothing; a null sink is not checked here, only in
     * submit.
     */
    public void postWithSequence(kotlin.jvm.internal.Lambda lambda, Function1 booleanCallback) {
        if (lambda == null) {
            return;
        }
        ((Executor) this.primary).execute(new DeferredCallback(((AtomicLong) this.secondary).get(), this, booleanCallback, lambda));
    }

    /**
     * A delivery queue (kind 4): hands delivery to sink on the queue's executor. Nothing is queued
     * when either is null; a delivery still queued when clear runs is dropped.
     */
    public void submit(Object sink, Object delivery) {
        if (sink == null || delivery == null) {
            return;
        }
        // delivery must be a Lambda and sink a Function1, or this cast throws ClassCastException.
        postWithSequence((kotlin.jvm.internal.Lambda) delivery, (Function1) sink);
    }

    /**
     * Same as submit, with the same null handling.
     */
    public void post(Object sink, Object delivery) {
        submit(sink, delivery);
    }

    /** Drops every delivery queued so far (kind 4). */
    public void clear() {
        ((AtomicLong) this.secondary).incrementAndGet();
    }

    /**
     * Reads the manifest from the installed version directory of LiveRuntime;
     * installBundledPackage uses it to compare the installed code with the bundled one.
     */
    public ManifestInfo loadManifest(String str) {
        return ManifestParser.parse(FileTextReader.readText(new File(((LiveRuntime) this.secondary).getVersionDir(str), "manifest.json")));
    }

    /**
     * Installs the bundled package when it is missing or differs from the installed copy, and
     * returns its version (installBundledPackage).
     */
    public String getBundledVersion() throws IOException {
        return installBundledPackage();
    }

    /**
     * The manifest of an installed version.
     */
    public ManifestInfo readManifest(String version) {
        return loadManifest(version);
    }

    /**
     * A null executor is rejected at once. The map is keyed by the caller's callback, so
     * registering the same callback twice reuses its wrapper and the original executor instead of
     * creating a second wrapper. The CameraManager call happens outside the lock, with the
     * CameraState's handler.
     */
    public void registerAvailability(Executor executor, CameraManager.AvailabilityCallback availabilityCallback) {
        AvailabilityHolder availabilityHolder;
        if (executor == null) {
            throw new IllegalArgumentException("executor was null");
        }
        CameraState cameraState = (CameraState) this.secondary;
        synchronized (cameraState.availabilities) {
            Map map = cameraState.availabilities;
            AvailabilityHolder availabilityHolder2 = (AvailabilityHolder) map.get(availabilityCallback);
            if (availabilityHolder2 == null) {
                availabilityHolder2 = new AvailabilityHolder(executor, availabilityCallback);
                map.put(availabilityCallback, availabilityHolder2);
            }
            availabilityHolder = availabilityHolder2;
        }
        ((CameraManager) this.primary).registerAvailabilityCallback(availabilityHolder, cameraState.handler);
    }

    /**
     * Every failure is rethrown as IllegalStateException carrying the original cause; onSuccess is
     * the paired path that releases the surfaces.
     */
    @Override
    public void onFailure(Throwable th) {
        throw new IllegalStateException("Future should never fail. Did it get completed by GC?", th);
    }

    /**
     * Wraps the listener and camera2 callback into one and sends it on the CaptureConfig's
     * handler. The int returned is camera2's sequence id for the repeating burst, and
     * CameraAccessException reaches the caller.
     */
    public int setRepeatingBurstCallback(List list, CaptureListener captureListener, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        CaptureConfig captureConfig = (CaptureConfig) this.secondary;
        return ((CameraCaptureSession) this.primary).setRepeatingBurst(list, new CameraCallbackHolder(captureListener, captureCallback), captureConfig.handler);
    }

    /**
     * Same as setRepeatingBurstCallback for a single repeating request; it returns the camera2
     * sequence id.
     */
    public int setRepeatingRequestCallback(CaptureRequest captureRequest, CaptureListener captureListener, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        CaptureConfig captureConfig = (CaptureConfig) this.secondary;
        return ((CameraCaptureSession) this.primary).setRepeatingRequest(captureRequest, new CameraCallbackHolder(captureListener, captureCallback), captureConfig.handler);
    }

    /**
     * Looks up a track type in the int[] in primary and returns the output at the same index of
     * the parallel array in secondary. With duplicate types the first index wins. An unknown type
     * is logged and gets a new EmptyTrackOutput.
     */
    public TrackOutput getTrackOutputForType(int i) {
        int[] types = (int[]) this.primary;
        for (int i2 = 0; i2 < types.length; i2++) {
            if (i == types[i2]) {
                return ((BaseTrackOutput[]) this.secondary)[i2];
            }
        }
        DispatchLogger.warn("BaseMediaChunkOutput", "Unmatched track of type: " + i);
        return new EmptyTrackOutput();
    }

    @Override
    public TrackOutput getTrackOutput(int i, int i2) {
        return (BaseTrackOutput) this.primary;
    }

    @Override
    public void onStreamUpdate(StreamUpdate streamUpdate) {
    }

    /**
     * Posts a HolderRunnable tagged 0 onto the HandlerHolder's handler, so the end-of-tracks work
     * runs on that handler's thread rather than the caller's.
     */
    @Override
    public void endTracks() {
        HandlerHolder handlerHolder = (HandlerHolder) this.secondary;
        handlerHolder.handler.post(new HolderRunnable(handlerHolder, 0));
    }

    public int captureBurstCallback(List list, CaptureListener captureListener, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        CaptureConfig captureConfig = (CaptureConfig) this.secondary;
        return ((CameraCaptureSession) this.primary).captureBurst(list, new CameraCallbackHolder(captureListener, captureCallback), captureConfig.handler);
    }

    public void unregisterAvailability(CameraManager.AvailabilityCallback availabilityCallback) {
        AvailabilityHolder availabilityHolder;
        if (availabilityCallback != null) {
            CameraState cameraState = (CameraState) this.secondary;
            synchronized (cameraState.availabilities) {
                availabilityHolder = (AvailabilityHolder) cameraState.availabilities.remove(availabilityCallback);
            }
        } else {
            availabilityHolder = null;
        }
        if (availabilityHolder != null) {
            synchronized (availabilityHolder.lock) {
                availabilityHolder.unregistered = true;
            }
        }
        ((CameraManager) this.primary).unregisterAvailabilityCallback(availabilityHolder);
    }

    /**
     * Maps an internal camera state plus an optional error to a public state and publishes it. An
     * error with code 8 forces CLOSED whatever the internal state is. For example, internal
     * CONFIGURED with no error gives OPEN with a null error. Under PENDING_OPEN the error is
     * dropped and the state is built with null.
     */
    public void updatePublicState(CameraInternalState cameraInternalState, CameraErrorInfo cameraErrorInfo) {
        CameraStateInfo cameraStateInfo;
        CameraPublicState cameraPublicState;
        if (cameraErrorInfo != null && cameraErrorInfo.code == 8) {
            cameraStateInfo = new CameraStateInfo(CameraPublicState.CLOSED, cameraErrorInfo);
        } else {
            switch (cameraInternalState) {
                case PENDING_OPEN:
                    ChatTypeSwitchMap chatTypeSwitchMap = (ChatTypeSwitchMap) this.primary;
                    // Another camera still closing means this one is effectively opening.
                    synchronized (chatTypeSwitchMap.lock) {
                        // Scans every camera in the shared map under its lock. The first entry
                        // found CLOSING ends the scan with OPENING, and reaching the end without
                        // one gives PENDING_OPEN.
                        Iterator it = chatTypeSwitchMap.entries.entrySet().iterator();
                        while (true) {
                            if (it.hasNext()) {
                                if (((ChannelKey) ((Map.Entry) it.next()).getValue()).state == CameraInternalState.CLOSING) {
                                    cameraPublicState = CameraPublicState.OPENING;
                                    break;
                                }
                            } else {
                                cameraPublicState = CameraPublicState.PENDING_OPEN;
                                break;
                            }
                        }
                    }
                    cameraStateInfo = new CameraStateInfo(cameraPublicState, null);
                    break;
                case OPENING:
                    cameraStateInfo = new CameraStateInfo(CameraPublicState.OPENING, cameraErrorInfo);
                    break;
                case OPEN:
                case CONFIGURED:
                    cameraStateInfo = new CameraStateInfo(CameraPublicState.OPEN, cameraErrorInfo);
                    break;
                case CLOSING:
                case RELEASING:
                    cameraStateInfo = new CameraStateInfo(CameraPublicState.CLOSING, cameraErrorInfo);
                    break;
                case CLOSED:
                case RELEASED:
                    cameraStateInfo = new CameraStateInfo(CameraPublicState.CLOSED, cameraErrorInfo);
                    break;
                default:
                    // Reached only for an enum value that the cases above do not list.
                    throw new IllegalStateException("Unknown internal camera state: " + cameraInternalState);
            }
        }
        Logger.debug("CameraStateMachine", "New public camera state " + cameraStateInfo + " from " + cameraInternalState + " and " + cameraErrorInfo);
        // When the new state equals what d() returns on the holder in secondary, the method
        // returns before the publish log and before l is called, so repeating a state sends
        // nothing new.
        if (Objects.equals((CameraStateInfo) ((androidx.lifecycle.D_2) this.secondary).d(), cameraStateInfo)) {
            return;
        }
        Logger.debug("CameraStateMachine", "Publishing new public camera state " + cameraStateInfo);
        ((androidx.lifecycle.D_2) this.secondary).l(cameraStateInfo);
    }

    @Override
    public SessionTag getSession() {
        return (SessionTag) this.primary;
    }

    @Override
    public FlashState getFlashState() {
        // camera2 reports 0 for unavailable and 1 for charging (both NONE), 2 for ready, and 3 for
        // fired and 4 for partial (both FIRED). A missing key or an unlisted value gives UNKNOWN;
        // only the unlisted value is logged.
        Integer num = (Integer) ((CaptureResult) this.secondary).get(CaptureResult.FLASH_STATE);
        if (num == null) {
            return FlashState.UNKNOWN;
        }
        int iIntValue = num.intValue();
        if (iIntValue != 0 && iIntValue != 1) {
            if (iIntValue != 2) {
                if (iIntValue != 3 && iIntValue != 4) {
                    Logger.warn("C2CameraCaptureResult", "Undefined flash state: " + num);
                    return FlashState.UNKNOWN;
                }
                return FlashState.FIRED;
            }
            return FlashState.READY;
        }
        return FlashState.NONE;
    }

    @Override
    public long getSensorTimestamp() {
        // Returns -1 when the result carries no sensor timestamp, so callers must treat a negative
        // value as absent.
        Long l = (Long) ((CaptureResult) this.secondary).get(CaptureResult.SENSOR_TIMESTAMP);
        return l == null ? -1L : l.longValue();
    }

    @Override
    public AwbState getAwbState() {
        // camera2's 0 inactive, 1 searching, 2 converged and 3 locked map in order; the searching
        // value becomes METERING. A missing key or any other value gives UNKNOWN.
        Integer num = (Integer) ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AWB_STATE);
        if (num == null) {
            return AwbState.UNKNOWN;
        }
        int iIntValue = num.intValue();
        if (iIntValue != 0) {
            if (iIntValue != 1) {
                if (iIntValue != 2) {
                    if (iIntValue != 3) {
                        Logger.warn("C2CameraCaptureResult", "Undefined awb state: " + num);
                        return AwbState.UNKNOWN;
                    }
                    return AwbState.LOCKED;
                }
                return AwbState.CONVERGED;
            }
            return AwbState.METERING;
        }
        return AwbState.INACTIVE;
    }

    @Override
    public AeState getAeState() {
        // 0 is INACTIVE; 1 (searching) and 5 (precapture) both fall through to SEARCHING; 2, 3 and
        // 4 map to CONVERGED, LOCKED and FLASH_REQUIRED. Values above 5 are logged and give
        // UNKNOWN, as does a missing key.
        Integer num = (Integer) ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AE_STATE);
        if (num == null) {
            return AeState.UNKNOWN;
        }
        int iIntValue = num.intValue();
        if (iIntValue != 0) {
            if (iIntValue != 1) {
                if (iIntValue == 2) {
                    return AeState.CONVERGED;
                }
                if (iIntValue == 3) {
                    return AeState.LOCKED;
                }
                if (iIntValue == 4) {
                    return AeState.FLASH_REQUIRED;
                }
                if (iIntValue != 5) {
                    Logger.warn("C2CameraCaptureResult", "Undefined ae state: " + num);
                    return AeState.UNKNOWN;
                }
            }
            return AeState.SEARCHING;
        }
        return AeState.INACTIVE;
    }

    @Override
    public CaptureResult getCaptureResult() {
        return (CaptureResult) this.secondary;
    }

    @Override
    public AfState getAfState() {
        Integer num = (Integer) ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AF_STATE);
        if (num == null) {
            return AfState.UNKNOWN;
        }
        // camera2's passive scan (1) and active scan (3) both become SCANNING. 4 and 5 are the
        // locked states, with or without focus, and 2 and 6 are the passive ones.
        switch (num.intValue()) {
            case 0:
                return AfState.INACTIVE;
            case 1:
            case 3:
                return AfState.SCANNING;
            case 2:
                return AfState.PASSIVE_FOCUSED;
            case 4:
                return AfState.LOCKED_FOCUSED;
            case 5:
                return AfState.LOCKED_NOT_FOCUSED;
            case 6:
                return AfState.PASSIVE_NOT_FOCUSED;
            default:
                Logger.warn("C2CameraCaptureResult", "Undefined af state: " + num);
                return AfState.UNKNOWN;
        }
    }

    /**
     * For the kind 12 role: it sets the cancelled flag and then cancels the future with
     * interruption, before dropping the reference. A second call finds primary null and only
     * clears the field again.
     */
    public void release2() {
        ThemeAttributes themeAttributes = (ThemeAttributes) this.primary;
        if (themeAttributes != null) {
            ((AtomicBoolean) themeAttributes.cancelled).set(true);
            ((ScheduledFuture) themeAttributes.future).cancel(true);
        }
        this.primary = null;
    }

    /**
     * Installs the assets under live_h5 as the version named in their manifest and returns that
     * version. If that version is installed and its manifest code equals the bundled code, nothing
     * is copied. For example, installed code 5 and asset code 7 logs installedCode=5 assetCode=7
     * and reinstalls.
     */
    public String installBundledPackage() throws IOException {
        String str;
        Context context = (Context) this.primary;
        LiveRuntime liveRuntime = (LiveRuntime) this.secondary;
        try {
            InputStream inputStreamOpen = context.getAssets().open("live_h5/manifest.json");
            Intrinsics.checkNotNullExpressionValue(inputStreamOpen, "open(...)");
            // The bundled manifest is read as UTF-8 with an 8192-character buffer.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamOpen, Charsets.UTF_8), 8192);
            try {
                str = TextStreamReader.readText(bufferedReader);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(bufferedReader, th);
                }
            }
            bufferedReader.close();
        } catch (Exception unused) {
            str = null;
        }
        if (str == null) {
            throw new IllegalStateException("bundled manifest.json missing");
        }
        ManifestInfo bundledManifest = ManifestParser.parse(str);
        long j = bundledManifest.code;
        String str4 = bundledManifest.version;
        if (liveRuntime.isVersionInstalled(str4)) {
            Object installed;
            try {
                // Reading the installed manifest is wrapped so that a missing or corrupt copy
                // becomes null. That null then counts as a code mismatch and triggers a reinstall,
                // logged with installedCode=0.
                installed = loadManifest(str4);
            } catch (Throwable th) {
                installed = CoroutineUtil.toFailure(th);
            }
            if (installed instanceof Failure) {
                installed = null;
            }
            ManifestInfo manifestInfo = (ManifestInfo) installed;
            if (manifestInfo != null && manifestInfo.code == j) {
                LiveSdkLog.logInfo("PackageInstaller", "bundled package already installed version=" + str4 + " code=" + j);
                return str4;
            }
            StringBuilder sbI = com.pichillilorenzo.flutter_inappwebview_android.webview.a_2.i("bundled package refresh version=", str4, " installedCode=");
            sbI.append(manifestInfo != null ? manifestInfo.code : 0L);
            sbI.append(" assetCode=");
            sbI.append(j);
            LiveSdkLog.logInfo("PackageInstaller", sbI.toString());
        }
        // The staging directory sits beside the version directories, in the directory held by
        // LiveRuntime.first, named after the sanitized version plus .staging. Deleting it first
        // clears leftovers from an earlier failed install.
        File file = new File((File) liveRuntime.first, LiveRuntime.sanitizeFileName(str4).concat(".staging"));
        deleteRecursively(file);
        file.mkdirs();
        AssetManager assets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(assets, "getAssets(...)");
        copyAssetDir(assets, "live_h5", file);
        // Validation runs before the old version is deleted, so a bad bundle throws while the
        // installed copy is still intact.
        validatePackageDir(file);
        File versionDir = liveRuntime.getVersionDir(str4);
        // Between this delete and the rename or copy, the version directory does not exist.
        deleteRecursively(versionDir);
        // When the rename fails, the tree is copied and the staging directory is removed, so
        // either way only the version directory remains.
        if (!file.renameTo(versionDir)) {
            copyFileTree(file, versionDir);
            deleteRecursively(file);
        }
        LiveSdkLog.logInfo("PackageInstaller", "bundled package installed version=" + str4 + " code=" + j);
        return str4;
    }

    /**
     * Wraps camera2's CameraAccessException in CameraException; any other exception from
     * getCameraCharacteristics propagates as is.
     */
    public CameraCharacteristics readCharacteristics(String str) throws CameraException {
        try {
            return ((CameraManager) this.primary).getCameraCharacteristics(str);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }
    }

    public Set emptySet() throws CameraException {
        // Returns the shared immutable empty set from Collections, so callers cannot add to it.
        return Collections.EMPTY_SET;
    }

    /**
     * Installs the zip file as version str. When str2 is not blank, the zip's SHA-256 must match
     * it before anything is extracted, and a mismatch throws IllegalStateException naming both
     * values. A blank str2 only logs a warning and skips the check.
     */
    public void installZipPackage(String str, File file, String str2) throws IOException, NoSuchAlgorithmException {
        boolean blank;
        LiveRuntime liveRuntime = (LiveRuntime) this.secondary;
        blank = StringUtils.isBlank(str2);
        if (blank) {
            LiveSdkLog.logWarning("PackageInstaller", "package_sha256 empty \u2014 skip checksum, version=".concat(str), null);
        } else {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                byte[] bArr = new byte[8192];
                // Feeds the digest in 8192-byte chunks until read returns -1, so the file is never
                // held in memory whole.
                while (true) {
                    int i2 = fileInputStream.read(bArr);
                    if (i2 <= 0) {
                        break;
                    } else {
                        messageDigest.update(bArr, 0, i2);
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(fileInputStream, th);
                }
            }
            fileInputStream.close();
            byte[] bArrDigest = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(bArrDigest, "digest(...)");
            // The 32 digest bytes become one hex string with no separator, which is then compared
            // with the expected value.
            String strJoin = ArrayJoiner.join(bArrDigest, "", HexEncoder.INSTANCE, 30);
            if (!StringPredicatesKt.textEquals(strJoin, str2)) {
                throw new IllegalStateException(("checksum mismatch expected=" + str2 + " actual=" + strJoin).toString());
            }
        }
        // Same staging scheme as installBundledPackage: the directory is cleared first, so a
        // partial extraction left by a rejected zip is removed on the next install.
        File file2 = new File((File) liveRuntime.first, LiveRuntime.sanitizeFileName(str).concat(".staging"));
        deleteRecursively(file2);
        file2.mkdirs();
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(file));
        try {
            ZipEntry zipEntryNextEntry = zipInputStream.getNextEntry();
            byte[] bArr2 = new byte[8192];
            for (; zipEntryNextEntry != null; zipEntryNextEntry = zipInputStream.getNextEntry()) {
                // Each entry is resolved under staging, and both paths are made canonical so that
                // .. segments and symbolic links are resolved before the check.
                File file3 = new File(file2, zipEntryNextEntry.getName());
                File canonicalFile = file2.getCanonicalFile();
                File canonicalFile2 = file3.getCanonicalFile();
                String path = canonicalFile2.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                // Reject entries that would resolve outside the staging directory.
                if (!StringPredicatesKt.startsWith(path, canonicalFile.getPath() + File.separator, false) && !canonicalFile2.equals(canonicalFile)) {
                    throw new SecurityException("zip slip blocked: " + zipEntryNextEntry.getName());
                }
                if (zipEntryNextEntry.isDirectory()) {
                    file3.mkdirs();
                } else {
                    File parentFile = file3.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file3);
                    try {
                        while (true) {
                            // ZipInputStream.read returns -1 at the end of the current entry, so
                            // this loop copies exactly one entry's bytes, reusing one 8192-byte
                            // buffer for all entries.
                            int i3 = zipInputStream.read(bArr2);
                            if (i3 <= 0) {
                                break;
                            } else {
                                fileOutputStream.write(bArr2, 0, i3);
                            }
                        }
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            CloseableKt.closeFinally(fileOutputStream, th2);
                        }
                    }
                    fileOutputStream.close();
                }
                // Closes the finished entry before getNextEntry moves on, so the stream is
                // positioned at the next entry's header.
                zipInputStream.closeEntry();
            }
        } catch (Throwable th3) {
            try {
                throw th3;
            } finally {
                CloseableKt.closeFinally(zipInputStream, th3);
            }
        }
        zipInputStream.close();
        // Lists the top-level items of the extracted package. A null listing becomes an empty
        // list, so the unwrap check below is skipped.
        File[] fileArrListFiles = file2.listFiles();
        List arrayList = null;
        if (fileArrListFiles != null) {
            ArrayList arrayList2 = new ArrayList();
            arrayList = arrayList2;
            for (File file4 : fileArrListFiles) {
                if (!Intrinsics.areEqual(file4.getName(), ".") && !Intrinsics.areEqual(file4.getName(), "..")) {
                    arrayList2.add(file4);
                }
            }
        }
        if (arrayList == null) {
            arrayList = EmptyPool.EMPTY;
        }
        // A zip holding a single wrapper folder with the package files is unwrapped.
        if (arrayList.size() == 1 && ((File) arrayList.get(0)).isDirectory()) {
            File file5 = (File) arrayList.get(0);
            // Unwraps only when the single folder directly holds index.html or manifest.json. For
            // example, a zip of pkg/index.html and pkg/manifest.json ends up with both files
            // directly in staging. The folder is moved to a .flatten sibling, staging is deleted,
            // and the sibling is renamed back as staging.
            if (new File(file5, "index.html").isFile() || new File(file5, "manifest.json").isFile()) {
                File file6 = new File(file2.getParentFile(), file2.getName() + ".flatten");
                deleteRecursively(file6);
                file5.renameTo(file6);
                deleteRecursively(file2);
                file6.renameTo(file2);
            }
        }
        // Validation runs after unwrapping, so the manifest must end up at the top of staging. As
        // in the bundled install, it happens before the installed version is deleted.
        validatePackageDir(file2);
        File versionDir = liveRuntime.getVersionDir(str);
        deleteRecursively(versionDir);
        if (!file2.renameTo(versionDir)) {
            copyFileTree(file2, versionDir);
            deleteRecursively(file2);
        }
        LiveSdkLog.logInfo("PackageInstaller", "zip package installed version=".concat(str));
    }

    /**
     * Advances the AtomicLong in secondary by one. For the kind 10 constructor, which starts it at
     * -1, the first call makes it 0.
     */
    public void incrementCounter() {
        ((AtomicLong) this.secondary).incrementAndGet();
    }

    /**
     * Clears the deferred state's ready flag and value before passing str to the listener, so a
     * listener that reads that state sees it already reset.
     */
    public void notifyFor(String str) {
        DeferredState deferredState = (DeferredState) this.primary;
        deferredState.ready = false;
        deferredState.value = null;
        ((ValueListener) this.secondary).onValue(str);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult methodResult) {
        Intrinsics.checkNotNullParameter(methodCall, "call");
        if (!methodCall.method.equals("getDeviceInfo")) {
            ((MethodResultWrapper) methodResult).notImplemented();
            return;
        }
        HashMap map = new HashMap();
        map.put("board", Build.BOARD);
        map.put("bootloader", Build.BOOTLOADER);
        String str = Build.BRAND;
        map.put("brand", str);
        String str2 = Build.DEVICE;
        map.put("device", str2);
        map.put("display", Build.DISPLAY);
        String str3 = Build.FINGERPRINT;
        map.put("fingerprint", str3);
        String str4 = Build.HARDWARE;
        map.put("hardware", str4);
        map.put("host", Build.HOST);
        map.put("id", Build.ID);
        String str5 = Build.MANUFACTURER;
        map.put("manufacturer", str5);
        String str6 = Build.MODEL;
        map.put("model", str6);
        String str7 = Build.PRODUCT;
        map.put("product", str7);
        String[] strArr = Build.SUPPORTED_32_BIT_ABIS;
        // The ABI arrays are copied into lists before they are put in the reply map.
        map.put("supported32BitAbis", IterablesKt.listOf(Arrays.copyOf(strArr, strArr.length)));
        String[] strArr2 = Build.SUPPORTED_64_BIT_ABIS;
        map.put("supported64BitAbis", IterablesKt.listOf(Arrays.copyOf(strArr2, strArr2.length)));
        String[] strArr3 = Build.SUPPORTED_ABIS;
        map.put("supportedAbis", IterablesKt.listOf(Arrays.copyOf(strArr3, strArr3.length)));
        map.put("tags", Build.TAGS);
        map.put("type", Build.TYPE);
        Intrinsics.checkNotNullExpressionValue(str, "BRAND");
        String strSerial = "unknown";
        // Emulator detection from build properties.
        boolean z;
        // The checks run in order and the first match breaks out with z true. For example, brand
        // generic with device generic_x86 matches at once, while brand generic with device flame
        // moves on to the fingerprint test. Only the product test sets z directly to its own
        // outcome.
        detect:
        {
            if (StringPredicatesKt.startsWith(str, "generic", false)) {
                Intrinsics.checkNotNullExpressionValue(str2, "DEVICE");
                if (StringPredicatesKt.startsWith(str2, "generic", false)) {
                    z = true;
                    break detect;
                }
            }
            Intrinsics.checkNotNullExpressionValue(str3, "FINGERPRINT");
            if (StringPredicatesKt.startsWith(str3, "generic", false) || StringPredicatesKt.startsWith(str3, "unknown", false)) {
                z = true;
                break detect;
            }
            Intrinsics.checkNotNullExpressionValue(str4, "HARDWARE");
            if (StringUtils.contains(str4, "goldfish", false) || StringUtils.contains(str4, "ranchu", false)) {
                z = true;
                break detect;
            }
            Intrinsics.checkNotNullExpressionValue(str6, "MODEL");
            if (StringUtils.contains(str6, "google_sdk", false) || StringUtils.contains(str6, "Emulator", false) || StringUtils.contains(str6, "Android SDK built for x86", false)) {
                z = true;
                break detect;
            }
            Intrinsics.checkNotNullExpressionValue(str5, "MANUFACTURER");
            if (StringUtils.contains(str5, "Genymotion", false)) {
                z = true;
                break detect;
            }
            Intrinsics.checkNotNullExpressionValue(str7, "PRODUCT");
            z = StringUtils.contains(str7, "sdk", false) || StringUtils.contains(str7, "vbox86p", false) || StringUtils.contains(str7, "emulator", false) || StringUtils.contains(str7, "simulator", false);
        }
        // The reply reports the inverse of the emulator guess.
        map.put("isPhysicalDevice", Boolean.valueOf(!z));
        FeatureInfo[] systemAvailableFeatures = ((PackageManager) this.primary).getSystemAvailableFeatures();
        Intrinsics.checkNotNullExpressionValue(systemAvailableFeatures, "getSystemAvailableFeatures(...)");
        ArrayList arrayList = new ArrayList();
        for (FeatureInfo featureInfo : systemAvailableFeatures) {
            // Feature entries without a name are left out, so the list holds only named features.
            if (featureInfo.name != null) {
                arrayList.add(featureInfo);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((FeatureInfo) it.next()).name);
        }
        map.put("systemFeatures", arrayList2);
        HashMap map2 = new HashMap();
        int i = Build.VERSION.SDK_INT;
        map2.put("baseOS", Build.VERSION.BASE_OS);
        map2.put("previewSdkInt", Integer.valueOf(Build.VERSION.PREVIEW_SDK_INT));
        map2.put("securityPatch", Build.VERSION.SECURITY_PATCH);
        map2.put("codename", Build.VERSION.CODENAME);
        map2.put("incremental", Build.VERSION.INCREMENTAL);
        map2.put("release", Build.VERSION.RELEASE);
        map2.put("sdkInt", Integer.valueOf(i));
        map.put("version", map2);
        map.put("isLowRamDevice", Boolean.valueOf(((ActivityManager) this.secondary).isLowRamDevice()));
        // From API 26 the serial comes from Build.getSerial, which needs a permission. A
        // SecurityException keeps the value unknown, and older releases read Build.SERIAL.
        if (i >= 26) {
            try {
                strSerial = Build.getSerial();
            } catch (SecurityException unused) {
            }
            map.put("serialNumber", strSerial);
        } else {
            map.put("serialNumber", Build.SERIAL);
        }
        ((MethodResultWrapper) methodResult).success(map);
    }

    /**
     * Status 0 sends the typeface to a FontCallbackTask. Any other status is passed on to a
     * FontTask instead, and both run on the TaskExecutor in secondary rather than on the calling
     * thread.
     */
    public void onFontRequestResult(TypefaceResult typefaceResult) {
        int i = typefaceResult.status;
        TaskExecutor taskExecutor = (TaskExecutor) this.secondary;
        SynchronousResult synchronousResult2 = (SynchronousResult) this.primary;
        if (i == 0) {
            Typeface typeface = typefaceResult.typeface;
            taskExecutor.execute(new FontCallbackTask(synchronousResult2, 11, typeface));
        } else {
            taskExecutor.execute(new FontTask(synchronousResult2, i, 3));
        }
    }

    /**
     * Returns a new extractor built from the constructor the MixedCallback loads, or null when
     * that class is absent. The first ClassNotFoundException sets the flag, so later calls return
     * null without trying again. Other loading failures become a RuntimeException, and errors from
     * newInstance become IllegalStateException.
     */
    public Extractor newExtractorInstance(Object... objArr) {
        Constructor constructor;
        // Loading happens under the flag's monitor so concurrent callers do not race on setting
        // it; newInstance runs after the lock is released.
        synchronized ((AtomicBoolean) this.secondary) {
            if (!((AtomicBoolean) this.secondary).get()) {
                try {
                    constructor = ((MixedCallback) this.primary).loadConstructor();
                } catch (ClassNotFoundException unused) {
                    ((AtomicBoolean) this.secondary).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            } else {
                constructor = null;
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (Extractor) constructor.newInstance(objArr);
        } catch (Exception e2) {
            throw new IllegalStateException("Unexpected error creating extractor", e2);
        }
    }

    /**
     * Releases the Surface and then the SurfaceTexture in primary and secondary; the future's
     * result value is not used.
     */
    @Override
    public void onSuccess(Object obj) {
        ((Surface) this.primary).release();
        ((SurfaceTexture) this.secondary).release();
    }

    /**
     * Only kind 16 prints the two Bounds held in primary and secondary; every other kind uses
     * Object's default form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 16:
                return "Bounds{lower=" + ((Bounds) this.primary) + " upper=" + ((Bounds) this.secondary) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 11 keeps the main-thread handler set with a main-looper Handler, the Handler that
     * completeSnapshot casts from secondary. Kind 15 pairs a ReentrantLock with an
     * insertion-ordered map. Every other kind gets two IdentityHashMaps, which compare keys by
     * reference rather than equals.
     */
    public DispatchHolder(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                MainThreadHandlers mainThreadHandlers = MainThreadHandlers.instance;
                Handler handler = new Handler(Looper.getMainLooper());
                this.primary = mainThreadHandlers;
                this.secondary = handler;
                return;
            case 15:
                this.primary = new ReentrantLock();
                this.secondary = new LinkedHashMap();
                return;
            default:
                this.primary = new IdentityHashMap();
                this.secondary = new IdentityHashMap();
                return;
        }
    }

    /**
     * Kind 0: the single track output that getTrackOutput returns for every track, with the
     * HandlerHolder that endTracks posts to.
     */
    public DispatchHolder(HandlerHolder handlerHolder, BaseTrackOutput baseTrackOutput) {
        this.kind = 0;
        this.secondary = handlerHolder;
        this.primary = baseTrackOutput;
    }

    public DispatchHolder(Context context) {
        this.kind = 10;
        // The counter starts at -1, so the first incrementCounter call makes it 0.
        this.secondary = new AtomicLong(-1L);
        this.primary = new ServiceClient(context, ServiceClient.DEFAULT_CONFIG, new ComponentName("mlkit:vision"), X2.e_2.b);
    }

    public DispatchHolder(DeviceHolder deviceHolder) {
        this.kind = 21;
        this.secondary = deviceHolder;
        this.primary = null;
    }

    public DispatchHolder(CaptureListener captureListener) {
        this.kind = 24;
        // Kind 24: the listener argument is not stored; only a flag starting true is kept in
        // secondary.
        this.secondary = new AtomicBoolean(true);
    }

    public DispatchHolder(CameraCaptureSession cameraCaptureSession, CaptureConfig captureConfig) {
        this.kind = 26;
        // Only the session is null-checked here; the CaptureConfig is stored as given, and the
        // capture methods read its handler.
        cameraCaptureSession.getClass();
        this.primary = cameraCaptureSession;
        this.secondary = captureConfig;
    }

    public DispatchHolder(ThemeAttributes attributes) {
        this.kind = 12;
        this.secondary = new TaskState();
        this.primary = attributes;
        // The registry's getInstance result is discarded; the call is made only for its effect.
        TypeAdapterRegistry.getInstance();
    }

    public DispatchHolder(Executor executor) {
        this.kind = 4;
        this.primary = executor;
        // The delivery queue's sequence counter starts at 0 and changes only through clear and
        // incrementCounter.
        this.secondary = new AtomicLong();
    }

    public DispatchHolder(LockableMap lockableMap) {
        this.kind = 19;
        this.primary = lockableMap;
        // Kind 19 nests a fresh kind 15 holder, a lock and ordered map, in secondary.
        this.secondary = new DispatchHolder(15);
    }

    public DispatchHolder(ChatTypeSwitchMap chatTypeSwitchMap) {
        this.kind = 22;
        this.primary = chatTypeSwitchMap;
        androidx.lifecycle.D_2 liveState = new androidx.lifecycle.D_2();
        this.secondary = liveState;
        // The state holder starts with CLOSED and no error passed to l before updatePublicState is
        // ever called.
        liveState.l(new CameraStateInfo(CameraPublicState.CLOSED, null));
    }

    public DispatchHolder(MixedCallback mixedCallback) {
        this.kind = 17;
        this.primary = mixedCallback;
        // False means the extension class has not yet been found missing, so the first
        // newExtractorInstance call tries to load it.
        this.secondary = new AtomicBoolean(false);
    }

    /**
     * A room-event dispatcher: deliveries go on to delegate's queue, and binding (secondary) tells
     * which joined room they still belong to.
     */
    public DispatchHolder(DispatchHolder delegate, int i, retry.RetryRunner binding) {
        this.kind = i;
        this.delegate = delegate;
        this.primary = delegate;
        this.secondary = binding;
    }

    public DispatchHolder(Object obj, int i, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    public DispatchHolder(Context context, CameraState cameraState) {
        this.kind = 27;
        // camera is the standard camera system service name, so primary holds the CameraManager
        // that openCamera2 and the availability methods cast.
        this.primary = (CameraManager) context.getSystemService("camera");
        this.secondary = cameraState;
    }

    public DispatchHolder(String str) {
        this.kind = 14;
        this.secondary = null;
        this.primary = str;
    }

    public DispatchHolder(Matcher matcher, String str) {
        this.kind = 28;
        // The input is only null-checked and not stored; the holder keeps just the matcher.
        Intrinsics.checkNotNullParameter(str, "input");
        this.primary = matcher;
    }

    /**
     * Kind 3 copies two lists into parallel int and float arrays sized by the first list. The
     * second list needs at least as many elements, and a null element fails on unboxing.
     */
    public DispatchHolder(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 3;
        int size = arrayList.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = (Integer) arrayList.get(i);
            ((float[]) this.secondary)[i] = (Float) arrayList2.get(i);
        }
    }

    /**
     * Pairs i with 0.0 and i2 with 1.0 in the same parallel-array layout as the list constructor.
     */
    public DispatchHolder(int i, int i2) {
        this.kind = 3;
        this.primary = new int[]{i, i2};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three values paired with 0.0, 0.5 and 1.0, evenly spaced in the same layout.
     */
    public DispatchHolder(int i, int i2, int i3) {
        this.kind = 3;
        this.primary = new int[]{i, i2, i3};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }
}
