// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine (embedding API; no registry serves it): no Dart VM, just the messenger and the plug-in registry.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;

public class FlutterEngine {
    private final DartExecutor dartExecutor;
    private final FlutterEngineConnectionRegistry pluginRegistry;

    public FlutterEngine(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.dartExecutor = new DartExecutor();
        this.pluginRegistry = new FlutterEngineConnectionRegistry(
                applicationContext != null ? applicationContext : context, this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return pluginRegistry;
    }

    /** Detaches every plug-in from the activity and the engine. */
    public void destroy() {
        pluginRegistry.destroy();
    }
}
