/*
 * Checks that the launch intent alone sets the lock-screen flags. A task_request payload in the
 * starting intent makes MainActivity show when locked and turn the screen on, while a plain launch
 * leaves show-when-locked off.
 */
package com.mellatix.fieldstafftracking.field_staff_tracking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void taskRequestPayloadShowsOverLockScreen() {
        // The payload is acted on at creation, not only when a new intent arrives.
        Intent intent = new Intent().putExtra("payload", "task_request:42");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(shadowOf(activity).getShowWhenLocked());
        assertTrue(shadowOf(activity).getTurnScreenOn());
    }

    @Test
    public void plainLaunchLeavesLockScreenAlone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(shadowOf(activity).getShowWhenLocked());
    }
}
