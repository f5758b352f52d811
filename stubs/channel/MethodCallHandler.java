// Stand-in for Flutter's method-call handler under a renamed name (outside code, the Flutter engine is not served).
package channel;

import y9.n_2;
import y9.o_2;
import y9.p_2;

public interface MethodCallHandler extends o_2 {
    void onMethodCall(MethodCall call, MethodResult result);

    /** Lets a channel deliver to this handler: the channel's calls and results are both types. */
    @Override
    default void onMethodCall(n_2 call, p_2 result) {
        onMethodCall((MethodCall) call, (MethodResult) result);
    }
}
