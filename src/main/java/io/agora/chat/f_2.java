/*
 * Serves two unrelated deferred calls behind one Runnable, and which constructor is used fixes the
 * kind. Kind 0 forwards a callback, three strings and a number to ChatManager.o. Kind 1 starts an
 * SVGA animation on a view, but only while that request is still the GiftManager's current one.
 * The shared Object fields are cast per branch, so what each field holds depends on the kind.
 */
package io.agora.chat;

import android.util.Log;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.agora.ValueCallBack;

import app.gift.GiftManager;
import app.gift.PlayItem;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 implements Runnable {
    // Selects which target run() calls.
    public final int a;
    public final Object d;
    public final Object e;
    public final String c;
    public final Object f;
    public final Object g;
    public final int b;

    /**
     * Sets kind 0. The three strings go into c, f and g and the number into b, in the order
     * ChatManager.o receives them.
     */
    public f_2(ChatManager manager, ValueCallBack callback, String first, String second, String third, int number) {
        this.a = 0;
        this.d = manager;
        this.e = callback;
        this.c = first;
        this.f = second;
        this.g = third;
        this.b = number;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                {
                    ChatManager manager = (ChatManager) this.d;
                    ValueCallBack callback = (ValueCallBack) this.e;
                    String second = (String) this.f;
                    String third = (String) this.g;
                    int number = this.b;
                    ChatManager.o(manager, callback, this.c, second, third, number);
                    return;
                }
            default:
                {
                    GiftManager giftManager = (GiftManager) this.d;
                    SVGAImageView iv = (SVGAImageView) this.e;
                    PlayItem item = (PlayItem) this.f;
                    SVGAVideoEntity videoItem = (SVGAVideoEntity) this.g;
                    // Each check throws if its value is null, so a missing argument stops the run
                    // before any GiftManager state is read.
                    Intrinsics.checkNotNullParameter(giftManager, "this$0");
                    Intrinsics.checkNotNullParameter(iv, "$iv");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    Intrinsics.checkNotNullParameter(videoItem, "$videoItem");
                    String source = this.c;
                    Intrinsics.checkNotNullParameter(source, "$source");
                    // Play only if this request is still the current one for the view.
                    if (giftManager.svgaView != iv || this.b != giftManager.epoch || giftManager.current != item) {
                        // Example: a request captured with playId 3 after the manager's epoch has
                        // become 4 returns here and leaves the view untouched.
                        return;
                    }
                    iv.setVideoItem(videoItem);
                    iv.startAnimation();
                    Log.i("GiftManager", "playing svga source=" + source + " loops=" + item.loops);
                    return;
                }
        }
    }

    /**
     * Sets kind 1. playId goes into b and is compared with the manager's epoch at run time, and
     * source goes into c for the log line.
     */
    public f_2(GiftManager giftManager, SVGAImageView iv, int playId, PlayItem item, SVGAVideoEntity videoItem, String source) {
        this.a = 1;
        this.d = giftManager;
        this.e = iv;
        this.b = playId;
        this.f = item;
        this.g = videoItem;
        this.c = source;
    }
}
