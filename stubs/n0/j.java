// Stand-in for CameraX's GL utilities under an obfuscated name (outside code; a device library that is not served).
package n0;

import java.util.concurrent.atomic.AtomicBoolean;

public final class j {
    private j() {
    }

    // checkGlThread
    public static void c(Thread glThread) {
        if (glThread != Thread.currentThread()) {
            throw new IllegalStateException("Method call must be on the GL thread (" + glThread + ")");
        }
    }

    // checkInitializedOrThrow
    public static void d(AtomicBoolean initialized, boolean shouldBeInitialized) {
        if (initialized.get() != shouldBeInitialized) {
            throw new IllegalStateException(shouldBeInitialized ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }
}
