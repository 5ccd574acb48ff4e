/*
 * Draws a small loading indicator: a faint white ring with a quarter-circle highlight arc that
 * turns once every 800 ms. updateAnimation is the one place that starts or stops the
 * ValueAnimator. Attaching and every visibility change go through it, so the animation runs only
 * while the view is both VISIBLE and attached, and detaching cancels it. Each animation frame
 * stores the angle and invalidates the view, and onDraw reads that angle.
 */
package com.zb.live.sdk.feed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 极简转圈动画：半透明白色圆环 + 约 1/4 高亮圆弧旋转。
 */
public final class LiveSpinnerView extends View {
    public final float density = getResources().getDisplayMetrics().density;
    public final float strokeWidth = 2f * density;
    public final Paint trackPaint;
    public final Paint arcPaint;
    public final RectF arcBounds = new RectF();
    public float angle;
    public ValueAnimator animator;

    public LiveSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        // Alpha 56 of 255 keeps the track at roughly a fifth opacity, so the highlight arc stands
        // out against it.
        trackPaint.setColor(Color.argb(56, 255, 255, 255));
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#00FEEB"));
    }

    public final void updateAnimation() {
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            // If the animator is already running, return without restarting it, so repeated
            // visibility callbacks don't snap the arc back to 0 degrees.
            if (animator != null && animator.isRunning()) return;
            ValueAnimator anim = ValueAnimator.ofFloat(0f, 360f);
            anim.setDuration(800);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.setInterpolator(new LinearInterpolator());
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator it) {
                    // onDraw reads angle, so the invalidate is what makes the new value appear on
                    // screen.
                    angle = (Float) it.getAnimatedValue();
                    invalidate();
                }
            });
            anim.start();
            animator = anim;
        } else {
            if (animator != null) animator.cancel();
            animator = null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        animator = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always a fixed 22 dp square, whatever the parent offers; at density 2 that is 44 x 44
        // px.
        int size = (int) (22 * density);
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Inset by half the stroke so the stroke is not clipped: at density 2 the stroke is 4 px,
        // the bounds run 2..42 in a 44 px view, and the stroke covers 0..44.
        float inset = strokeWidth / 2f;
        float size = Math.min(getWidth(), getHeight()) - inset;
        arcBounds.set(inset, inset, size, size);
        canvas.drawOval(arcBounds, trackPaint);
        // drawArc counts 0 degrees at three o'clock, so subtracting 90 starts the 90-degree sweep
        // at twelve o'clock when angle is 0.
        canvas.drawArc(arcBounds, angle - 90f, 90f, false, arcPaint);
    }

    public static final int START_ANGLE = 0;
}
