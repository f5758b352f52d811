package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.callbacks.IdleListener;

import java.util.HashSet;

/**
 * An {@link Application.ActivityLifecycleCallbacks} implementation that tracks which activities
 * of the app are resumed.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Identities of all *resumed* activities.
     */
    public static final HashSet resumedActivityIds = new HashSet();

    /**
     * Optional callback to call when no activity is resumed any more.
     */
    public static IdleListener idleCallback;

    public static boolean foreground;

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Adds an activity to the list of resumed activities.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        // Keyed by identity hash, not by the activity, so the set holds no activity reference and
        // no equals override affects membership.
        resumedActivityIds.add(Integer.valueOf(System.identityHashCode(activity)));
    }

    /**
     * Removes an activity from the list of resumed activities.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        int n = System.identityHashCode(activity);
        HashSet set = resumedActivityIds;
        set.remove(Integer.valueOf(n));
        // The idle callback fires on any pause that leaves the set empty, even for an activity
        // that was never recorded as resumed.
        if (set.isEmpty()) {
            IdleListener callback = idleCallback;
            if (callback != null) {
                callback.onIdle();
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}

}
