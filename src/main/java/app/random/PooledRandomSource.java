package app.random;

import app.pool.ObjectPool;

import java.util.Random;

/**
 * A {@link RandomSource} that takes its {@link Random} instances from a pool.
 */
public final class PooledRandomSource extends RandomSource {
    public final ObjectPool pool = new ObjectPool(4);

    @Override
    public final Random getRandom() {
        // The cast assumes every pooled object is a Random.
        Object random = pool.get();
        return (Random) random;
    }
}
