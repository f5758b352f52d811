// Stand-in for a DataStore update: a suspend function from the current data to the new data.
package transform;

import coroutines.Continuation;

public interface Transformation {
    Object invoke(Object current, Continuation continuation);
}
