package display

import android.view.View

/** A secondary page shown over the container; [contentView] is the view that holds it. */
class SecondaryPresentation(@JvmField val contentView: View)
