/*
 * Holds a mode and three object references, and run casts those references to the types its mode
 * expects and performs one deferred action. The actions include encoding key events, loading a
 * font on an executor, delivering callbacks and errors, removing a lifecycle observer, updating
 * fragment and camera state, opening a pay URL, registering bundle entries, calling chat helpers,
 * queueing and finishing gift animations, sending container events and removing a finished
 * request. Two typed constructors fix modes 6 and 8, and a general one accepts any mode. Nothing
 * is shared between tasks except the objects passed in.
 */
package keyevent;

import U3.c0_2;

import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.C0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.v0_2;

import app.bundle.BundleDescriptor;
import app.bundle.BundleEntry;
import app.bundle.BundleHolder;
import app.bundle.BundleRegistry;
import app.bundle.BundleSession;
import app.bundle.BundleTask;
import app.dispatch.MethodResultWrapper;
import app.gift.GiftManager;
import app.gift.PlayItem;
import app.gift.PlayPriority;
import app.live.container.LiveCallbackAdapter;
import app.livesdk.BridgeResult;
import app.livesdk.LivePlugin;
import app.player.log.LiveSdkLog;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.zb.live.sdk.LiveContainerFragment;
import io.agora.CallBack;
import io.agora.ValueCallBack;
import io.agora.chat.ChatClient;
import io.agora.chat.ChatManager;
import io.agora.chat.ChatMessage;
import io.agora.chat.ChatThreadManager;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import org.json.JSONObject;
import sdk.capability.SystemApi;
import sdk.runtime.LiveActionDispatcher;
import sdk.runtime.SdkRuntime;

public final class DispatchTask implements Runnable {
  /**
   * Modes 0 to 26 have their own branch, and every other value goes to the default branch.
   */
  public final int mode;
  public final Object primary;
  public final Object secondary;
  public final Object tertiary;

  /**
   * Always mode 6, so run passes the request to the session's field a and reports the result to
   * the callback.
   */
  public DispatchTask(Q.c_2 session, C.F_2 request, Z.i callback) {
    mode = 6;
    Map map = Collections.EMPTY_MAP;
    primary = session;
    secondary = request;
    tertiary = callback;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    Object found = null;
    switch (mode) {
      case 0: {
        EncodingMode encoder = (EncodingMode) primary;
        KeyEventRecord record = (KeyEventRecord) secondary;
        KeyEvent rawEvent = (KeyEvent) tertiary;
        // Passes the record's key code as the third argument, where DeferredCallback's mode 0
        // passes its token.
        encoder.encode(false, record.action, record.keyCode, rawEvent.getEventTime());
        return;
      }
      case 1: {
        F0.o_2 request = (F0.o_2) primary;
        g3.a_2 callback = (g3.a_2) secondary;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) tertiary;
        try {
          // A null lookup throws the RuntimeException below, and the catch turns that into a
          // callback error as well.
          F0.g_2 result = a.a_2.a(request.a);
          if (result != null) {
            F0.s_2 s = (F0.s_2) (F0.k_2) result.b;
            // The executor is stored while holding the monitor of s.d.
            synchronized (s.d) {
              s.f = executor;
            }
            ((F0.k_2) result.b).a(new F0.n_2(callback, executor));
          } else {
            throw new RuntimeException(
              "EmojiCompat font provider not available on this device.");
          }
        } catch (Throwable t) {
          callback.a(t);
          executor.shutdown();
        }
        return;
      }
      case 2: {
        Throwable t = (Throwable) primary;
        I.a_2 callback = (I.a_2) secondary;
        List rows = (List) tertiary;
        // A non-null throwable wins, and the rows are delivered only when the throwable is null.
        if (t != null) {
          callback.b.z(t);
        } else {
          callback.b.A(rows);
        }
        return;
      }
      case 3: {
        ArrayList list = (ArrayList) primary;
        androidx.lifecycle.E_2 wrapper = (androidx.lifecycle.E_2) secondary;
        String id = (String) tertiary;
        try {
          int i = 0;
          int size = list.size();
          // The scan stops at the first item whose c() equals id; with no match, found stays null
          // and no observer is removed.
          while (i < size) {
            Object item = list.get(i);
            i++;
            if (kotlin.jvm.internal.Intrinsics.areEqual(((I.B_2) item).c(), id)) {
              found = item;
              break;
            }
          }
          I.B_2 hidden = (I.B_2) found;
          androidx.lifecycle.B_2 source = hidden == null ? null : hidden.g();
          if (source != null) {
            source.i(wrapper);
          }
        } catch (IllegalArgumentException ignored) {
        }
        return;
      }
      case 4: {
        ((MethodResultWrapper) primary).error((String) secondary, (String) tertiary, null);
        return;
      }
      case 5: {
        Q.c_2 session = (Q.c_2) primary;
        Runnable success = (Runnable) secondary;
        Runnable failure = (Runnable) tertiary;
        // Exactly one of the two runnables runs, chosen by session.y.
        if (session.y) {
          success.run();
        } else {
          failure.run();
        }
        return;
      }
      case 6: {
        Q.c_2 session = (Q.c_2) primary;
        C.F_2 request = (C.F_2) secondary;
        Map map = Collections.EMPTY_MAP;
        Z.i callback = (Z.i) tertiary;
        try {
          // The callback gets a(null) only when e returns normally, and any RuntimeException goes
          // to callback.b instead.
          session.a.e(request);
          callback.a(null);
        } catch (RuntimeException e) {
          callback.b(e);
        }
        return;
      }
      case 7: {
        ((B5.d_2) primary).A((Q.l_2) secondary, (Map.Entry) tertiary);
        return;
      }
      case 8: {
        R.e_2 holder = (R.e_2) primary;
        C.F_2 request = (C.F_2) secondary;
        Map map = Collections.EMPTY_MAP;
        Z.i callback = (Z.i) tertiary;
        try {
          // Same flow as mode 6, applied to the holder's field a.
          holder.a.e(request);
          callback.a(null);
        } catch (RuntimeException e) {
          callback.b(e);
        }
        return;
      }
      case 9: {
        R.e_2 holder = (R.e_2) primary;
        Runnable success = (Runnable) secondary;
        Runnable failure = (Runnable) tertiary;
        // Works like mode 5, but uses holder.f to choose the runnable.
        if (holder.f) {
          success.run();
        } else {
          failure.run();
        }
        return;
      }
      case 10: {
        V0.Q_2 processor = (V0.Q_2) primary;
        U3.I_2 source = (U3.I_2) secondary;
        l1.z_2 updateInfo = (l1.z_2) tertiary;
        W0.d_2 config = processor.c;
        c0_2 connections = source.f();
        g4.p_2 runtime = config.d;
        O0.Q_2 environment = config.g;
        environment.getClass();
        runtime.getClass();
        // Field c is rebuilt from the connections on every run, while f and g change only for a
        // non-empty list, so an empty list keeps their previous values.
        runtime.c = U3.L_2.p(connections);
        if (!connections.isEmpty()) {
          runtime.f = (l1.z_2) connections.get(0);
          updateInfo.getClass();
          runtime.g = updateInfo;
        }
        // Field e is built only when it is still null, so later runs reuse it.
        if ((l1.z_2) runtime.e == null) {
          runtime.e = g4.p_2.e(
              environment, (U3.L_2) runtime.c, (l1.z_2) runtime.f,
              (O0.U_2) runtime.b);
        }
        runtime.n(((V0.D_2) environment).r());
        return;
      }
      case 11: {
        ViewGroup container = (ViewGroup) primary;
        View view = (View) secondary;
        androidx.fragment.app.e_2 operation = (androidx.fragment.app.e_2) tertiary;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "$container");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "this$0");
        // The view transition is ended before the operation is handed to operation.c.a.c.
        container.endViewTransition(view);
        operation.c.a.c(operation);
        return;
      }
      case 12: {
        C0_2 enterFragment = (C0_2) primary;
        C0_2 exitFragment = (C0_2) secondary;
        androidx.fragment.app.m_2 options = (androidx.fragment.app.m_2) tertiary;
        androidx.fragment.app.G_2 enter = enterFragment.c;
        androidx.fragment.app.G_2 exit = exitFragment.c;
        boolean isPop = options.o;
        v0_2 transitionImpl = q0_2.a;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enter, "inFragment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exit, "outFragment");
        // A pop reads the exiting fragment's enter-transition callback, and otherwise the entering
        // fragment's.
        if (isPop) {
          exit.getEnterTransitionCallback();
        } else {
          enter.getEnterTransitionCallback();
        }
        return;
      }
      case 13: {
        LiveActionDispatcher dispatcher = (LiveActionDispatcher) primary;
        String url = (String) secondary;
        LiveCallbackAdapter callback = (LiveCallbackAdapter) tertiary;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatcher, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "$url");
        try {
          SystemApi system = SdkRuntime.getSystem();
          // The trimmed URL is launched only if it is not blank; a blank URL is just logged, and
          // the callback below still reports code 0 with the original untrimmed url.
          String target = kotlin.text.StringsKt.trim(url).toString();
          if (!kotlin.text.StringsKt.isBlank(target)) {
            Log.i("SystemCapability", "openPayH5 url=" + target);
            system.launcher.invoke(target);
          } else {
            Log.w("SystemCapability", "openPayH5 empty url");
          }
          callback.respond(0, "success", new JSONObject().put("url", url));
        } catch (Throwable t) {
          LiveSdkLog.logError("BridgeDispatcher", "pay_openH5 failed url=" + url, t);
          Integer code = 500;
          String message = t.getMessage();
          if (message == null) {
            message = "open pay failed";
          }
          callback.respond(code, message, null);
        }
        return;
      }
      case 14: {
        BundleTask buildTask = (BundleTask) primary;
        String target = (String) secondary;
        BundleEntry assetEntry = (BundleEntry) tertiary;
        BundleHolder holder = (BundleHolder) buildTask.owner.holder;
        BundleSession session = holder.session;
        // The path is always updated; the descriptor is stored under the entry id, and loaded is
        // set, only when a descriptor exists, and refresh runs in both cases.
        holder.path = target;
        BundleDescriptor descriptor = assetEntry.getDescriptor();
        if (descriptor != null) {
          BundleRegistry registry = session.registry;
          int entryId = assetEntry.getId();
          registry.entries.map.put(entryId, descriptor);
          session.loaded = true;
        }
        session.refresh();
        return;
      }
      case 15: {
        // Modes 15 to 18 only forward primary, secondary and tertiary, in that order, to a static
        // chat helper.
        ChatClient.a((ChatClient) primary, (String) secondary, (CallBack) tertiary);
        return;
      }
      case 16: {
        ChatManager.m((ChatManager) primary, (String) secondary, (ValueCallBack) tertiary);
        return;
      }
      case 17: {
        ChatManager.p((ChatManager) primary, (ChatMessage) secondary, (ValueCallBack) tertiary);
        return;
      }
      case 18: {
        ChatThreadManager.a((ChatThreadManager) primary, (List) secondary, (ValueCallBack) tertiary);
        return;
      }
      case 19: {
        ArrayList urls = (ArrayList) primary;
        GiftManager gift = (GiftManager) secondary;
        PlayPriority priority = (PlayPriority) tertiary;
        ArrayDeque background = gift.backgroundQueue;
        ArrayDeque visible = gift.visibleQueue;
        ArrayDeque event = gift.eventQueue;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priority, "$priority");
        // Counts the URLs actually queued, so drainQueues runs only when some queue changed.
        int insertCount = 0;
        Iterator iterator = urls.iterator();
        while (iterator.hasNext()) {
          String scanTarget = kotlin.text.StringsKt.trim((String) iterator.next()).toString();
          // Blank entries and strings without "://" are skipped.
          if (scanTarget.length() != 0 && kotlin.text.StringsKt.contains(scanTarget, "://", false)) {
            String targetLower = scanTarget.toLowerCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(targetLower, "toLowerCase(...)");
            // Only http or https URLs, matched without regard to case, that are not cached and not
            // already in flight are considered.
            if ((kotlin.text.StringsKt.startsWith(targetLower, "http://", false) || kotlin.text.StringsKt.startsWith(targetLower, "https://", false)) && !gift.cache.isCached(scanTarget)) {
              if (!gift.inFlight.contains(scanTarget)) {
                PlayPriority currentPriority = null;
                // The current priority comes from the first queue holding the URL, checked as
                // event, then visible, then background.
                if (event.contains(scanTarget)) {
                  currentPriority = PlayPriority.EVENT;
                } else if (visible.contains(scanTarget)) {
                  currentPriority = PlayPriority.VISIBLE;
                } else if (background.contains(scanTarget)) {
                  currentPriority = PlayPriority.BACKGROUND;
                }
                // A URL already queued at an equal or higher rank stays where it is; otherwise it
                // is removed from all three queues and appended to the requested one, so a
                // background URL requested at a higher-ranked priority is moved rather than
                // duplicated.
                if (currentPriority != null && currentPriority.getRank() >= priority.getRank()) {
                  // continue
                } else {
                  event.remove(scanTarget);
                  visible.remove(scanTarget);
                  background.remove(scanTarget);
                  ArrayDeque targetQueue;
                  switch (priority) {
                    case BACKGROUND: targetQueue = background; break;
                    case VISIBLE: targetQueue = visible; break;
                    case EVENT: targetQueue = event; break;
                    default: throw new kotlin.NoWhenBranchMatchedException();
                  }
                  targetQueue.addLast(scanTarget);
                  insertCount++;
                }
              }
            }
          }
        }
        if (insertCount > 0) {
          gift.drainQueues();
        }
        return;
      }
      case 20: {
        PlayItem item = (PlayItem) primary;
        GiftManager gift = (GiftManager) secondary;
        SVGAImageView iv = (SVGAImageView) tertiary;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gift, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iv, "$iv");
        // Epoch, current item and view must all still match, so a completion for an item that is
        // no longer playing changes nothing.
        if (item.epoch == gift.epoch && gift.current == item && gift.svgaView == iv) {
          gift.current = null;
          gift.busy = false;
          // Value 8 is View.GONE; the view is hidden and cleared before the next item is started.
          iv.setVisibility(8);
          iv.clear();
          gift.playNext();
        }
        return;
      }
      case 21: {
        PlayItem item = (PlayItem) primary;
        GiftManager gift = (GiftManager) secondary;
        AnimView av = (AnimView) tertiary;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$item");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gift, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(av, "$av");
        // Same guard as mode 20 for the animation view, which is hidden but not cleared.
        if (item.epoch == gift.epoch && gift.current == item && gift.vapView == av) {
          gift.current = null;
          gift.busy = false;
          av.setVisibility(8);
          gift.playNext();
        }
        return;
      }
      case 22: {
        a1.e_2 event = (a1.e_2) primary;
        l1.D_2 handler = (l1.D_2) secondary;
        i1.g_2 callback = (i1.g_2) tertiary;
        handler.k(event.a, event.b, callback);
        return;
      }
      case 23: {
        LiveContainerFragment fragment = (LiveContainerFragment) primary;
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) secondary;
        String targetPageId = (String) tertiary;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$ready");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetPageId, "$page");
        // If the fragment is detached or its views are not ready, the callback gets false at once;
        // otherwise the callback is passed on to prepareSecondaryPresentation.
        if (!fragment.isAdded() || !fragment.viewsReady) {
          callback.invoke(Boolean.FALSE);
        } else {
          fragment.prepareSecondaryPresentation(targetPageId, callback);
        }
        return;
      }
      case 24: {
        kotlin.jvm.internal.Ref.BooleanRef sent = (kotlin.jvm.internal.Ref.BooleanRef) primary;
        MethodResultWrapper result = (MethodResultWrapper) secondary;
        BridgeResult br = (BridgeResult) tertiary;
        // The shared flag makes result.success run at most once, even when several tasks hold the
        // same BooleanRef.
        if (!sent.element) {
          sent.element = true;
          result.success(br.toMap());
        }
        return;
      }
      case 25: {
        LivePlugin plugin = (LivePlugin) primary;
        String event = (String) secondary;
        Map payload = (Map) tertiary;
        N5.q_2 channel = plugin.channel;
        // A channel that was never set throws UninitializedPropertyAccessException instead of
        // sending.
        if (channel == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        // Sends "onContainerEvent" with a map of the event name and the payload, and passes no
        // result callback.
        channel.a("onContainerEvent", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("event", event), new kotlin.Pair("payload", payload)), null);
        return;
      }
      case 26: {
        w.e_2 preparer = (w.e_2) primary;
        CameraCaptureSession session = (CameraCaptureSession) secondary;
        Surface surface = (Surface) tertiary;
        preparer.a.onSurfacePrepared(session, surface);
        return;
      }
      // Reached for any mode above 26 or below 0; it logs the finished listener and its owner.
      default: {
        ChatTypeSwitchMap owner = (ChatTypeSwitchMap) primary;
        v.j callback = (v.j) secondary;
        Y3.b_2 token = (Y3.b_2) tertiary;
        owner.getClass();
        Log.d("RequestMonitor", "RequestListener " + callback + " done " + owner);
        ((List) owner.requests).remove(token);
        return;
      }
    }
  }

  /**
   * Always mode 8, so run passes the request to the holder's field a.
   */
  public DispatchTask(R.e_2 holder, C.F_2 request, Z.i callback) {
    mode = 8;
    Map map = Collections.EMPTY_MAP;
    primary = holder;
    secondary = request;
    tertiary = callback;
  }

  /**
   * The parameter names do not describe what the objects are; the mode decides how run casts them.
   */
  public DispatchTask(Object callback, Object channel, Object hid, int mode) {
    this.mode = mode;
    primary = callback;
    secondary = channel;
    tertiary = hid;
  }
}
