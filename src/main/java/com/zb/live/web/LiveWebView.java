/*
 * A WebView that can let touches fall through to the views beneath it by answering false from
 * dispatchTouchEvent without handling them. It has two independent modes. passThroughTouches
 * passes any event at or below passThroughTopInsetPx. roomChromePassThrough decides once per
 * gesture at DOWN and keeps that answer in passThroughActive until dispatchTouchEvent resets it
 * after UP or CANCEL. The page gets JavaScript, DOM storage and a transparent background, so the
 * views underneath show through.
 */
package com.zb.live.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LiveWebView extends WebView {
    public boolean passThroughTouches;
    public int passThroughTopInsetPx;
    public boolean roomChromePassThrough;

    public final void setPassThroughTopInsetPx(int top) {
        passThroughTopInsetPx = top;
    }

    public final int getPassThroughTopInsetPx() {
        return passThroughTopInsetPx;
    }

    public final void setPassThroughTouches(boolean enabled) {
        passThroughTouches = enabled;
    }

    public final boolean getPassThroughTouches() {
        return passThroughTouches;
    }

    public final void setRoomChromePassThrough(boolean enabled) {
        roomChromePassThrough = enabled;
    }

    public final boolean getRoomChromePassThrough() {
        return roomChromePassThrough;
    }

    // 详情面板打开标记：为 true 时 DOWN 开始的整段序列不穿透，交给 WebView 处理浮层交互。
    public volatile boolean panelBlocksPassThrough = false;
    public final boolean getPanelBlocksPassThrough() { return panelBlocksPassThrough; }

    public final void setPanelBlocksPassThrough(boolean blocks) {
        panelBlocksPassThrough = blocks;
    }

    public LiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Lets page media start playing without a user tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getSettings().setAllowFileAccess(true);
        getSettings().setMinimumFontSize(1);
        getSettings().setMinimumLogicalFontSize(1);
        getSettings().setTextZoom(100);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(0x00000000);

        // Setting a default WebViewClient keeps link navigation inside this WebView instead of
        // handing URLs to another app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // 穿透的事件不由 WebView 自身处理。
        if (shouldPassThroughTouch(ev)) return false;
        return super.onTouchEvent(ev);
    }

    /**
     * 在 dispatchTouchEvent 层判定穿透，穿透时返回 false，事件交给下层视图。
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // When passing through, super is never called, so the WebView never sees the event;
        // returning false on DOWN lets the parent offer the sequence to the next view beneath.
        boolean handled = !shouldPassThroughTouch(ev) && super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) passThroughActive = false;
        return handled;
    }

    // 单手势状态机：DOWN 决定整段序列是否穿透，后续 MOVE/UP 保持一致。
    // passThroughActive 为 true 时本段序列留给 WebView，为 false 时穿透。
    public boolean passThroughActive = false;

    public final boolean shouldPassThroughTouch(MotionEvent ev) {
        // Checked first and for every action. With an inset of 200 px, an event at y=250 passes
        // through whatever the room-chrome state is, while one at y=150 falls to the rules below.
        if (passThroughTouches && ev.getY() >= passThroughTopInsetPx) return true;
        if (!roomChromePassThrough) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                // Clamped to at least 1, so the bounds stay defined before layout has given the
                // view a size.
                float h = Math.max(getHeight(), 1f);
                float w = Math.max(getWidth(), 1f);
                float deadTop = 0f;
                float deadBottom = h - deadTop;
                // With deadTop 0 and deadBottom equal to the height, the band is only y <= 0 or y
                // >= height. For example, with height 1000 a DOWN at y=500 lies outside it, so
                // passThroughActive is false and the DOWN passes through.
                boolean inDeadBand = y <= deadTop || y >= deadBottom || (y >= deadBottom - 0f && y < deadBottom && x <= w * 0.78f);
                // 详情面板打开时整段序列不穿透。
                passThroughActive = panelBlocksPassThrough || inDeadBand;
                return !passThroughActive;
            }
            case MotionEvent.ACTION_MOVE:
                return !passThroughActive;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Answers with the sequence's decision; dispatchTouchEvent resets it afterwards so
                // the next sequence starts over from DOWN.
                return !passThroughActive;
            }
            default:
                return !passThroughActive;
        }
    }
}
