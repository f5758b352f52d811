package app.engine;

/**
 * What a {@link Component} is built for.
 */
public interface ComponentParent {
}
