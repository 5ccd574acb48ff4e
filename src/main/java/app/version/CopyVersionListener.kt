/*
 * A click listener for an error page whose constructor mode fixes its action; both actions use the
 * constructor's view rather than the clicked one and call into ErrorPageView.
 */
package app.version

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

internal class CopyVersionListener(
    private val view: TextView,
    private val actions: ErrorPageView,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // mode 0：复制版本信息；其他：禁用按钮并执行 onBack
        when (mode) {
            0 -> {
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("当前版本", actions.versionInfo().text()))
                Toast.makeText(view.context, "版本信息已复制", Toast.LENGTH_SHORT).show()
            }
            else -> {
                (view as Button).isEnabled = false
                // In this mode the cast requires view to be a Button, and disabling it first means
                // further user taps are ignored.
                actions.onBack()
            }
        }
    }
}
