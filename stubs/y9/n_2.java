// Stand-in for Flutter's method call (obfuscated name; outside code, the Flutter engine is not served).
package y9;

import java.util.Map;

import org.json.JSONObject;

/**
 * A method name (a) with its arguments (b).
 */
public class n_2 {
    public final String a;
    public final Object b;

    public n_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /**
     * The argument under key, when the arguments are a map or a JSON object; null when there are
     * no arguments. Other argument types throw ClassCastException, as in the engine.
     */
    public Object a(String key) {
        Object arguments = this.b;
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return ((Map) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return ((JSONObject) arguments).opt(key);
        }
        throw new ClassCastException();
    }
}
