// Stand-in for Flutter's io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding (embedding API; no registry serves it).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
