package app.live.anim

import android.view.View

/**
 * Click listener that runs an action. [kind] tells the creators apart (5: the error page's back
 * button); every kind runs [action] once per click.
 */
class ActionClickListener(
    @JvmField val kind: Int,
    @JvmField val action: Function0<*>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        action.invoke()
    }
}
