package app.core;

/**
 * Source handed to the kind 28 holder, which keeps it in primary beside its own state object.
 */
public final class u1_2 {
}
