package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityListener;
import unnamed.FrameView;
import unnamed.Semantics;
import unnamed.h1;

/**
 * Stand-in for Flutter's engine: the accessibility bridge of a FrameView. u: released,
 * t: accessible navigation, p: the hovered node, s: the semantics that redraw the view.
 */
public final class b {
    public boolean u;
    public boolean t;
    public h1 p;
    public Semantics s;
    /** The feature bits reported to the engine. */
    public int flags;
    /** The accessibility events sent, in order. */
    public final List<AccessibilityEvent> sent = new ArrayList<>();
    private final View view;
    private final AccessibilityManager manager;

    public b(FrameView view, AccessibilityManager manager) {
        this.view = view;
        this.manager = manager;
        s = new Semantics(view);
        manager.addTouchExplorationStateChangeListener(new AccessibilityListener(this, manager));
    }

    public void l(int feature, boolean on) {
        flags = on ? flags | feature : flags & ~feature;
    }

    public void h(int nodeId, int eventType) {
        if (!manager.isEnabled()) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(view.getContext().getPackageName());
        event.setSource(view, nodeId);
        sent.add(event);
        view.getParent().requestSendAccessibilityEvent(view, event);
    }
}
