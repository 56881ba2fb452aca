/*
 * Runs queued loading blocks one after another, relaying each block's states into a
 * caller-supplied MediatorLiveData. start pops the first block, attaches its source with
 * statusObserver and starts it. When that source emits Done, advance detaches and stops the block,
 * then pops the next one, or invokes the completion callback once the deque is empty. Done itself
 * never reaches the emitter. The deque is consumed as the blocks run, so one controller runs its
 * blocks only once.
 */
package sync;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import io.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Deque;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadingController {
	private final Deque<LoadingBlock> loadingBlocks;
	private final AtomicBoolean started = new AtomicBoolean(false);

	public LoadingController(@NonNull Deque<LoadingBlock> loadingBlocks) {
		this.loadingBlocks = loadingBlocks;
	}

	private MediatorLiveData<SyncState> statusEmitter;
	private Function0<Unit> doOnCompleted;
	private LoadingBlock currentBlock;
	// Done moves on to the next block, every other state is forwarded to the emitter.
	private final Observer<SyncState> statusObserver = newState -> {
		if (newState instanceof SyncState.Done) {
			this.advance();
		} else {
			this.statusEmitter.setValue(newState);
		}
	};

	/**
	 * Removing the source before stopping keeps any later emissions from the finished block out of
	 * the emitter.
	 */
	private void advance() {
		this.statusEmitter.removeSource(this.currentBlock.getSource());
		this.currentBlock.stop();

		if (this.loadingBlocks.isEmpty()) {
			this.doOnCompleted.invoke();
		} else {
			this.currentBlock = this.loadingBlocks.pop();
			this.runCurrentBlock();
		}
	}

	private void runCurrentBlock() {
		Logger.INSTANCE.log("Performing loading block " + this.currentBlock.getClass().getSimpleName());

		this.statusEmitter.addSource(this.currentBlock.getSource(), this.statusObserver);
		this.currentBlock.start();
	}

	public final void start(@NonNull MediatorLiveData<SyncState> emitUpdatesOn, @NonNull Function0<Unit> doOnCompleted) {
		this.doOnCompleted = doOnCompleted;
		this.statusEmitter = emitUpdatesOn;

		if (loadingBlocks.size() > 0) {
			this.currentBlock = loadingBlocks.pop();
			this.runCurrentBlock();
		} else {
			doOnCompleted.invoke();
		}

		// Set only after the first block is running, so a resume() call before start() does
		// nothing.
		started.set(true);
	}

	// Detaches and stops the block that is currently running.
	public final void resume() {
		if (started.get() && currentBlock != null) {
			statusEmitter.removeSource(currentBlock.getSource());
			currentBlock.stop();
		}
	}
}
