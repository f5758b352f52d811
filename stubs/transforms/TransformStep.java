// Stand-in for a Kotlin suspend lambda wrapping a DataStore update; it runs the wrapped transformation.
package transforms;

import coroutines.Continuation;

import transform.Transformation;

public final class TransformStep implements Transformation {
    public final Transformation transformation;
    public final Continuation completion;
    public final int kind;

    public TransformStep(Transformation transformation, Continuation completion, int kind) {
        this.transformation = transformation;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object current, Continuation continuation) {
        return this.transformation.invoke(current, continuation);
    }
}
