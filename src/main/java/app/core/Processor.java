package app.core;

/**
 * Takes requests; TaskRunnable kinds 3 and 4 hand one over on the thread they run on.
 */
public interface Processor {
    void process(Request request);
}
