// Stand-in for the JSON library's reflection helper type (outside code; a library that is not served).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public class gb_2 {
}
