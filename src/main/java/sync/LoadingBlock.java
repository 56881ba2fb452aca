/*
 * A single step of a loading sequence that is started, stopped and observed through a SyncState
 * stream.
 */
package sync;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

public interface LoadingBlock {
	void start();

	void stop();

	@NonNull
	LiveData<SyncState> getSource();
}
