// Stand-in for AndroidX's activity result callback; a real ActivityResultCallback.
package result;

import androidx.activity.result.ActivityResultCallback;

public interface ActivityResultListener extends ActivityResultCallback<Object> {
    @Override
    void onActivityResult(Object result);
}
