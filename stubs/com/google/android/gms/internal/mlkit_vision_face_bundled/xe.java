// Stand-in for an ML Kit internal state object that a logging holder keeps beside its source (outside code; a model library that is not served).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class xe {
}
