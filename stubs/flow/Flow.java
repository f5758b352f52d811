// Stand-in for a renamed Kotlin flow: emits its values to a collector.
package flow;

import coroutines.Continuation;

public interface Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
