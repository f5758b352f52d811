package app.core2;

/**
 * Marker for holders of this package that DispatchHolder stands for.
 */
public interface f0_2 {
}
