package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.view.AccessibilityBridge;

import unnamed.FrameView;

/**
 * Stand-in for Flutter's engine: the activity base. On create it makes the engine, a FrameView
 * over it as the content view and the accessibility bridge for that view, then hands the engine
 * to configureFlutterEngine.
 */
public class FlutterActivity extends Activity {
    public FlutterEngine engine;
    public AccessibilityBridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine(this);
        FrameView view = new FrameView(this, engine);
        setContentView(view);
        bridge = new AccessibilityBridge(view, getSystemService(AccessibilityManager.class));
        configureFlutterEngine(engine);
    }

    /**
     * Empty here; Flutter's default registers the app's generated plugins on the engine.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
