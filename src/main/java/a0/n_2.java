/*
 * Declares a single no-argument method that returns a c0.a0_2.
 */
package a0;

public interface n_2 {
    c0.a0_2 a();
}
