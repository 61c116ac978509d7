package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityListener;
import unnamed.FrameView;
import unnamed.Semantics;

/**
 * Stand-in for Flutter's engine: the accessibility bridge of a FrameView.
 */
public final class AccessibilityBridge {
    /** Stand-in for Flutter's engine: a semantics node. */
    public static final class SemanticsNode {
        public int id;
    }

    public boolean isReleased;
    public boolean accessibleNavigation;
    public SemanticsNode hoveredObject;
    /** Redraws the view when accessibility changes. */
    public Semantics onAccessibilityChangeListener;
    /** The feature bits reported to the engine. */
    public int accessibilityFeatureFlags;
    /** The accessibility events sent, in order. */
    public final List<AccessibilityEvent> sent = new ArrayList<>();
    private final View view;
    private final AccessibilityManager manager;

    public AccessibilityBridge(FrameView view, AccessibilityManager manager) {
        this.view = view;
        this.manager = manager;
        onAccessibilityChangeListener = new Semantics(view);
        manager.addTouchExplorationStateChangeListener(new AccessibilityListener(this, manager));
    }

    public void setAccessibilityFeature(int feature, boolean on) {
        // Only stored here; Flutter's bridge also sends the new flags to the engine.
        accessibilityFeatureFlags = on ? accessibilityFeatureFlags | feature : accessibilityFeatureFlags & ~feature;
    }

    public void sendAccessibilityEvent(int virtualViewId, int eventType) {
        if (!manager.isEnabled()) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(view.getContext().getPackageName());
        event.setSource(view, virtualViewId);
        sent.add(event);
        view.getParent().requestSendAccessibilityEvent(view, event);
    }
}
