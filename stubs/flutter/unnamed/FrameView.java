package unnamed;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for Flutter's engine: the view that shows flutterEngine's frames.
 */
public final class FrameView extends View {
    public final FlutterEngine flutterEngine;

    public FrameView(Context context, FlutterEngine engine) {
        super(context);
        flutterEngine = engine;
    }
}
