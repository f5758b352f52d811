package app.core2;

/**
 * Scope over a context value. c(context) gives the scope that DispatchHolder.forConfig keeps in
 * primary, beside the config it was derived from.
 */
public final class j0_2 {
    public final Object a;

    private j0_2(Object context) {
        this.a = context;
    }

    public static j0_2 c(Object context) {
        return new j0_2(context);
    }
}
