package app.sharedrandom;

import app.random.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A {@link RandomSource} over the platform's per-thread {@link ThreadLocalRandom}.
 */
public final class SharedRandomSource extends RandomSource {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
