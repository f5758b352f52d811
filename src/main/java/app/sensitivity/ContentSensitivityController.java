package app.sensitivity;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import app.embedding.HostActivity;
import app.errors.ErrorLog;
import app.host.SensitivityOwner;
import app.messages.Messages;

/**
 * Reads and sets the content sensitivity of the FlutterView with the given ID.
 */
public final class ContentSensitivityController {
    public final int viewId;
    public Activity activity;
    public final SensitivityOwner owner;

    public ContentSensitivityController(int viewId, HostActivity activity, SensitivityOwner owner) {
        this.activity = activity;
        this.viewId = viewId;
        this.owner = owner;
        // Registers itself on the owner, so a later controller built for the same owner replaces
        // this one there.
        this.owner.sensitivityController = this;
    }

    /**
     * Gets the content sensitivity of the FlutterView.
     *
     * This method only reads the view's value when Android API >= 35. Otherwise, it returns 2.
     *
     * @return The content sensitivity of the FlutterView.
     */
    public final int getContentSensitivity() {
        // View has no content-sensitivity accessors below API 35, so the view is not looked up at
        // all.
        if (Build.VERSION.SDK_INT < 35) {
            return 2;
        }
        Activity currentActivity = activity;
        View flutterView = currentActivity.findViewById(viewId);
        if (flutterView != null) {
            return flutterView.getContentSensitivity();
        }

        // When no view has viewId, the error is reported and 0 is returned if that call returns.
        ErrorLog.invalidArgument(Messages.concat(viewId, "FlutterView with ID ", "not found"));
        return 0;
    }

    /**
     * Sets the content sensitivity of the FlutterView.
     *
     * Not supported on Android API < 35.
     */
    public final void setContentSensitivity(int contentSensitivity) {
        if (Build.VERSION.SDK_INT < 35) {
            // Below API 35 the view is left unchanged.
            ErrorLog.invalidState("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
            return;
        }

        Activity currentActivity = activity;
        View flutterView = currentActivity.findViewById(viewId);
        if (flutterView != null) {
            // An unchanged value skips the set and the invalidate, so repeated calls cause no
            // redraw.
            if (flutterView.getContentSensitivity() == contentSensitivity) {
                return;
            }
            flutterView.setContentSensitivity(contentSensitivity);
            flutterView.invalidate();
            return;
        }

        ErrorLog.invalidArgument(Messages.concat(viewId, "FlutterView with ID ", "not found"));
    }
}
