/*
 * Keeps a list of arbitrary objects and publishes each addition or removal through its own
 * observable, passing the item as the message, so listeners can track the list without polling it.
 */
package app.reader;

import app.util.Observable;

import java.util.ArrayList;

public class ObjectRegistry
{
    public ObjectRegistry()
    {
    }

    public void addItem(Object item)
    {
        items.add(item);
        addedEvents.markChanged();
        addedEvents.notifyChanged(item);
    }

    public Observable getAddedEvents() { return addedEvents; }

    public ArrayList getItems() { return items; }

    public void removeItem(Object item)
    {
        // The removed event fires even if the item was not in the list, since the result of remove
        // is not checked.
        items.remove(item);
        removedEvents.markChanged();
        removedEvents.notifyChanged(item);

    }

    public Observable getRemovedEvents() { return removedEvents; }

    private ArrayList items = new ArrayList();
    private Observable addedEvents = new Observable();
    private Observable removedEvents = new Observable();
    private Observable spareEvents = new Observable();
}
