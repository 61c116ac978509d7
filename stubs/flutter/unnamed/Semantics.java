package unnamed;

import android.view.View;

/**
 * Stand-in for Flutter's engine: the semantics of the view i, which it redraws.
 */
public final class Semantics {
    public final View i;

    public Semantics(View view) {
        i = view;
    }
}
