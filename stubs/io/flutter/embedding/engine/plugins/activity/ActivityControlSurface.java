// Stand-in for Flutter's io.flutter.embedding.engine.plugins.activity.ActivityControlSurface (embedding API; no registry serves it), reduced to what FlutterActivity here calls.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityControlSurface {
    void attachToActivity(Activity activity);

    void detachFromActivity();
}
