/*
 * Animator listener that runs an action when a pager settle animation ends normally, and ignores
 * stale callbacks. It holds a token value given by its creator. On end, the action runs only if
 * the animation was not cancelled, the token still equals the pager's current token value, and the
 * ending animator is still the pager's settleAnimator.
 */
package live.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import anim.AnimationToken;

import com.zb.live.sdk.feed.LiveFeedPager;

public final class PagerAnimationListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final LiveFeedPager pager;
    public final int token;
    public final kotlin.jvm.internal.Lambda action;

    public PagerAnimationListener(LiveFeedPager pager, int token, kotlin.jvm.functions.Function0 action) {
        super();
        this.pager = pager;
        this.token = token;
        this.action = (kotlin.jvm.internal.Lambda) action;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
        LiveFeedPager pager = this.pager;
        AnimationToken animationToken = pager.animationToken;
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is what keeps a
        // cancelled settle from running its action.
        if (this.cancelled) {
            animationToken.getClass();
            return;
        }
        int value = animationToken.value;
        Animator animator2 = pager.settleAnimator;
        // Only run the action if no newer animation has replaced this one
        if (this.token == value && animator2 == animator) {
            // Cleared before the action runs, so an action that starts a new settle animation does
            // not have its animator wiped afterwards.
            pager.settleAnimator = null;
            ((kotlin.jvm.functions.Function0) this.action).invoke();
        }
    }
}
