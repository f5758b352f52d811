package app.engine;

import app.config.ComponentConfig;

/**
 * Constructor for a {@link Component}.
 *
 * @see Component
 */
public interface ComponentFactory {
    /**
     * Builds one component for the given parent from the given config.
     */
    Component create(ComponentParent parent, ComponentConfig config);
}
