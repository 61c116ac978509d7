package unnamed;

import android.view.accessibility.AccessibilityManager;

/**
 * Reacts to touch exploration changes by updating the bridge state and whether frameView draws.
 */
public final class AccessibilityListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityManager accessibilityManager;
    public final io.flutter.view.b bridge;

    public AccessibilityListener(io.flutter.view.b bridge, AccessibilityManager accessibilityManager) {
        this.accessibilityManager = accessibilityManager;
        this.bridge = bridge;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean touchExplorationEnabled) {
        io.flutter.view.b bridge = this.bridge;
        // While bridge.u is set, these changes are ignored entirely.
        if (bridge.u) {
            return;
        }
        // When exploration turns off, flag t is cleared and reported, and p is reported with 256
        // before it is dropped.
        if (!touchExplorationEnabled) {
            if (bridge.t) {
                bridge.t = false;
                bridge.l(1, false);
            }
            h1 semanticsNode = bridge.p;
            if (semanticsNode != null) {
                bridge.h(semanticsNode.b_2, 256);
                bridge.p = null;
            }
        }
        Semantics semantics = bridge.s;
        if (semantics != null) {
            boolean isEnabled = this.accessibilityManager.isEnabled();
            FrameView frameView = (FrameView) semantics.i;
            // With software rendering frameView always draws. Otherwise it skips drawing only
            // while accessibility and touch exploration are both off.
            if (frameView.i.b.a.getIsSoftwareRenderingEnabled()) {
                frameView.setWillNotDraw(false);
            } else {
                frameView.setWillNotDraw((isEnabled || touchExplorationEnabled) ? false : true);
            }
        }
    }
}
