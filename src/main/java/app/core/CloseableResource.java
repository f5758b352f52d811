package app.core;

/**
 * A resource that a failed future releases (LivenessDispatcher kind 1).
 */
public interface CloseableResource extends AutoCloseable {
    @Override
    void close() throws Exception;
}
