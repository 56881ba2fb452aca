/*
 * Use cases a collect camera config can carry in its useCase field.
 */
package app.collect.camera;

public enum CollectAction {
    FROM_SHIPMENTS,
    MOVE,
}
