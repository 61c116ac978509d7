/*
 * Checks that the launcher intent for the package resolves to MainActivity and that its channel is
 * live. A method name the activity doesn't map must be answered with notImplemented instead of
 * being left unanswered.
 */
package com.captionroll.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsMainActivityWhoseChannelAnswers() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.captionroll.editor");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        // noSuchMethod falls to the switch's default, which answers before any task is queued.
        DartSide answer = DartSide.call(DartSide.start(), "noSuchMethod", null);
        assertTrue(answer.notImplemented);
    }
}
