package unnamed;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for Flutter's engine: the view that shows the engine i's frames.
 */
public final class FrameView extends View {
    public final FlutterEngine i;

    public FrameView(Context context, FlutterEngine engine) {
        super(context);
        i = engine;
    }
}
