/*
 * Decides who owns a touch sequence among the embedded content, this layout's parent and a
 * separate pager view. On DOWN it can ask the parent not to intercept for the whole sequence, when
 * the SDK controls host tab gestures, and it releases that hold on UP, CANCEL or detach.
 * Separately, onInterceptTouchEvent takes over a sequence once it turns clearly vertical.
 * onTouchEvent then replays a synthetic DOWN at the original touch point to pagerView, forwards
 * the rest, and reports drag start and end through onVerticalPagerDrag. The
 * requestDisallowInterceptTouchEvent override stops children from switching either behaviour off
 * mid-sequence.
 */
package com.zb.live.web;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.player.log.LiveSdkLog;

import kotlin.jvm.functions.Function1;

/**
 * 手势容器：
 * - 水平滑动交给 SDK（由 setSdkOwnsHorizontalGesture 切换 requestDisallowIntercept）。
 * - 竖直滑动超过 touchSlop 时拦截，并将事件转发给 pagerView。
 */
public final class LiveGestureFrameLayout extends FrameLayout {

    public boolean sdkControlsHostTabGestures = false;
    public volatile boolean sdkOwnsHorizontalGesture = false;
    public View pagerView;
    public volatile boolean interceptVerticalForPager = false;
    public final int touchSlop;

    public float downX;
    public float downY;
    public boolean dragActive = false;
    public boolean downDispatched = false;
    public Function1 onVerticalPagerDrag = null;
    /**
     * True from a DOWN taken while sdkControlsHostTabGestures was set until releaseParentDisallow
     * runs; it tells the other methods that the parent is being held and must stay held.
     */
    public boolean parentDisallowing = false;

    public LiveGestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void setSdkControlsHostTabGestures(final boolean sdkControlsHostTabGestures) {
        this.sdkControlsHostTabGestures = sdkControlsHostTabGestures;
    }

    public final void setSdkOwnsHorizontalGesture(final boolean own) {
        if (sdkOwnsHorizontalGesture != own) {
            sdkOwnsHorizontalGesture = own;
            // Calling super skips this class's override. ViewGroup's version sets this layout's
            // own disallow flag and passes the request up. So while own is true, this layout's
            // onInterceptTouchEvent is skipped for the rest of the sequence and the vertical pager
            // takeover cannot happen.
            if (!parentDisallowing) {
                // 未接管父容器时，直接用 super 通知父级。
                super.requestDisallowInterceptTouchEvent(own);
                return;
            }
            // The parent has been held since DOWN, so only re-assert that hold and leave this
            // layout's own disallow flag as it is.
            final ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * dispatchTouchEvent 入口：DOWN 时若 SDK 控制宿主 Tab 手势则请求父容器不拦截；
     * UP/CANCEL 分发完成后（包括抛出异常时）释放。
     */
    @Override
    public final boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        // The assignment runs only for DOWN, because of short-circuiting, and records whether this
        // sequence holds the parent. The parent has already reset its disallow flag for this DOWN
        // before dispatching here, so the request lasts for the rest of the sequence.
        if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN
                && (parentDisallowing = sdkControlsHostTabGestures)) {
            final ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
        try {
            return super.dispatchTouchEvent(ev);
        } finally {
            if (ev.getActionMasked() == android.view.MotionEvent.ACTION_UP
                    || ev.getActionMasked() == android.view.MotionEvent.ACTION_CANCEL) {
                setSdkOwnsHorizontalGesture(false);
                releaseParentDisallow();
            }
        }
    }

    /** 释放对父容器的 requestDisallow 标记。 */
    public final void releaseParentDisallow() {
        // Sends false only if this layout made the request, so it never clears a hold set by
        // another view; the flag is cleared either way.
        if (parentDisallowing) {
            final ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
        }
        parentDisallowing = false;
    }

    @Override
    public final void onDetachedFromWindow() {
        releaseParentDisallow();
        super.onDetachedFromWindow();
    }

    public final void setPagerView(View view) {
        pagerView = view;
    }

    public volatile boolean panelBlocksPager = false;
    public final void setPanelBlocksPager(boolean blocks) {
        panelBlocksPager = blocks;
    }

    public final void setInterceptVerticalForPager(boolean enabled) {
        interceptVerticalForPager = enabled;
    }

    public final void setOnVerticalPagerDrag(final Function1 callback) {
        onVerticalPagerDrag = callback;
    }

    public final View getPagerView() {
        return pagerView;
    }

    public final boolean getInterceptVerticalForPager() {
        return interceptVerticalForPager;
    }

    public final Function1 getOnVerticalPagerDrag() {
        return onVerticalPagerDrag;
    }

    public final boolean getSdkControlsHostTabGestures() {
        return sdkControlsHostTabGestures;
    }

    public final boolean getPanelBlocksPager() {
        return panelBlocksPager;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any one of these turns off the pager takeover: a drag in progress is ended and reported
        // as stopped, and nothing is intercepted.
        if (!interceptVerticalForPager || panelBlocksPager || pagerView == null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                final String pname = !interceptVerticalForPager ? "intercept_off"
                        : panelBlocksPager ? "panel_blocks"
                        : pagerView == null ? "no_pager" : "unknown";
                final String pd = "x=" + (int) ev.getX() + " y=" + (int) ev.getY() + " reason=" + pname;
                if (LiveSdkLog.enabled) {
                    Log.i("FeedAccept", LiveSdkLog.format("TOUCH_GESTURE phase=down_blocked " + pd));
                }
            }
            if (dragActive) {
                dragActive = false;
                if (onVerticalPagerDrag != null) onVerticalPagerDrag.invoke(false);
            }
            downDispatched = false;
            return false;
        }

        // 竖直拖动已接管时，后续事件继续拦截。
        if (dragActive && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted, only recorded; downX and downY are the origin for the
                // slope test and for the synthetic DOWN later sent to the pager.
                downX = ev.getX();
                downY = ev.getY();
                dragActive = false;
                downDispatched = false;
                final String dd = "x=" + (int) ev.getX() + " y=" + (int) ev.getY()
                        + " slop=" + touchSlop;
                if (LiveSdkLog.enabled) {
                    Log.i("FeedAccept", LiveSdkLog.format("TOUCH_GESTURE phase=down " + dd));
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragActive) return true;
                final float dy = Math.abs(ev.getY() - downY);
                final float dx = Math.abs(ev.getX() - downX);
                // The move must pass touchSlop and also be steep enough. With a slop of 16, dx=10
                // and dy=20 gives 20 > 11.5, so it intercepts; dx=18 and dy=20 would need dy >
                // 20.7, so the child keeps the touch.
                if (dy > touchSlop && dy > dx * 1.15f) {
                    dragActive = true;
                    if (onVerticalPagerDrag != null) onVerticalPagerDrag.invoke(true);
                    // 进入 dragActive 时记录一次位置与 dx/dy。
                    final String id = "x=" + (int) ev.getX() + " y=" + (int) ev.getY()
                            + " dx=" + (int) dx + " dy=" + (int) dy;
                    if (LiveSdkLog.enabled) {
                        Log.i("FeedAccept", LiveSdkLog.format("TOUCH_GESTURE phase=intercept " + id));
                    }
                    // Returning true makes ViewGroup send CANCEL to the child that had the touch
                    // and route the later events of this sequence to onTouchEvent.
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragActive) {
                    String end = "x=" + (int) ev.getX() + " y=" + (int) ev.getY()
                            + " cancel=" + (ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                    if (LiveSdkLog.enabled) {
                        Log.i("FeedAccept", LiveSdkLog.format("TOUCH_GESTURE phase=drag_end " + end));
                    }
                    dragActive = false;
                    if (onVerticalPagerDrag != null) onVerticalPagerDrag.invoke(false);
                }
                downDispatched = false;
                // 事件序列结束时将 sdkOwnsHorizontalGesture 归位。
                setSdkOwnsHorizontalGesture(false);
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        final View pager = pagerView;
        // Only DOWN, the events of an active drag and the events after a DOWN already sent to the
        // pager are handled; everything else returns false.
        if (pager == null || (!dragActive && !downDispatched
                && ev.getActionMasked() != MotionEvent.ACTION_DOWN)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The pager must see a DOWN before any MOVE. The first DOWN or MOVE that arrives
                // here sends it a copy rewritten as DOWN at the recorded origin, so its drag
                // distance counts from where the finger first landed.
                if (!downDispatched) {
                    final MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    down.setLocation(downX, downY);
                    pager.dispatchTouchEvent(down);
                    // obtain takes an event from a pool, so it is recycled right after the
                    // synchronous dispatch.
                    down.recycle();
                    downDispatched = true;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    pager.dispatchTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Forward only if the pager got a DOWN, so it never sees an UP or CANCEL without
                // one.
                if (downDispatched) {
                    pager.dispatchTouchEvent(ev);
                }
                if (dragActive) {
                    dragActive = false;
                    if (onVerticalPagerDrag != null) onVerticalPagerDrag.invoke(false);
                }
                downDispatched = false;
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallow) {
        // While the parent is held, a child's request reaches this layout's own flag only when
        // pager takeover is off or blocked. super also passes the child's value up, so the parent
        // hold is then re-asserted and a child's false cannot release it mid-sequence.
        if (parentDisallowing) {
            if (!interceptVerticalForPager || panelBlocksPager) {
                super.requestDisallowInterceptTouchEvent(disallow);
            }
            final ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            return;
        }
        // 竖直拦截生效且面板未阻挡时，忽略子视图的 disallow=true 请求，保留本层拦截能力。
        if (!interceptVerticalForPager || panelBlocksPager || !disallow) {
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
