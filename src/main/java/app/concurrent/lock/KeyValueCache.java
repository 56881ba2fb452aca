package app.concurrent.lock;

/**
 * Cache that LockFactory.createCache returns; no caller reads it through members yet.
 */
public interface KeyValueCache {
}
