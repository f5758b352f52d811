// Stand-in for the maps plugin's tile request worker (outside code): d is the latch a waiting thread blocks on, e the tile that arrived (null when the request failed).
package e2;

import java.util.concurrent.CountDownLatch;

public class r_2 {
    public final Object d = new CountDownLatch(1);
    public ga.f2_2 e;
}
