package app.core;

/**
 * A request handed to a Processor (TaskRunnable kinds 3 and 4) and parked in a session until it is
 * answered (kind 5).
 */
public interface Request {
}
