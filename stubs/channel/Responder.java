// Stand-in for a Flutter plugin's generated reply callback (renamed; outside code, the Flutter engine is not served).
package channel;

public interface Responder {
    void succeed(Object result);

    void fail(Throwable error);
}
