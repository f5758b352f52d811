package app.random;

import app.platform.PlatformInfo;
import app.sharedrandom.SharedRandomSource;

/**
 * Namespace for {@link RandomSource}.
 */
public abstract class RandomSources {
    /**
     * Pooled random source on android < 34, shared random source otherwise.
     */
    public static final RandomSource INSTANCE;
    static {
        RandomSource source;
        Integer sdkVersion = PlatformInfo.sdkVersion;
        // A null SDK version selects the shared source, the same as version 34 and above.
        if (sdkVersion != null && sdkVersion.intValue() < 34) {
            source = new PooledRandomSource();
        } else {
            source = new SharedRandomSource();
        }
        INSTANCE = source;
    }

    public RandomSources() {}

    public RandomSources(int i) {}
}
