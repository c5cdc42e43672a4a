// Stand-in for the Flutter embedding (not on Maven Central, native engine): only the members the app calls; there is no Dart side.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.ArrayList;
import java.util.List;

/** An engine without a Dart VM: it hands out its messenger and attaches the plugins added to it. */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Context context;
    private final PluginRegistry plugins = new PluginRegistry();

    public FlutterEngine() {
        this(null);
    }

    public FlutterEngine(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public final class PluginRegistry {
        private final List<FlutterPlugin> added = new ArrayList<>();

        public void add(FlutterPlugin plugin) {
            added.add(plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, dartExecutor));
        }
    }
}
