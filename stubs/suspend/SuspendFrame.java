// Stand-in for a renamed Kotlin suspend-function frame (a continuation).
package suspend;

import coroutines.Continuation;

public interface SuspendFrame extends Continuation {
}
