// Stand-in for CameraX's ContextUtil (outside code; merged by the shrinker into this package): the long-lived application context.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

public final class l1_2 {
    private l1_2() {
    }

    public static Context a(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
