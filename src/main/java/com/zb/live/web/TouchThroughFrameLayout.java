/*
 * A FrameLayout that refuses every touch: dispatchTouchEvent returns false without calling super,
 * so neither it nor its children ever receive one, and the parent offers the touch to the views
 * beneath.
 */
package com.zb.live.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** 触摸穿透容器，完全不接管触摸事件。 */
public final class TouchThroughFrameLayout extends FrameLayout {
    public TouchThroughFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) { return false; }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) { return false; }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) { return false; }
}
