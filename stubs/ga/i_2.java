// Stand-in for the maps plugin's generated FlutterError (outside code): code, message and details.
package ga;

public final class i_2 extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public i_2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
