/*
 * Bundles several unrelated callbacks into one class: each constructor stores a kind and a target,
 * and g casts the target and its argument according to that kind. Kind 0 reacts to an availability
 * flag for a FaceDetectionPlugin. Kind 1 wraps a value and passes it to another ActionAdapter, and
 * kind 2 records a tile result and releases a latch. Kind 3 returns the provider's value, kind 4
 * renders a collection element, kind 5 applies a preference key, and any other kind signals the
 * stored emitter. A kind that does not match the target's type fails with ClassCastException
 * inside g, not in the constructor.
 */
package app.face;

import android.util.Log;

import e2.r_2;

import ga.f2_2;
import ga.p2_2;

import java.util.concurrent.CountDownLatch;

public final class ActionAdapter implements za.l_2 {
    public final int kind;

    public final Object target;

    public ActionAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ActionAdapter(final qb.b_2 emitter, final qb.a_2 disposable) {
        this.kind = 6;
        this.target = emitter;
    }

    public ActionAdapter(final q7.j prefs, final String s) {
        this.kind = 5;
        this.target = s;
    }

    @Override
    public final Object g(final Object o) {
        // The emitter constructor sets kind 6, which has no case of its own and so lands in
        // default, as would any kind above 5 or below 0.
        switch (this.kind) {
            default: {
                final qb.b_2 emitter = (qb.b_2) this.target;
                emitter.e(null);
                return na.j.a;
            }
            case 5: {
                final String key = (String) this.target;
                final d2.c_2 preferences = (d2.c_2) o;
                preferences.e(q7.j.d, key);
                q7.j.d(preferences, key);
                return null;
            }
            case 4: {
                // Yields "(this Collection)" when the element is the collection itself, so the
                // string form of a collection that contains itself does not recurse;
                // String.valueOf yields "null" for a null element.
                return (o == this.target) ? "(this Collection)" : String.valueOf(o);
            }
            case 3: {
                final da.c_2 provider = (da.c_2) this.target;
                return provider.a();
            }
            case 2: {
                final r_2 controller = (r_2) this.target;
                final p2_2 tileResult = (p2_2) o;
                if ((controller.e = (f2_2) tileResult.b) == null) {
                    final Throwable error = tileResult.c;
                    if (error instanceof ga.i_2) {
                        final ga.i_2 tileException = (ga.i_2) error;
                        Log.e("TileProviderController",
                                "Can't get tile: errorCode = " + tileException.code + ", errorMessage = " + tileException.message
                                        + ", date = " + tileException.details);
                    } else {
                        Log.e("TileProviderController", "Can't get tile: " + error);
                    }
                }
                ((CountDownLatch) controller.d).countDown();
                return na.j.a;
            }
            case 1: {
                final ActionAdapter callback = (ActionAdapter) this.target;
                final na.f_2 result = (na.f_2) o;
                callback.g(new p2_2(result.value));
                return na.j.a;
            }
            case 0: {
                final FaceDetectionPlugin plugin = (FaceDetectionPlugin) this.target;
                final boolean available = (Boolean) o;
                // A stopped plugin ignores the flag entirely.
                if (!plugin.stopped) {
                    if (available) {
                        plugin.reset();
                        plugin.schedule(new PluginAction(plugin, 0));
                    } else {
                        plugin.delay(400L);
                    }
                }
                return na.j.a;
            }
        }
    }
}
