// Stand-in for Flutter's io.flutter.embedding.android.FlutterActivity (embedding API; no registry serves it): an Activity that builds an engine, lets the subclass configure it and attaches it; the content is an empty view where the Flutter UI would be.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterEngine engine = provideFlutterEngine(this);
        if (engine == null) {
            engine = new FlutterEngine(this);
        }
        flutterEngine = engine;
        configureFlutterEngine(engine);
        engine.getActivityControlSurface().attachToActivity(this);
        setContentView(new FrameLayout(this));
    }

    /** A subclass may hand over its own engine; null lets the activity create one. */
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        FlutterEngine engine = flutterEngine;
        if (engine != null) {
            engine.getActivityControlSurface().detachFromActivity();
            cleanUpFlutterEngine(engine);
            engine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }
}
