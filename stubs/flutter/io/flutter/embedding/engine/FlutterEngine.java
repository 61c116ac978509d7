package io.flutter.embedding.engine;

import android.app.Activity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

/**
 * Stand-in for Flutter's engine: its renderer and the Dart side of its channels.
 */
public final class FlutterEngine {
    public final FlutterRenderer renderer;
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Activity activity) {
        renderer = new FlutterRenderer(new FlutterJNI(activity.getIntent()));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
