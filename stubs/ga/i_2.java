// Stand-in for the maps plugin's generated FlutterError (outside code): code V, message W, details X.
package ga;

public final class i_2 extends RuntimeException {
    public final String V;
    public final String W;
    public final Object X;

    public i_2(String code, String message, Object details) {
        super(message);
        this.V = code;
        this.W = message;
        this.X = details;
    }
}
