/*
 * Notification kinds the binder maps to label text; null means none.
 */
package app.collect.camera;

public enum ItemAddState {
    REMOVED,
    ALREADY_ADDED,
}
