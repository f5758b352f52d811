// Stand-in for AndroidX DataStore: its data flow and transactional updates.
package store;

import flow.Flow;

import suspend.SuspendFrame;

import transform.Transformation;

public interface StreamSource {
    Flow getData();

    Object updateData(Transformation transformation, SuspendFrame continuation);
}
