// Stand-in for a Kotlin flow operator's collector: kind 0 passes every value on to the downstream collector.
package flowimpl;

import coroutines.Continuation;

import flow.FlowCollector;

public final class CollectorAdapter implements FlowCollector {
    public final FlowCollector downstream;
    public final int kind;

    public CollectorAdapter(FlowCollector downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return this.downstream.emit(value, continuation);
    }
}
