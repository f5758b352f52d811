// Stand-in for an obfuscated class that merges several library callbacks (outside code under this name), by kind:
// 4 fetches an observable's current value into a future (W is the observable holder), 11 builds an object with
// the no-args constructor in W (Gson), 12 allocates an instance of the class in W without a constructor (Gson's
// last resort); other kinds only hold W, e.g. the stream edge whose W is the node's output.
package a0;

import android.os.SystemClock;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.google.android.gms.internal.mlkit_vision_face_bundled.s9_2;

public final class e0_2 implements e8.q, g1.j {
    public final int V;
    public final Object W;

    public e0_2(int kind, Object value) {
        this.V = kind;
        this.W = value;
    }

    @Override
    public Object l(final g1.i_2 completer) {
        // The value is read on the main thread by TaskRunnable 15; its outcome is handed to the completer.
        final concurrent.ResultCompleter fetch = new concurrent.ResultCompleter();
        fetch.future.addListener(() -> {
            if (fetch.future.exception != null) {
                completer.d(fetch.future.exception);
            } else if (fetch.future.cancelled) {
                completer.e();
            } else {
                completer.b(fetch.future.value);
            }
        }, s9_2.a());
        s9_2.d().execute(new app.core.TaskRunnable(15, this.W, fetch));
        return this.W + " [fetch@" + SystemClock.uptimeMillis() + "]";
    }

    @Override
    public Object construct() {
        switch (this.V) {
            case 11: {
                Constructor constructor = (Constructor) this.W;
                try {
                    return constructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new AssertionError("Unexpected IllegalAccessException occurred (Gson 2.x)", e);
                }
            }
            case 12: {
                Class rawType = (Class) this.W;
                try {
                    Class unsafeClass = Class.forName("sun.misc.Unsafe");
                    Field field = unsafeClass.getDeclaredField("theUnsafe");
                    field.setAccessible(true);
                    Object unsafe = field.get(null);
                    Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
                    return allocate.invoke(unsafe, rawType);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + rawType
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
            default:
                throw new IllegalStateException("kind " + this.V + " builds no object");
        }
    }
}
