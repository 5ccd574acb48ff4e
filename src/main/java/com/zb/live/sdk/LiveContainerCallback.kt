package com.zb.live.sdk

import app.live.container.ReturnKind

/**
 * Container events for the host app, set with LiveSDK.setContainerCallback. Calls arrive on the
 * main thread. The methods after didExitSecondary were added later and have empty defaults, so an
 * implementation written before them keeps working.
 */
interface LiveContainerCallback {
    /** A secondary page is about to cover the primary page. */
    fun willEnterSecondary()

    /** The secondary page has rendered. */
    fun didEnterSecondary()

    /** The secondary page is about to close. */
    fun willExitSecondary()

    /** The primary page is showing again. */
    fun didExitSecondary()

    /** The page asks the host to switch to its previous or next tab. */
    fun onHostTabSwitchRequested(direction: LiveTabDirection) {}

    /** The container moved between feed and room ([app.liveroom.RoomMode] name). */
    fun onModeChanged(mode: String) {}

    /** The page level (primary or secondary) changed. */
    fun onPageLevelChanged(level: ReturnKind) {}

    /** An embedded container asks the host to close it. */
    fun onRequestClose() {}
}
