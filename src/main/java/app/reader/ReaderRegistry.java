/*
 * Tracks the known readers and raises added, removed and changed events through three separate
 * observables, each carrying the reader as the message.
 */
package app.reader;

import app.util.Observable;

import java.util.ArrayList;

public class ReaderRegistry
{
    public ReaderRegistry()
    {
    }

    public void addReader(TslReader reader)
    {
        items.add(reader);

        addedEvents.markChanged();
        addedEvents.notifyChanged(reader);
    }

    public ArrayList getItems()
    {
        // Returns the live list rather than a copy, so callers see later additions and removals.
        return items;
    }

    public Observable getAddedEvents() { return addedEvents; }

    public Observable getRemovedEvents() { return removedEvents; }

    public Observable getChangedEvents() { return changedEvents; }

    public void removeReader(TslReader reader)
    {
        // Listeners are notified before the reader leaves the list, so during their callback
        // getItems still contains it.
        removedEvents.markChanged();
        removedEvents.notifyChanged(reader);

        items.remove(reader);
    }

    public void fireIfPresent(TslReader reader)
    {
        // Change events are raised only for readers already in the list; any other reader is
        // ignored.
        if (items.contains(reader))
        {
            changedEvents.markChanged();
            changedEvents.notifyChanged(reader);
        }
    }

    private ArrayList items = new ArrayList();
    private Observable addedEvents = new Observable();
    private Observable removedEvents = new Observable();
    private Observable changedEvents = new Observable();
}
