package app.live.anim

import android.view.View

/** The view whose alpha an [AnimationUpdateListener] of kind 0 animates. */
class FadingViewHolder(@JvmField val view: View)
