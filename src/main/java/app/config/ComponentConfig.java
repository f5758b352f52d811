package app.config;

/**
 * The settings a {@code ComponentFactory} builds a component from.
 */
public interface ComponentConfig {
}
