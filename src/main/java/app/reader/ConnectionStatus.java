/*
 * Holds one connection state and notifies listeners with the new state only when it actually
 * changes.
 */
package app.reader;

import app.util.Observable;

public class ConnectionStatus extends Observable
{
    public ConnectionStatus() {}

    public void setState(ConnectionState state)
    {
        if (state != this.state)
        {
            this.state = state;
            markChanged();
            notifyChanged(this.state);
        }
    }

    public ConnectionState getState() { return state; }

    /**
     * Starts as null, so getState returns null until the first setState call.
     */
    private ConnectionState state;
}
