// Stand-in for CameraX's observable: current value as a future, observers added with an executor and removed (outside code; a device library that is not served).
package c0;

import java.util.concurrent.Executor;

public interface l1_2 {
    m6.a_2 c();

    void n(Executor executor, k1_2 observer);

    void f(k1_2 observer);
}
