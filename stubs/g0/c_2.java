// Stand-in for CameraX's future callback (outside code; a device library that is not served): told the result or the failure of a future.
package g0;

public interface c_2 {
    /** The future completed with result. */
    void b(Object result);

    /** The future failed, or was cancelled, with throwable. */
    void u(Throwable throwable);
}
