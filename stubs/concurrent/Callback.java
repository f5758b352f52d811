// Stand-in for a future's success/failure callback.
package concurrent;

public interface Callback {
    void onSuccess(Object value);

    void onFailure(Throwable error) throws Exception;
}
