// Stand-in for Flutter's method-channel result under a renamed name (outside code, the Flutter engine is not served).
package channel;

import results.ResultCallback;

/** The same answer object as {@link ResultCallback}; the channel hands a v8.k_2. */
public interface MethodResult extends ResultCallback {
}
