package app.live.container

import android.webkit.ValueCallback

/**
 * Result of a page script for the container. Kind 2: the script evaluates to a boolean, handed to
 * the callback (anything but "true" counts as false).
 */
class RoomStage(
  @JvmField val kind: Int,
  private val callback: (Boolean) -> Unit,
) : ValueCallback<String> {
  override fun onReceiveValue(value: String?) {
    callback(value?.trim() == "true")
  }
}
