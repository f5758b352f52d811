// Stand-in for the Kotlin Unit value handed back where a call has no result (outside code; a library under a renamed package).
package lang;

public final class VoidResult {
    public static final VoidResult VALUE = new VoidResult();

    private VoidResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
