// Stand-in for Kotlin's Function0 (kotlin-stdlib, renamed in the app); it is the real interface.
package functions;

public interface Action extends kotlin.jvm.functions.Function0<Object> {
}
