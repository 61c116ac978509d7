package io.flutter.embedding.engine;

import android.content.Intent;

/**
 * Stand-in for Flutter's engine: its native side, as far as the rendering mode, which Flutter
 * takes from the intent extra enable-software-rendering.
 */
public final class FlutterJNI {
    private final boolean softwareRendering;

    public FlutterJNI(Intent intent) {
        softwareRendering = intent.getBooleanExtra("enable-software-rendering", false);
    }

    public boolean getIsSoftwareRenderingEnabled() {
        return softwareRendering;
    }
}
