/*
 * Holds the MediatorLiveData that a LoadingController can relay block states into, together with a
 * fixed count. The data is seeded with an Indeterminate initial message whose mask bit 2 gives it
 * empty parameters, so observers have a state before any block runs.
 */
package sync;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import resources.StringIds;

public final class SyncViewModel extends ViewModel {

	private final int count;

	public SyncViewModel(int count) {
		this.count = count;
		this.state = new MediatorLiveData<>();
		state.setValue(new SyncState.Indeterminate(StringIds.initialSyncMessage, null, 2, null));
	}

	public final int getCount() {
		return this.count;
	}

	private final MediatorLiveData<SyncState> state;

	public final MediatorLiveData<SyncState> getState() {
		return this.state;
	}
}
