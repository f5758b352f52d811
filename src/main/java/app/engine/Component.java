package app.engine;

/**
 * A part built by a {@link ComponentFactory}.
 */
public interface Component {
}
