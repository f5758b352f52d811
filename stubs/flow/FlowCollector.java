// Stand-in for a renamed Kotlin flow collector.
package flow;

import coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
