/*
 * Packs one deferred action into a Runnable. A constructor records a numeric kind plus a target
 * and a payload, and run() switches on the kind, casts both objects to the types that branch
 * expects and performs a single step on them. The steps cover player video events, task-registry
 * scheduling, playlist reloads, handling of one incoming RTSP message, live-container and
 * gift-view UI callbacks, camera capture bookkeeping and a camera-list refresh. Apart from its
 * three final fields the runner keeps no state: each branch reads and changes state on the objects
 * it was handed. Kinds outside 0 to 28 reach the default camera-list branch.
 */
package app.live.task;

import activity.BackCallback;
import activity.BackDispatcher;

import analytics.AnalyticsCollector;
import analytics.EventAction;
import analytics.EventTime;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.L_2;

import camera.Camera2PresenceSource;
import camera.CameraDeviceHandle;
import camera.CameraIdentifier;
import camera.CameraQueryException;
import camera.EventInvoker;

import capture.BridgeSession;
import capture.CameraCallbackHolder;
import capture.RequestController;
import capture.RequestResolver;
import capture.UseCaseManager;

import collections.ArrayLists;
import collections.JoinUtils;

import com.zb.live.sdk.LiveContainerCallback;
import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.sdk.LiveTabDirection;
import com.zb.live.sdk.feed.LiveFeedPager;
import com.zb.live.web.LiveBridge;

import compat.CameraAccessExceptionCompat;
import compat.CameraManagerCompat;

import concurrent.Completer;

import app.live.container.ReturnKind;

import executor.TaskGuard;

import extractor.SeekMap;
import extractor.UnseekableSeekMap;

import filter.CameraFilterSet;

import font.FontCallback;

import kotlin.jvm.functions.Function0;

import future.FutureAdapter;

import futures.Futures;

import app.gift.GiftManager;

import headers.HeaderBuilder;

import hls.MediaController;
import hls.MediaRequest;
import hls.MediaSource;

import immutable.ImmutableList;
import immutable.ImmutableMultimap;
import immutable.ListBuilder;
import immutable.ListCursor;
import immutable.RegularImmutableList;
import immutable.RegularImmutableMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import listing.ListResultTask;

import media.Format;
import media.ParserException;
import media.VideoSize;

import parsing.SessionHeader;

import playback.RtspPlaybackException;

import player.ComponentListener;
import player.DecoderCounters;
import player.PlayerImpl;
import player.VideoSizeEvent;

import playlist.MediaPlaylistBundle;

import relay.ListenerHolder;

import app.livesdk.BridgeResult;

import response.RtspResponder;

import app.dispatch.MethodResultWrapper;

import live.rtc.LayoutListener;
import live.rtc.RtcController;

import rtsp.KeepAliveMonitor;
import rtsp.MessageWriter;
import rtsp.RtspClient;
import rtsp.RtspHeaders;
import rtsp.RtspMessageUtil;
import rtsp.RtspRequest;
import rtsp.RtspSessionTiming;
import rtsp.RtspTrackTiming;
import rtsp.SessionDescription;
import rtsp.SessionDescriptionParser;
import rtsp.UnsupportedTransportException;

import sdk.runtime.SdkRuntime;

import session.CaptureSessionCallbacks;
import session.CaptureSessionError;
import session.CaptureSessionState;
import session.UseCaseState;

import source.MediaPeriodId;
import source.ProgressiveMediaPeriod;

import tasks.ScheduledTask;
import tasks.StageHandle;
import tasks.TaskRegistry;
import tasks.TaskStage;

import text.Joiner;

import transport.RtspExchange;

import util.Assertions;
import util.Util;

import video.EventRunnable;
import video.VideoEvent;
import video.VideoEventDispatcher;
import video.VideoRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each instance is built for one kind, and that fixed kind decides how run() reads target and
 * payload, so the two objects must match the kind's types or the casts in run() throw
 * ClassCastException.
 */
public final class LiveTaskRunner implements Runnable {
    /**
     * Selects the branch of run(); values 0 through 28 have their own case and any other value
     * reaches the default camera-list refresh.
     */
    public final int kind;
    /**
     * Object the action works on, such as a dispatcher, registry, controller or fragment; its type
     * depends entirely on kind.
     */
    public final Object target;
    /**
     * Second input to the action, such as an event, a URI, a message, a callback or a completer;
     * its type also depends on kind.
     */
    public final Object payload;

    /**
     * Fixes the kind at 17, so run() treats the pager as target and invokes the action once the
     * pager's texture is usable.
     */
    public LiveTaskRunner(LiveFeedPager pager, Function0 action) {
        this.kind = 17;
        this.target = pager;
        this.payload = action;
    }

    /**
     * General form: the caller chooses the kind and must pass target and payload of the types that
     * case casts to.
     */
    public LiveTaskRunner(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same three fields as the general form, with the kind passed last.
     */
    public LiveTaskRunner(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Dispatches on kind; every case ends with return, so exactly one branch runs per call, and an
     * exception from a branch propagates to the caller unless that branch catches it.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CameraFilterSet filterSet = (CameraFilterSet) target;
                Camera2PresenceSource src = (Camera2PresenceSource) payload;
                Set ids = new HashSet<>();
                if (filterSet != null) {
                    ids.addAll(filterSet.cameraIds);
                }
                ((CameraDeviceHandle) src.deviceHandle).getClass();
                return;
            }
            case 1: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) target;
                synchronized ((DecoderCounters) payload) {}
                ComponentListener listener = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                AnalyticsCollector collector = listener.player.analyticsCollector;
                collector.sendEvent(collector.eventTimeFor((MediaPeriodId) collector.periodTracker.playingPeriod), 1013,
                        new EventAction(8));
                return;
            }
            // Re-posts the video event onto the renderer's dispatcher handler; when that handler
            // is null the event is dropped without error.
            case 2: {
                ListenerHolder holder = (ListenerHolder) target;
                VideoEvent event = (VideoEvent) payload;
                VideoEventDispatcher dispatcher = ((VideoRenderer) holder.owner).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new EventRunnable(dispatcher, event, 2));
                }
                return;
            }
            // Runs the stage's starter before making it the task's current stage, so onChanged
            // fires only after the starter has finished and the new stage is in place; if the
            // starter throws, the task keeps its old stage.
            case 3: {
                ScheduledTask task = (ScheduledTask) target;
                TaskStage stage = (TaskStage) payload;
                task.getClass();
                stage.starter.run();
                task.stage = stage;
                task.onChanged.run();
                return;
            }
            // Moves a task from waiting to running, drops its key mapping when its stage has no
            // active handle, then dispatches the task and every task that was already running.
            case 4: {
                TaskRegistry registry = (TaskRegistry) target;
                ScheduledTask task = (ScheduledTask) payload;
                // The registry lock covers the whole move, so waiting, running and byKey change
                // together.
                synchronized (registry) {
                    HashSet running = registry.running;
                    // The copy is taken before the task is added, so it holds only the tasks that
                    // were already running; that also keeps the later loop safe if dispatch
                    // changes the running set.
                    HashSet snapshot = new HashSet<>(running);
                    registry.waiting.remove(task);
                    registry.running.add(task);
                    TaskStage stage = task.stage;
                    HeaderBuilder handle;
                    // The key is removed when there is no stage, the stage has no handle, or the
                    // handle reports inactive; an active handle keeps its byKey entry.
                    if (stage == null || (handle = stage.handle) == null || !((StageHandle) handle.value).isActive()) {
                        TaskStage current = task.stage;
                        if ((current != null ? current.key() : null) != null) {
                            HashMap byKey = registry.byKey;
                            TaskStage latest = task.stage;
                            byKey.remove(latest != null ? latest.key() : null);
                        }
                    }
                    // The new task is dispatched first, then each previously running task in the
                    // snapshot's HashSet order, which is not fixed.
                    registry.dispatch(task);
                    for (ScheduledTask other : (HashSet<ScheduledTask>) snapshot) {
                        registry.dispatch(other);
                    }
                }
                return;
            }
            // Reloads the playlist for the request's URL from the media source's tracker.
            case 5: {
                MediaController controller = (MediaController) target;
                MediaRequest request = (MediaRequest) payload;
                ListenerHolder holder = controller.listenerHolder;
                // The bundle is found by exact URI key; if no bundle is registered for that URI
                // the lookup yields null and the reload call throws NullPointerException.
                Uri uri = request.playlistUrl;
                ((MediaPlaylistBundle) ((MediaSource) holder.owner).playlistTracker.playlistBundles.get(uri)).loadPlaylist(true);
                return;
            }
            case 6:
                BackDispatcher._access$addObserverForBackInvoker((L_2) this.target, (BackCallback) this.payload);
                return;
            // Clears the pending-load flag before loading, so the bundle no longer counts as
            // waiting once the immediate load starts.
            case 7: {
                MediaPlaylistBundle bundle = (MediaPlaylistBundle) this.target;
                Uri uri = (Uri) this.payload;
                bundle.loadPending = false;
                bundle.loadPlaylistImmediately(uri);
                return;
            }
            // Runs the wrapped task and then asks the guard to schedule the next one.
            case 8: {
                TaskGuard taskGuard = (TaskGuard) this.target;
                Runnable task = (Runnable) this.payload;
                taskGuard.getClass();
                // Because scheduleNext sits in finally, the next task is scheduled even when this
                // one throws; the exception still propagates out of run().
                try {
                    task.run();
                } finally {
                    taskGuard.scheduleNext();
                }
                return;
            }
            // Handles one incoming RTSP message given as a list of lines: either a response to an
            // earlier request or a request sent by the server.
            case 9: {
                RtspResponder responder = (RtspResponder) this.target;
                ImmutableList rtspMessage = (ImmutableList) this.payload;
                RegularImmutableMap emptyHeaders = RegularImmutableMap.EMPTY;
                RtspClient client = (RtspClient) responder.client;
                client.getClass();
                RtspExchange rtspSession = client.messageSender;
                SparseArray pendingRequests = client.pendingRequests;
                Pattern statusLine = RtspMessageUtil.STATUS_LINE;
                // The first line decides the path: a status line means a response, and anything
                // else is parsed as a request line.
                if (statusLine.matcher((CharSequence) rtspMessage.get(0)).matches()) {
                    // Response to a request sent earlier.
                    Matcher m = statusLine.matcher((CharSequence) rtspMessage.get(0));
                    Assertions.checkArgument(m.matches());
                    String statusText = m.group(1);
                    statusText.getClass();
                    int status = Integer.parseInt(statusText);
                    // Header lines lie between the first line and the first empty line, and the
                    // body follows it; with no empty line indexOf returns -1 and checkArgument
                    // throws. For example, ["RTSP/1.0 200 OK", "CSeq: 3", "", "v=0"] gives k = 2,
                    // headers ["CSeq: 3"] and body "v=0".
                    int k = rtspMessage.indexOf("");
                    Assertions.checkArgument(k > 0);
                    List headerLines = rtspMessage.subList(1, k);
                    HeaderBuilder builder = new HeaderBuilder(20);
                    builder.addAll(headerLines);
                    RtspHeaders headers = new RtspHeaders(builder);
                    String crlf = RtspMessageUtil.CRLF;
                    Joiner joiner = new Joiner(crlf);
                    // k is moved past the empty line so the blank line is not part of the body;
                    // the remaining lines are joined with CRLF.
                    k++;
                    String body = joiner.join(rtspMessage.subList(k, rtspMessage.size()));
                    String cSeqText = headers.value("CSeq");
                    // A missing CSeq header makes getClass throw NullPointerException, and a
                    // non-numeric one makes parseInt throw, both before the try block below.
                    cSeqText.getClass();
                    int parseInt = Integer.parseInt(cSeqText);
                    ListenerHolder ses = client.sessionInfoListener;
                    // Responses are matched to requests by CSeq; a CSeq with no pending request is
                    // ignored, and removing the entry first means a second response with the same
                    // CSeq is ignored too.
                    RtspRequest request = (RtspRequest) pendingRequests.get(parseInt);
                    if (request != null) {
                        pendingRequests.remove(parseInt);
                        int method = request.method;
                        Exception error;
                        try {
                            // Non-200 status codes are handled first; each branch returns or
                            // reports an error, so only a 200 reaches the method switch.
                            if (status != 200) {
                                if (status != 401) {
                                    if (status != 461) {
                                        // Any status other than 200, 401, 461, 301 or 302 becomes
                                        // a playback error whose message is the method name and
                                        // the status, such as a method string followed by " 404".
                                        if (status != 301 && status != 302) {
                                            String str = RtspMessageUtil.toMethodString(method) + " " + status;
                                            RtspClient.dispatchError(client, new RtspPlaybackException(str));
                                            return;
                                        }
                                        // On a redirect the state goes back to 0 unless it is -1.
                                        if (client.rtspState != -1) {
                                            client.rtspState = 0;
                                        }
                                        String location = headers.value("Location");
                                        if (location == null) {
                                            ses.onRequestFailed("Redirection without new location.", null);
                                            return;
                                        }
                                        Uri parse = Uri.parse(location);
                                        // User info is split off the new location: the URI is
                                        // stored without it and the parsed credentials are kept
                                        // separately for authentication.
                                        client.uri = RtspMessageUtil.removeUserInfo(parse);
                                        client.authUserInfo = RtspMessageUtil.parseUserInfo(parse);
                                        Uri uri = client.uri;
                                        // Follows the redirect by sending a request of method 2 to
                                        // the new URI with the current session id and no extra
                                        // headers.
                                        rtspSession.send(rtspSession.buildRequest(2, client.sessionId, emptyHeaders, uri));
                                        return;
                                    }
                                    // For status 461 the error type depends on the request: method
                                    // 10 whose Transport header lacks "TCP" yields
                                    // UnsupportedTransportException, and every other case yields a
                                    // plain RtspPlaybackException.
                                    String str2 = RtspMessageUtil.toMethodString(method) + " " + status;
                                    String transport = request.headers.value("Transport");
                                    transport.getClass();
                                    RtspClient.dispatchError(client, method == 10 && !transport.contains("TCP")
                                            ? new UnsupportedTransportException(str2)
                                            : new RtspPlaybackException(str2));
                                    return;
                                }
                                // A 401 is retried only once and only when credentials exist; once
                                // receivedAuthorizationRequest is true, a later 401 falls through
                                // to the error below.
                                if (client.authUserInfo != null && !client.receivedAuthorizationRequest) {
                                    // With no WWW-Authenticate header the ParserException is
                                    // caught further down and reported as a playback error.
                                    ImmutableList challenges = headers.multimap.get(RtspHeaders.standardName("WWW-Authenticate"));
                                    if (challenges.isEmpty()) {
                                        throw ParserException.malformed("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Stop at the first challenge using mechanism 2.
                                    for (int i = 0; i < challenges.size()
                                            && (client.authenticationInfo = RtspMessageUtil.parseAuthenticationHeader(
                                                    (String) challenges.get(i))).mechanism != 2; i++) {}
                                    // The retry is sent before the flag is set; both happen in
                                    // this branch, so the next 401 for the same client reports an
                                    // error instead of looping.
                                    rtspSession.retryLastRequest();
                                    client.receivedAuthorizationRequest = true;
                                    return;
                                }
                                String str3 = RtspMessageUtil.toMethodString(method) + " " + status;
                                RtspClient.dispatchError(client, new RtspPlaybackException(str3));
                                return;
                            }
                            // For a 200, the request method decides what follows; the listed
                            // methods need no further action.
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    return;
                                case 2: {
                                    // A body that fails to parse throws ParserException, which is
                                    // caught below and reported as a playback error.
                                    SessionDescription description = SessionDescriptionParser.parse(body);
                                    responder.onDescribeResponse(new RtspResponder(29, headers, description, false));
                                    return;
                                }
                                // Reads the methods named in the Public header; once a keep-alive
                                // monitor exists the response needs nothing more.
                                case 4: {
                                    ImmutableList publicMethods = ImmutableList.copyOf(RtspMessageUtil.parsePublicHeader(headers.value("Public")));
                                    if (client.keepAliveMonitor != null) {
                                        return;
                                    }
                                    // The follow-up method-2 request is sent when the Public list
                                    // is empty or includes method 2; only a non-empty list without
                                    // it counts as a failure.
                                    if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                        ses.onRequestFailed("DESCRIBE not supported.", null);
                                        return;
                                    }
                                    Uri uri = client.uri;
                                    rtspSession.send(rtspSession.buildRequest(2, client.sessionId, emptyHeaders, uri));
                                    return;
                                }
                                case 5:
                                    responder.onPauseResponse();
                                    return;
                                // Without a Range header the session timing falls back to
                                // RtspSessionTiming.DEFAULT.
                                case 6: {
                                    String range = headers.value("Range");
                                    RtspSessionTiming timing = range == null ? RtspSessionTiming.DEFAULT : RtspSessionTiming.parse(range);
                                    RegularImmutableList trackTimings;
                                    // A missing or unparsable RTP-Info header yields an empty
                                    // track-timing list; only this parse is shielded, so a bad
                                    // Range value still ends up in the outer error handler.
                                    try {
                                        String rtpInfo = headers.value("RTP-Info");
                                        if (rtpInfo == null) {
                                            ListCursor cursor = ImmutableList.CURSOR;
                                            trackTimings = RegularImmutableList.EMPTY;
                                        } else {
                                            trackTimings = RtspTrackTiming.parse(client.uri, rtpInfo);
                                        }
                                    } catch (ParserException parseError) {
                                        ListCursor cursor = ImmutableList.CURSOR;
                                        trackTimings = RegularImmutableList.EMPTY;
                                    }
                                    ImmutableList timingList = ImmutableList.copyOf(trackTimings);
                                    int state = client.rtspState;
                                    // This response is accepted only in state 1 or 2, and it moves
                                    // the client to state 2.
                                    Assertions.checkState(state == 1 || state == 2);
                                    client.rtspState = 2;
                                    if (client.keepAliveMonitor == null) {
                                        // The keep-alive interval is half the session timeout, for
                                        // example 60000 ms gives 30000 ms; the monitor is created
                                        // at most once and posted with that delay only if not yet
                                        // started.
                                        long interval = client.sessionTimeoutMs / 2L;
                                        KeepAliveMonitor monitor = new KeepAliveMonitor(client, interval);
                                        client.keepAliveMonitor = monitor;
                                        if (!monitor.started) {
                                            monitor.started = true;
                                            monitor.handler.postDelayed(monitor, interval);
                                        }
                                    }
                                    // Resets the pending seek position to -9223372036854775807,
                                    // which is Long.MIN_VALUE + 1, before reporting the start.
                                    client.pendingSeekPositionUs = -9223372036854775807L;
                                    // The start time is converted from milliseconds to
                                    // microseconds, for example 1500 ms becomes 1500000 us.
                                    client.playbackListener.onPlaybackStarted(Util.msToUs(timing.startTimeMs), timingList);
                                    return;
                                }
                                // Both Session and Transport headers must be present; otherwise a
                                // ParserException is raised and reported as a playback error.
                                case 10: {
                                    String sessionValue = headers.value("Session");
                                    String transportValue = headers.value("Transport");
                                    if (sessionValue == null || transportValue == null) {
                                        throw ParserException.malformed("Missing mandatory session or transport header", null);
                                    }
                                    SessionHeader info = RtspMessageUtil.parseSessionHeader(sessionValue);
                                    // Stores the parsed session id and timeout, moves the state
                                    // from anything but -1 to 1, and then continues the client's
                                    // setup sequence.
                                    Assertions.checkState(client.rtspState != -1);
                                    client.rtspState = 1;
                                    client.sessionId = (String) info.id;
                                    client.sessionTimeoutMs = info.timeoutMs;
                                    client.continueSetup();
                                    return;
                                }
                                // A method outside the listed cases throws IllegalStateException,
                                // which the handlers below do not catch.
                                default:
                                    throw new IllegalStateException();
                            }
                        } catch (ParserException e3) {
                            error = e3;
                        } catch (IllegalArgumentException e4) {
                            error = e4;
                        }
                        RtspClient.dispatchError(client, new RtspPlaybackException(error));
                    }
                } else {
                    // Request sent by the server; answered with 405.
                    Matcher m3 = RtspMessageUtil.REQUEST_LINE.matcher((CharSequence) rtspMessage.get(0));
                    Assertions.checkArgument(m3.matches());
                    String methodText = m3.group(1);
                    methodText.getClass();
                    // Method and URI are parsed only so malformed request lines throw; the results
                    // are not kept.
                    RtspMessageUtil.parseMethodString(methodText);
                    String uriText = m3.group(2);
                    uriText.getClass();
                    Uri.parse(uriText);
                    int k2 = rtspMessage.indexOf("");
                    Assertions.checkArgument(k2 > 0);
                    List headerLines = rtspMessage.subList(1, k2);
                    HeaderBuilder builder = new HeaderBuilder(20);
                    builder.addAll(headerLines);
                    RtspHeaders headers = new RtspHeaders(builder);
                    String crlf = RtspMessageUtil.CRLF;
                    // The body is joined with CRLF, but the result is discarded.
                    new Joiner(crlf).join(rtspMessage.subList(k2 + 1, rtspMessage.size()));
                    String cSeqText = headers.value("CSeq");
                    cSeqText.getClass();
                    int parseInt2 = Integer.parseInt(cSeqText);
                    RtspClient owner = (RtspClient) rtspSession.subject;
                    String userAgent = owner.userAgent;
                    String sessionId = owner.sessionId;
                    // The reply headers carry the client's user agent, session id and the server's
                    // CSeq, so the server can match the reply to its request.
                    HeaderBuilder responseBuilder = new HeaderBuilder(userAgent, sessionId, parseInt2);
                    RtspHeaders responseHeaders = new RtspHeaders(responseBuilder);
                    // Every server request gets a 405 reply with an empty body.
                    RtspExchange response = new RtspExchange(405, responseHeaders, "");
                    RtspHeaders sentHeaders = (RtspHeaders) response.subject;
                    int code = response.number;
                    Assertions.checkArgument(sentHeaders.value("CSeq") != null);
                    ListBuilder lines = new ListBuilder(4);
                    String reason;
                    // Maps the status code to its reason phrase; here the code is always 405, so
                    // "Method Not Allowed" is chosen, and a code missing from the list would throw
                    // IllegalArgumentException.
                    if (code != 200) {
                        if (code != 461) {
                            if (code != 500) {
                                if (code != 505) {
                                    if (code != 301) {
                                        if (code != 302) {
                                            if (code != 400) {
                                                if (code != 401) {
                                                    if (code != 404) {
                                                        if (code != 405) {
                                                            switch (code) {
                                                                case 454:
                                                                    reason = "Session Not Found";
                                                                    break;
                                                                case 455:
                                                                    reason = "Method Not Valid In This State";
                                                                    break;
                                                                case 456:
                                                                    reason = "Header Field Not Valid";
                                                                    break;
                                                                case 457:
                                                                    reason = "Invalid Range";
                                                                    break;
                                                                default:
                                                                    throw new IllegalArgumentException();
                                                            }
                                                        } else {
                                                            reason = "Method Not Allowed";
                                                        }
                                                    } else {
                                                        reason = "Not Found";
                                                    }
                                                } else {
                                                    reason = "Unauthorized";
                                                }
                                            } else {
                                                reason = "Bad Request";
                                            }
                                        } else {
                                            reason = "Move Temporarily";
                                        }
                                    } else {
                                        reason = "Move Permanently";
                                    }
                                } else {
                                    reason = "RTSP Version Not Supported";
                                }
                            } else {
                                reason = "Internal Server Error";
                            }
                        } else {
                            reason = "Unsupported Transport";
                        }
                    } else {
                        reason = "OK";
                    }
                    int sdkInt = Util.SDK_INT;
                    Locale locale = Locale.US;
                    // The reply is written line by line: status line, one "name: value" line per
                    // header value formatted with Locale.US, an empty line, then the body.
                    lines.add("RTSP/1.0 " + code + " " + reason);
                    ImmutableMultimap multimap = sentHeaders.multimap;
                    // A header name with several values produces one line per value, in the
                    // multimap's stored order.
                    Iterator iterator = multimap.map.keySet().newIterator();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        ImmutableList values = multimap.get(name);
                        for (int i = 0; i < values.size(); i++) {
                            Object[] args = {name, values.get(i)};
                            lines.add(String.format(Locale.US, "%s: %s", args));
                        }
                    }
                    lines.add("");
                    lines.add((String) response.body);
                    RegularImmutableList output = lines.build();
                    owner.messageChannel.send(output);
                    // Raises the exchange's counter to at least one past the server's CSeq, for
                    // example a counter of 5 and a server CSeq of 7 gives 8; the counter never
                    // goes down.
                    int last = rtspSession.number;
                    parseInt2++;
                    rtspSession.number = Math.max(last, parseInt2);
                }
                return;
            }
            // Writes the bytes to the writer's output stream; any exception during the write is
            // caught and dropped, so a failed write leaves no trace.
            case 10: {
                MessageWriter writer = (MessageWriter) this.target;
                byte[] data = (byte[]) this.payload;
                writer.getClass();
                try {
                    writer.output.write(data);
                } catch (Exception ignored) {}
                return;
            }
            // Removes the gift views from the container and then adds them again, so they end up
            // attached exactly once even if they were attached before.
            case 11: {
                GiftManager manager = (GiftManager) this.target;
                ViewGroup container = (ViewGroup) this.payload;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(container, "$container");
                manager.detachViews(container);
                manager.attachViews(container);
                return;
            }
            // Hands the retrieved typeface to the font callback.
            case 12:
                ((FontCallback) this.target).onFontRetrieved((Typeface) this.payload);
                return;
            // Installs the extractor's seek map on the media period and derives its duration, live
            // flag and data type.
            case 13: {
                ProgressiveMediaPeriod period = (ProgressiveMediaPeriod) this.target;
                SeekMap seekMap = (SeekMap) this.payload;
                // When ICY headers are present the period uses an unseekable map with the sentinel
                // duration -9223372036854775807 instead of the given one, but durationUs still
                // comes from the given map.
                period.seekMap = period.icyHeaders == null ? seekMap : new UnseekableSeekMap(-9223372036854775807L);
                period.durationUs = seekMap.getDurationUs();
                boolean live = false;
                // The period counts as live only when its length is unknown and the map's duration
                // equals the sentinel -9223372036854775807.
                if (!period.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                period.isLive = live;
                // A live period gets data type 7, any other gets 1.
                period.dataType = live ? 7 : 1;
                // A prepared period reports the refreshed duration, seekability and live flag to
                // its listener; an unprepared one tries to finish preparation instead.
                if (period.prepared) {
                    period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.isLive);
                } else {
                    period.maybeFinishPrepare();
                }
                return;
            }
            // Rebinds the texture only if the controller still holds this exact TextureView; a run
            // for a view that has since been replaced does nothing.
            case 14: {
                RtcController controller = (RtcController) this.target;
                TextureView textureView = (TextureView) this.payload;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(textureView, "$textureView");
                if (controller.textureView == textureView) {
                    controller.rebindTexture();
                }
                return;
            }
            case 15:
                LiveContainerFragment.handleHostActivity((LiveContainerFragment) this.target, (L_2) this.payload);
                // The host-activity handling is delegated to the fragment with the payload as its
                // argument.
                return;
            case 16: {
                LiveContainerFragment fragment = (LiveContainerFragment) this.target;
                String direction = (String) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(direction, "$direction");
                // Forwards a tab-switch swipe to the host only when the fragment is added,
                // resumed, visible, not hidden or being removed, has views ready and uses the host
                // swipe callback.
                if (fragment.usesHostTabSwipeCallback() && fragment.isAdded() && fragment.viewsReady && fragment.isResumed()
                        && fragment.hostVisible && !fragment.isHidden() && !fragment.isRemoving()) {
                    View view = fragment.getView();
                    // The view must also be shown on the primary page level, with no secondary
                    // page presented or in transition, no H5 panel or IME blocking the pager and
                    // no failed page load.
                    if (view != null && view.isShown() && fragment.currentPageLevel() == ReturnKind.PRIMARY
                            && !fragment.secondaryPresented && !fragment.secondaryTransitionInFlight
                            && !fragment.h5PanelBlocksPager && !fragment.imeBlocksPager && !fragment.pageLoadFailed) {
                        LiveTabDirection tabDirection;
                        // Only the exact strings "previous" and "next" map to a direction; any
                        // other string leaves it null and nothing is sent.
                        if (direction.equals("previous")) {
                            tabDirection = LiveTabDirection.PREVIOUS;
                        } else if (direction.equals("next")) {
                            tabDirection = LiveTabDirection.NEXT;
                        } else {
                            tabDirection = null;
                        }
                        if (tabDirection != null) {
                            // The callback is optional, so a null callback is skipped;
                            // AbstractMethodError, which the JVM throws when the callback's class
                            // lacks the method, is caught and ignored.
                            try {
                                SdkRuntime runtime = SdkRuntime.INSTANCE;
                                LiveContainerCallback containerCallback = SdkRuntime.containerCallback;
                                if (containerCallback != null) {
                                    containerCallback.onHostTabSwitchRequested(tabDirection);
                                }
                            } catch (AbstractMethodError ignored) {}
                        }
                    }
                }
                return;
            }
            // Requests a layout, then runs the task right away if the pager already has height and
            // its texture at index 1 is available; otherwise it defers the task to a global-layout
            // listener.
            case 17: {
                LiveFeedPager pager = (LiveFeedPager) this.target;
                Function0 task = (Function0) this.payload;
                pager.requestLayout();
                int height = pager.getHeight();
                boolean textureReady = false;
                // A height of 0 or a missing texture view at index 1 counts as not ready, so the
                // task is deferred instead of run.
                if (height > 0) {
                    TextureView view = pager.getTextureAt(1);
                    if (view != null) {
                        textureReady = view.isAvailable();
                    }
                }
                if (textureReady) {
                    ((Function0) task).invoke();
                    return;
                }
                // The listener receives both the pager and the task, so it can invoke the task
                // after a later layout pass.
                pager.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(pager, (Function0) task));
                return;
            }
            // Stores the new video size on the player before sending event 25 to listeners, so
            // listeners that read the player see the new size.
            case 18: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) this.target;
                VideoSize videoSize = (VideoSize) this.payload;
                ComponentListener holder = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                PlayerImpl player = holder.player;
                player.videoSize = videoSize;
                player.listeners.sendEvent(25, new VideoSizeEvent(videoSize));
                return;
            }
            // Records the new video format on the player and then sends the analytics event using
            // the reading-period event time.
            case 19: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) this.target;
                Format format = (Format) this.payload;
                ComponentListener holder = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                PlayerImpl player = holder.player;
                player.videoFormat = format;
                AnalyticsCollector collector = player.analyticsCollector;
                collector.sendEvent(collector.readingEventTime(), 1017, new EventAction(10));
                return;
            }
            // Sends the analytics event with the decoder counters for the playing period, then
            // clears the player's video format.
            case 20: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) this.target;
                DecoderCounters counters = (DecoderCounters) this.payload;
                synchronized (counters) {}
                ComponentListener holder = dispatcher.listener;
                int sdkInt = Util.SDK_INT;
                PlayerImpl player = holder.player;
                AnalyticsCollector collector = player.analyticsCollector;
                EventTime eventTime = collector.eventTimeFor((MediaPeriodId) collector.periodTracker.playingPeriod);
                collector.sendEvent(eventTime, 1020, new EventInvoker(eventTime, counters, 25));
                player.videoFormat = null;
                return;
            }
            // The bridge handles the message string itself.
            case 21:
                LiveBridge.handleMessage((LiveBridge) this.target, (String) this.payload);
                return;
            // Unwraps the bridge result and delivers its value as a success on the method result
            // wrapper.
            case 22:
                ((MethodResultWrapper) this.target).success(((BridgeResult) this.payload).value());
                return;
            // Delivers the list as a successful result of the wrapped task.
            case 23: {
                ListResultTask resultTask = (ListResultTask) this.target;
                ArrayList list = (ArrayList) this.payload;
                resultTask.result.success(list);
                return;
            }
            // Takes the next request id first, then builds a resolver for that id and ties the
            // completer to the outcome of the resolver's future.
            case 24: {
                RequestController controller = (RequestController) this.target;
                Completer completer = (Completer) this.payload;
                long requestId = controller.nextRequestId();
                Futures.propagate(FutureAdapter.getFuture(new RequestResolver(controller, requestId)), completer);
                return;
            }
            // Offers the capture result to every registered callback and removes those that return
            // true.
            case 25: {
                CameraCallbackHolder holder = (CameraCallbackHolder) this.target;
                TotalCaptureResult captureResult = (TotalCaptureResult) this.payload;
                // Removals are collected and applied after the loop, because removing from a
                // HashSet while iterating it would throw ConcurrentModificationException.
                HashSet toRemove = new HashSet<>();
                HashSet callbacks = (HashSet) holder.callbacks;
                for (BridgeSession callback : (HashSet<BridgeSession>) callbacks) {
                    if (callback.onCaptureResult(captureResult)) {
                        toRemove.add(callback);
                    }
                }
                if (!toRemove.isEmpty()) {
                    callbacks.removeAll(toRemove);
                }
                return;
            }
            // Marks the named use case inactive and then refreshes the capture session.
            case 26: {
                UseCaseManager manager = (UseCaseManager) this.target;
                String useCase = (String) this.payload;
                manager.debugLog("Use case " + useCase + " INACTIVE", null);
                LinkedHashMap attachedUseCases = (LinkedHashMap) manager.registry.attachedUseCases;
                if (attachedUseCases.containsKey(useCase)) {
                    UseCaseState useCaseState = (UseCaseState) attachedUseCases.get(useCase);
                    useCaseState.active = false;
                    // An inactive use case stays in the map while it is still attached and is
                    // removed only when it is both inactive and detached; an unknown name changes
                    // nothing, but the session is still refreshed.
                    if (!useCaseState.attached) {
                        attachedUseCases.remove(useCase);
                    }
                }
                manager.updateCaptureSession();
                return;
            }
            case 27:
                ((CaptureSessionCallbacks) this.target).onError((CaptureSessionState) this.payload,
                        CaptureSessionError.SESSION_ERROR_SURFACE_NEEDS_RESET);
                return;
            // Releases the Surface first and then the SurfaceTexture behind it.
            case 28: {
                Surface surface = (Surface) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.payload;
                surface.release();
                surfaceTexture.release();
                return;
            }
            // Refreshes the camera list: each id from the camera manager becomes a
            // CameraIdentifier holding a single-element id list, and the list is published and
            // used to complete the completer.
            default: {
                Camera2PresenceSource src = (Camera2PresenceSource) this.target;
                Completer completer = (Completer) this.payload;
                try {
                    String[] ids = ((CameraManagerCompat) src.cameraManager).getCameraIdList();
                    Intrinsics.checkNotNullExpressionValue(ids, "getCameraIdList(...)");
                    int length = ids.length;
                    ArrayList cameras = new ArrayList<>(length);
                    int count = ids.length;
                    // One identifier per id, in the order the manager returns them; an empty id
                    // array yields an empty list, which is still published and completed.
                    for (int index = 0; index < count; index++) {
                        String[] single = new String[1];
                        Intrinsics.checkNotNull(single[0] = ids[index]);
                        ArrayList idList = ArrayLists.arrayListOf(single);
                        cameras.add(new CameraIdentifier(idList, null));
                    }
                    Log.d("Camera2PresenceSrc",
                            "[FetchData] Refreshed camera list: " + JoinUtils.joinToString(cameras, null, null, null, null, 63));
                    // Listeners get the new list before the completer finishes, so both see the
                    // same result.
                    src.publish(cameras, null);
                    completer.set(cameras);
                } catch (CameraAccessExceptionCompat e) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e);
                    CameraQueryException error = new CameraQueryException(e);
                    src.publish(null, error);
                    completer.setException(error);
                }
                return;
            }
        }
    }
}
