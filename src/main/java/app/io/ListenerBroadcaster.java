/*
 * Acts as one CopyProgressListener that forwards each progress event to every registered listener.
 */
package app.io;

import java.util.EventListener;

import app.util.ListenerList;

public class ListenerBroadcaster implements CopyProgressListener {

	private final ListenerList listeners = new ListenerList();

	public void addListener(CopyProgressListener listener) {
		listeners.add(listener);
	}

	@Override
	public void onProgress(long totalLength, int latestLength, long currentLength) {
		// The list yields plain EventListeners, so each one is cast back before it is called.
		for (EventListener listener : listeners) {
			((CopyProgressListener) listener).onProgress(totalLength, latestLength, currentLength);
		}
	}
}
