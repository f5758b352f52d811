// Stand-in for Kotlin's Unit under a renamed holder; hands on to kotlin.Unit.
package types;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
