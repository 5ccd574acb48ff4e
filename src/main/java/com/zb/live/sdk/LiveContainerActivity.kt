package com.zb.live.sdk

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.live.container.ContainerPage
import sdk.runtime.NavigationMode

/**
 * Full-screen host of a [LiveContainerFragment] started by LiveSDK.open / openBottomTabs /
 * openRecharge (extras "extra_theme", "extra_page", "extra_navigation_mode"). The fragment owns
 * the activity: closing the container finishes it and back presses go to the container.
 */
open class LiveContainerActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = CONTAINER_ID
        setContentView(container)
        if (supportFragmentManager.findFragmentById(CONTAINER_ID) != null) return
        val extras = intent?.extras
        val theme = extras?.getString("extra_theme")?.let { name -> LiveTheme.entries.firstOrNull { it.name == name } }
        val page = extras?.getString("extra_page")
            ?.let { name -> ContainerPage.entries.firstOrNull { it.name == name } } ?: ContainerPage.HOME
        val navigationMode = extras?.getString("extra_navigation_mode")
            ?.let { name -> NavigationMode.entries.firstOrNull { it.name == name } } ?: NavigationMode.HEADER_ENTRIES
        val fragment = LiveContainerFragment.create(
            theme = theme,
            host = true,
            initialPage = page,
            navigationMode = navigationMode,
        )
        supportFragmentManager.beginTransaction().add(CONTAINER_ID, fragment).commitNow()
    }

    private companion object {
        /** Id of the fragment container view; the content view holds nothing else. */
        val CONTAINER_ID = android.R.id.widget_frame
    }
}

/** The container activity for [LiveTheme.LIGHT], with a light window theme. */
class LiveContainerLightActivity : LiveContainerActivity()
