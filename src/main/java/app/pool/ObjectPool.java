package app.pool;

import java.util.Random;

/**
 * A per-thread value whose first value the kind decides: kind 4 gives each thread its own
 * {@link Random}.
 */
public final class ObjectPool extends ThreadLocal {
    public final int kind;

    public ObjectPool(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 4:
                return new Random();
            default:
                return null;
        }
    }
}
