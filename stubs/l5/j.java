// Stand-in for the transport runtime's TransportContext.Builder under an obfuscated name (outside code; not
// served): backend name V, extras X, priority Y; z builds the context.
package l5;

public final class j {
    public String V;
    public byte[] X;
    public v3.d_2 Y;

    public j() {
    }

    // setBackendName
    public j W(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.V = backendName;
        return this;
    }

    // build
    public y3.i_2 z() {
        String missing = "";
        if (V == null) {
            missing = missing + " backendName";
        }
        if (Y == null) {
            missing = missing + " priority";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new y3.i_2(V, X, Y);
    }
}
