/*
 * Applies each frame of one ValueAnimator to a target chosen by kind. Kind 0 sets a
 * FadingViewHolder's view alpha, 1 moves a LiveFeedPager's settle offset and reports the scroll,
 * and 2 rotates a LiveSpinnerView and redraws it. Any other kind, including the 3 set by the
 * secondary constructor, invalidates the parent of a SecondaryHolder presentation's content view.
 * Kinds 0 to 2 cast animatedValue to Float, so the animator must produce Float values.
 */
package app.live.anim

import android.animation.ValueAnimator
import android.view.View
import callbacks.ControllerPagerListener
import com.zb.live.sdk.feed.LiveFeedPager
import com.zb.live.sdk.feed.LiveSpinnerView
import display.SecondaryPresentation
import live.feed.LiveFeedController
import secondary.SecondaryHolder

class AnimationUpdateListener(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    // Invalidates the parent of the holder's presentation view; the view argument is not used.
    constructor(holder: SecondaryHolder, view: View) : this(3, holder)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            AMBIENT_KIND -> (target as FadingViewHolder).view.alpha = animation.animatedValue as Float
            PAGER_KIND -> {
                val pager = target as LiveFeedPager
                pager.settleOffset = animation.animatedValue as Float
                pager.applySettleOffset()
                val pageHeight = pager.pageHeight
                // The scroll is reported only when the page height is positive and a listener is
                // set. The offset is applied first, so the report carries this frame's value.
                if (pageHeight > 0) {
                    val listener = pager.listener
                    if (listener != null) {
                        ((listener as ControllerPagerListener).controller as LiveFeedController)
                            .scrollReporter
                            ?.reportScroll(pager.currentIndex, pager.settleOffset, pageHeight, "settle")
                    }
                }
            }
            SPINNER_KIND -> {
                val spinner = target as LiveSpinnerView
                spinner.angle = animation.animatedValue as Float
                spinner.invalidate()
            }
            else -> (((target as SecondaryHolder).presentation as SecondaryPresentation).contentView.parent as View).invalidate()
        }
    }

    /**
     * Only 0 to 2 have their own branch; every other kind value falls through to else.
     */
    private companion object {
        private const val AMBIENT_KIND = 0
        private const val PAGER_KIND = 1
        private const val SPINNER_KIND = 2
    }
}
