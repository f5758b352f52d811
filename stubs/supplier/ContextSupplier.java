// Stand-in for Dagger's Provider of the application Context.
package supplier;

public interface ContextSupplier {
    Object get();
}
