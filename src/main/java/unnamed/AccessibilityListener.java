/*
 * Responds to Android touch-exploration changes for a Flutter accessibility bridge and does
 * nothing while the bridge is released. When exploration turns off, it clears accessible
 * navigation and ends any hover. In either direction it then updates the semantics view's
 * willNotDraw flag. Drawing stays on under software rendering. Otherwise the view skips drawing
 * only when accessibility and touch exploration are both off.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import io.flutter.view.AccessibilityBridge;

public final class AccessibilityListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityManager accessibilityManager;
    public final AccessibilityBridge bridge;

    public AccessibilityListener(AccessibilityBridge bridge, AccessibilityManager accessibilityManager) {
        this.accessibilityManager = accessibilityManager;
        this.bridge = bridge;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean touchExplorationEnabled) {
        // While bridge.isReleased is set, these changes are ignored entirely.
        if (bridge.isReleased) {
            return;
        }
        // When exploration turns off, navigation is cleared and reported, and the hovered node exits
        // before it is dropped.
        if (!touchExplorationEnabled) {
            if (bridge.accessibleNavigation) {
                bridge.accessibleNavigation = false;
                // The cleared state is reported to the bridge as feature 1 set to false. This runs
                // only when navigation was on, so an already-off state is not reported again.
                bridge.setAccessibilityFeature(1, false);
            }
            AccessibilityBridge.SemanticsNode semanticsNode = bridge.hoveredObject;
            if (semanticsNode != null) {
                // The exit event needs the node id, so it is sent while hoveredObject still holds
                // the node. Nulling it afterwards means a later off-change sends no second exit.
                bridge.sendAccessibilityEvent(semanticsNode.id, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
                bridge.hoveredObject = null;
            }
        }
        // This step runs whether exploration turned on or off. With no listener attached, the
        // view's draw flag is left as it was.
        Semantics semantics = bridge.onAccessibilityChangeListener;
        if (semantics != null) {
            boolean isEnabled = this.accessibilityManager.isEnabled();
            FrameView frameView = semantics.view;
            if (frameView.flutterEngine.renderer.flutterJNI.getIsSoftwareRenderingEnabled()) {
                frameView.setWillNotDraw(false);
            } else {
                // With accessibility disabled and exploration just enabled, the flag becomes
                // !(false || true), which is false, so the view draws.
                frameView.setWillNotDraw(!(isEnabled || touchExplorationEnabled));
            }
        }
    }
}
