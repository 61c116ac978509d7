package io.flutter.embedding.engine;

import android.app.Activity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

/**
 * Stand-in for Flutter's engine: its renderer b and the Dart side of its channels.
 */
public final class FlutterEngine {
    public final FlutterRenderer b;
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Activity activity) {
        b = new FlutterRenderer(new FlutterJNI(activity.getIntent()));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
