// Stand-in for ML Kit's telemetry failure listener: a failed log marks the time, so the holder waits before logging again (outside code; a model library that is not served).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import app.core2.DispatchHolder;

import java.util.concurrent.atomic.AtomicLong;

public final class zf implements r5.e_2 {
    public final int a;
    public final long b;
    public final DispatchHolder c;

    public zf(int kind, long time, DispatchHolder holder) {
        this.a = kind;
        this.b = time;
        this.c = holder;
    }

    @Override
    public void onFailure(Exception exception) {
        // kind 0: the telemetry holder keeps the time of the last attempt in secondary
        ((AtomicLong) this.c.secondary).set(this.b);
    }
}
