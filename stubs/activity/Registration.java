// Stand-in for AndroidX Activity's back-press dispatcher that is bound to the window's back-invoked dispatcher once the activity is created (outside code; a library under a renamed package).
package activity;

public final class Registration {
    // The platform back-invoked dispatcher this registration is bound to, once bound.
    public Object invoker;

    public Registration() {
    }

    public void setInvoker(Object invoker) {
        this.invoker = invoker;
    }
}
