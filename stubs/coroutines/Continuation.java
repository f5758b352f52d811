// Stand-in for a renamed Kotlin continuation; hands on to kotlin.coroutines.Continuation.
package coroutines;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
