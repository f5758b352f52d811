// Stand-in for Dagger's Provider.
package inject;

public interface Dispatcher {
    Object get();
}
