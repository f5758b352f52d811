package app.platform;

import java.lang.reflect.Field;

/**
 * The Android SDK version, read by reflection so that it is null off Android.
 */
public final class PlatformInfo {
    public static final Integer sdkVersion = readSdkVersion();

    private PlatformInfo() {
    }

    private static Integer readSdkVersion() {
        try {
            Field field = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
            Object value = field.get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
