// Stand-in for the merged Play services task listeners of the camera code (outside code): kind 6 hands the detected faces to its analysis callback, kind 7 closes its frame once the task completes.
package core;

import tasks.Task;

@SuppressWarnings("rawtypes")
public final class ListenerAdapter implements Task.OnSuccessListener, Task.OnCompleteListener {
    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 6:
                ((za.l_2) target).g(result);
                return;
            default:
                return;
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 7:
                ((ImageFrame) target).close();
                return;
            default:
                return;
        }
    }
}
