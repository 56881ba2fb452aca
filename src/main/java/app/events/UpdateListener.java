/*
 * Single callback interface with one no-argument method for signalling an update.
 */
package app.events;

public interface UpdateListener {
    void onUpdate();
}
