/*
 * Robolectric checks of how MainActivity's Flutter view reacts to accessibility state. With the
 * shadow AccessibilityManager, toggling touch exploration must flip whether the content view
 * draws. Turning it off must also reset the bridge's navigation state and send a hover-exit for
 * the hovered node. The second test covers the cases where the view keeps drawing: a released
 * bridge, and software rendering requested by an intent extra.
 */
package com.captionroll.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import io.flutter.view.AccessibilityBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAccessibilityManager;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {
    private static View frameView(MainActivity activity) {
        // The first child of the content frame is the view whose willNotDraw flag the tests read.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ShadowAccessibilityManager manager(MainActivity activity) {
        ShadowAccessibilityManager manager = shadowOf(activity.getSystemService(AccessibilityManager.class));
        // Accessibility starts disabled, so each test chooses when it turns on.
        manager.setEnabled(false);
        return manager;
    }

    @Test
    public void touchExplorationDecidesWhetherTheViewDrawsAndClearsNavigation() {
        MainActivity activity = DartSide.start();
        ShadowAccessibilityManager manager = manager(activity);
        View view = frameView(activity);
        manager.setTouchExplorationEnabled(false);
        assertTrue(view.willNotDraw());
        manager.setTouchExplorationEnabled(true);
        assertFalse(view.willNotDraw());

        // Enables accessibility and seeds the bridge with navigation on, feature bit 1 set and
        // hovered node 7, so turning touch exploration off has state to clear.
        manager.setEnabled(true);
        AccessibilityBridge bridge = activity.bridge;
        bridge.accessibleNavigation = true;
        bridge.setAccessibilityFeature(1, true);
        bridge.hoveredObject = new AccessibilityBridge.SemanticsNode();
        bridge.hoveredObject.id = 7;
        manager.setTouchExplorationEnabled(false);
        assertFalse(bridge.accessibleNavigation);
        // Masking with 1 checks only the bit set above; other feature bits may remain.
        assertEquals(0, bridge.accessibilityFeatureFlags & 1);
        assertNull(bridge.hoveredObject);
        assertEquals(1, bridge.sent.size());
        assertEquals(AccessibilityEvent.TYPE_VIEW_HOVER_EXIT, bridge.sent.get(0).getEventType());
        // getVirtualDescendantId extracts the virtual child part of the event's source id, which
        // must be the hovered node's id 7.
        assertEquals(7, AccessibilityNodeInfo.getVirtualDescendantId(bridge.sent.get(0).getSourceNodeId()));
    }

    @Test
    public void releasedBridgeIgnoresAndSoftwareRenderingAlwaysDraws() {
        MainActivity activity = DartSide.start();
        ShadowAccessibilityManager manager = manager(activity);
        // A released bridge no longer reacts, so turning touch exploration off leaves the view
        // drawing.
        activity.bridge.isReleased = true;
        manager.setTouchExplorationEnabled(false);
        assertFalse(frameView(activity).willNotDraw());

        // A fresh activity launched with the software-rendering extra must keep drawing even with
        // touch exploration off.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("enable-software-rendering", true)).setup().get();
        manager = manager(activity);
        manager.setTouchExplorationEnabled(false);
        assertFalse(frameView(activity).willNotDraw());
    }
}
