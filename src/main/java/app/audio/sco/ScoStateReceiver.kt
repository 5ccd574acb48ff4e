/*
 * Turns Bluetooth SCO audio state broadcasts into listener calls. onReceive reads the state extra
 * and runs every listener in startListeners when the state is connected, and every listener in
 * stopListeners when it is disconnected. Any other state does nothing. filter matches only the SCO
 * state update action.
 */
package app.audio.sco

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import bluetooth.ScoStateListener

/**
 * Receives Bluetooth SCO audio state broadcasts
 * ([AudioManager.EXTRA_SCO_AUDIO_STATE]) and notifies the registered
 * [ScoStateListener]s.
 */
class ScoStateReceiver(
    val context: Context,
) : BroadcastReceiver() {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val filter: IntentFilter = IntentFilter().apply {
        addAction(AUDIO_SCO_STATE_UPDATED)
    }
    /**
     * A HashSet holds each listener once, so adding the same listener twice still gives one call
     * per broadcast.
     */
    val startListeners = HashSet<ScoStateListener>()
    val stopListeners = HashSet<ScoStateListener>()
    var scoActive = false
    var callback: ScoStateCallback? = null

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // When the extra is missing, -1 is returned, which matches neither branch, so the
        // broadcast is ignored.
        val state = intent.getIntExtra(AUDIO_SCO_STATE_EXTRA_NAME, -1)
        when (state) {
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                startListeners.forEach { it.onEvent() }
            }
            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                stopListeners.forEach { it.onEvent() }
            }
        }
    }

    private companion object {
        private const val AUDIO_SCO_STATE_EXTRA_NAME = AudioManager.EXTRA_SCO_AUDIO_STATE
        private const val AUDIO_SCO_STATE_UPDATED = AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED
    }
}
