/*
 * Contract for checking, and marking as requested, a set of Android permission strings.
 */
package app.permissions2;

public abstract interface PermissionsStore
{

    public abstract boolean hasPermissions(String perms[]);

    public abstract void markRequested(String perms[]);
}
