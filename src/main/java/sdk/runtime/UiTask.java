/*
 * Runs one of several small UI or chat steps chosen by kind, casting target and argument to the
 * types that kind expects, so each kind must be built with matching objects. The steps check
 * whether the RTC room matches an id, save fetched IM tokens, reconnect or fail a chat join, run
 * actions only on an open connection, post token work, join a chat room through the chat client,
 * mount and rebind RTC video views, post fragment work, and dispatch a live event. Kinds 4 and 6
 * have their own constructors; the other kinds use the generic one.
 */
package sdk.runtime;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.zb.live.sdk.LiveContainerFragment;

import io.agora.chat.ChatClient;

import app.auth.ImTokenResult;
import app.auth.TokenStore;
import app.callback.JoinCallback;
import app.chat.ActiveJoin;
import app.chat.ChatConnection;
import app.chat.Credentials;
import app.chat.ImManager;
import app.chat.TokenTask;
import events.Clock;
import app.dispatch.Dispatcher;
import app.event.LiveEvent;
import app.holder.Holder;
import app.listener.JoinListener;
import app.live.container.LiveContainerTask;
import app.live.container.LiveEventHandler;
import app.live.container.WindowSnapshotController;
import live.rtc.RtcController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import live.feed.LiveFeedController;

public final class UiTask extends Lambda implements Function0 {
   public final int kind;
   public final Object target;
   public final Object argument;

   public UiTask(Object target, int kind, Object argument) {
      super(0);
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Kind 6 constructor: the room id goes into argument and the callback into target.
    */
   public UiTask(String roomId, ImManager manager, JoinCallback callback) {
      super(0);
      this.kind = 6;
      this.argument = roomId;
      this.target = callback;
   }

   public UiTask(ChatConnection connection, Function0 action) {
      super(0);
      this.kind = 4;
      this.target = connection;
      this.argument = (Lambda) action;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            ((BridgeSession) this.target).getClass();
            SdkRuntime runtime = SdkRuntime.INSTANCE;
            // Returns true only when the RTC controller's room id equals the argument; two nulls
            // also count as equal.
            return Intrinsics.areEqual(SdkRuntime.getRtc().roomId, (String) this.argument);
         }
         case 1: {
            TokenStore tokenStore = ((RoomCredentialRequest) this.target).session.tokenStore;
            ImTokenResult result = (ImTokenResult) this.argument;
            String userId = result.userId;
            String appKey = result.appKey;
            String token = result.token;
            // Performs the same credential save as CredentialCheckAction, but reads the values
            // from an ImTokenResult.
            return tokenStore.saveToken(result.expireAt, appKey, userId, token);
         }
         case 2: {
            ChatConnection connection = (ChatConnection) this.target;
            long sequence = connection.roomRetryCount;
            // Increment without overflowing
            connection.roomRetryCount = sequence != Long.MAX_VALUE ? 1L + sequence : Long.MAX_VALUE;
            // Unlike SessionAction kind 1, there is no sequence check, so this connect always
            // runs.
            ChatConnection.connect(connection, (Credentials) this.argument);
            return Unit.INSTANCE;
         }
         case 3: {
            ChatConnection connection = (ChatConnection) this.target;
            ActiveJoin current = connection.joinAttempt;
            ActiveJoin join = (ActiveJoin) this.argument;
            // The join fails with code -2 only if the argument is still the active attempt; an
            // attempt that has been replaced is ignored.
            if (Intrinsics.areEqual(current, join)) {
               // joinAttempt is cleared before onJoinFailed, so the failure handler sees no active
               // attempt.
               connection.joinAttempt = null;
               connection.onJoinFailed(join, -2);
            }

            return Unit.INSTANCE;
         }
         case 4:
            // The action is skipped once the connection is closed.
            if (!((ChatConnection) this.target).closed) {
               ((Function0) (Lambda) this.argument).invoke();
            }

            return Unit.INSTANCE;
         case 5: {
            Clock clock = (Clock) this.target;
            String token = (String) this.argument;
            clock.post(new TokenTask(token, (ChatConnection) clock.connection));
            return Unit.INSTANCE;
         }
         case 6: {
            JoinCallback callback = (JoinCallback) this.target;
            try {
               // An exception thrown synchronously by the chat client is caught below and reported
               // to the callback as fail(-1).
               ChatClient.getInstance().chatroomManager().joinChatRoom((String) this.argument, new JoinListener(25, callback));
            } catch (Throwable error) {
               ImManager.logError("joinChatRoom throw", error);
               error.getMessage();
               callback.fail(-1);
            }

            return Unit.INSTANCE;
         }
         case 7: {
            RtcController rtc = (RtcController) this.target;
            ViewGroup container = (ViewGroup) this.argument;
            rtc.rootContainer = container;
            View layout = rtc.containerLayout;
            if (layout == null) {
               FrameLayout frame = new FrameLayout(container.getContext());
               // -1 is MATCH_PARENT in both directions, and colour 0 makes the frame fully
               // transparent.
               frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
               frame.setBackgroundColor(0);
               rtc.containerLayout = frame;
            } else {
               // An existing layout is first detached from its old parent, because addView throws
               // if the view still has a parent.
               ViewParent parent = layout.getParent();
               ViewGroup group = null;
               if (parent instanceof ViewGroup) {
                  group = (ViewGroup) parent;
               }

               if (group != null) {
                  group.removeView(layout);
               }
            }

            // The container is emptied so the RTC layout becomes its only child.
            container.removeAllViews();
            container.addView(rtc.containerLayout);
            return Unit.INSTANCE;
         }
         case 8: {
            TextureView texture = (TextureView) this.target;
            // A null texture leaves everything unchanged.
            if (texture != null) {
               RtcController rtc = (RtcController) this.argument;
               rtc.primaryTexture = texture;
               int remoteUid = rtc.remoteUid;
               // Rebinding needs an active session and a non-zero remote uid; otherwise only
               // primaryTexture is updated.
               if (rtc.sessionActive && remoteUid != 0) {
                  texture.getWidth();
                  texture.getHeight();
                  String roomId = rtc.roomId;
                  rtc.logRtc("RTC_REATTACH_FEED room=" + (roomId == null ? "" : roomId) + ' ' + texture.getWidth() + 'x' + texture.getHeight());
                  // With a connection, a first frame already seen and an active stream, the
                  // texture is bound at once; otherwise a rebind is requested through
                  // setupRemoteVideo.
                  if (rtc.connection != null && rtc.firstFrameSeen && rtc.streamActive) {
                     rtc.setRemoteTexture(texture);
                     rtc.refreshOverlay();
                     String currentRoomId = rtc.roomId;
                     if (currentRoomId != null) {
                        // If the room manager already shows this room on the texture,
                        // onCanvasBound is called instead of binding the view again.
                        if (rtc.roomManager.isRoomViewing(currentRoomId, texture, false)) {
                           rtc.onCanvasBound(texture, remoteUid);
                        } else {
                           rtc.bindRemoteView(texture, remoteUid);
                        }
                     } else {
                        rtc.bindRemoteView(texture, remoteUid);
                     }
                  } else {
                     rtc.needsRebind = true;
                     rtc.canvasBound = false;
                     rtc.setupRemoteVideo(remoteUid, true);
                     rtc.refreshOverlay();
                     // remoteUid is already known to be non-zero here, so only surface readiness
                     // decides whether onPrimaryBound is notified.
                     if (remoteUid != 0 && rtc.isSurfaceReady()) {
                        LiveEventHandler listener = rtc.onPrimaryBound;
                        if (listener != null) {
                           listener.invoke(remoteUid);
                        }
                     }
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 9: {
            LiveContainerFragment fragment = (LiveContainerFragment) this.target;
            View view = fragment.getView();
            // Work is posted only while the fragment still has a view; otherwise the step is
            // skipped.
            if (view != null) {
               LiveFeedController controller = (LiveFeedController) this.argument;
               view.post(new LiveContainerTask(fragment, controller));
            }

            return Unit.INSTANCE;
         }
         case 10:
            ((WindowSnapshotController) this.target).reverting = true;
            ((Function0) this.argument).invoke();
            return Unit.INSTANCE;
         default:
            ((Dispatcher) ((Holder) this.target).dispatcher).dispatch((LiveEvent) this.argument);
            return Unit.INSTANCE;
      }
   }
}
