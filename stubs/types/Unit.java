// Stand-in for Kotlin's Unit (kotlin-stdlib, renamed in the app); holds the real Unit value.
package types;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
