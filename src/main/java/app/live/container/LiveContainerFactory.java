/*
 * Builds a LiveContainerFragment whose arguments Bundle records theme, page, navigation, tab
 * placement and screen mode. Each mode is stored only when it differs from its default, so an
 * absent key stands for the default.
 */
package app.live.container;

import android.os.Bundle;

import com.zb.live.sdk.LiveContainerFragment;
import com.zb.live.sdk.LiveTheme;

import sdk.runtime.NavigationMode;
import kotlin.jvm.internal.Intrinsics;

public final class LiveContainerFactory {
    /**
     * Bits of i mark omitted arguments that get defaults: 8 for navigationMode, 16 for
     * tabPlacement and 32 for screenMode. For example, i = 24 replaces the first two and keeps the
     * passed screenMode.
     */
    public static LiveContainerFragment create(LiveContainerFactory liveContainerFactory, LiveTheme theme, boolean z, ContainerPage page, NavigationMode navigationMode, TabPlacement tabPlacement, ScreenMode screenMode, int i) {
        if ((i & 8) != 0) {
            navigationMode = NavigationMode.HEADER_ENTRIES;
        }
        if ((i & 16) != 0) {
            tabPlacement = TabPlacement.BOTTOM_TABS;
        }
        if ((i & 32) != 0) {
            screenMode = ScreenMode.AUTOMATIC;
        }
        // Fails with NullPointerException on a null factory receiver.
        liveContainerFactory.getClass();
        Intrinsics.checkNotNullParameter(navigationMode, "navigationMode");
        Intrinsics.checkNotNullParameter(tabPlacement, "embedMode");
        Intrinsics.checkNotNullParameter(screenMode, "secondaryPresentation");
        LiveContainerFragment liveContainerFragment = new LiveContainerFragment();
        Bundle bundle = new Bundle();
        if (theme != null) {
            bundle.putString("extra_theme", theme.name());
        }
        if (page != ContainerPage.HOME) {
            bundle.putString("extra_page", page.name());
        }
        if (navigationMode != NavigationMode.HEADER_ENTRIES) {
            bundle.putString("extra_navigation_mode", navigationMode.name());
        }
        if (tabPlacement != TabPlacement.BOTTOM_TABS) {
            bundle.putString("extra_embed_mode", tabPlacement.name());
        }
        if (screenMode != ScreenMode.AUTOMATIC) {
            bundle.putString("extra_secondary_presentation", screenMode.name());
        }
        // Always written, so the fragment reads an explicit value whether it is true or false.
        bundle.putBoolean("finish_host_on_close", z);
        liveContainerFragment.setArguments(bundle);
        return liveContainerFragment;
    }
}
