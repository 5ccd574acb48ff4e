/*
 * Adapts the fragment to two callback interfaces at once. Window insets always go to
 * onKeyboardInsets, while activity results are routed by kind: 0 delivers a picked image Uri, and
 * any other kind delivers a media permission result.
 */
package app.live.container;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zb.live.sdk.LiveContainerFragment;

public final class LiveContainerListener implements ActivityResultCallback, OnApplyWindowInsetsListener {
    public final LiveContainerFragment fragment;
    /**
     * Chooses the activity-result branch only and has no effect on inset handling.
     */
    public final int kind;

    public LiveContainerListener(LiveContainerFragment liveContainerFragment, int i) {
        this.kind = i;
        this.fragment = liveContainerFragment;
    }

    @Override
    // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Returns whatever insets the fragment computes, so consumption is decided there.
        return LiveContainerFragment.onKeyboardInsets(this.fragment, v, insets);
    }

    @Override
    // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                LiveContainerFragment.onImagePicked(this.fragment, (Uri) obj);
                return;
            default:
                LiveContainerFragment.onMediaPermissionResult(this.fragment, (Boolean) obj);
                return;
        }
    }
}
