/*
 * Owns the coroutine channels used for observation traffic: persisted batches, invalidated
 * persisted and local tag lists, single local tags, a broadcast of observed tags, and match
 * results. Callers reach each channel through its getter. closeChannels cancels all six channels
 * together.
 */
package app.observation2;

import epc.EpcTag;

import java.util.List;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.channels.BroadcastChannel;
import kotlinx.coroutines.channels.BroadcastChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ObservationChannels {
	
	/**
	 * The rendezvous buffer here holds one element, and with SUSPEND a send waits while an earlier
	 * element is still unreceived. The other point-to-point channels below are built the same way.
	 */
	private final Channel<CountObservationBatch> persistedChannel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
	
	
	private final Channel<List<EpcTag>> invalidatedPersistedChannel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
	
	
	private final Channel<List<EpcTag>> invalidatedLocalChannel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
	
	private final Channel<EpcTag> localChannel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
	
	/**
	 * Built as a BroadcastChannel rather than a Channel, and closed through its own cancel.
	 */
	private final BroadcastChannel<EpcTag> observationFlow = BroadcastChannelKt.BroadcastChannel(1);
	
	/**
	 * Carries the ObservationMatch results.
	 */
	private final Channel<ObservationMatch> matchChannel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
	
	
	public Channel<List<EpcTag>> getInvalidatedLocalChannel() {
		return invalidatedLocalChannel;
	}
	
	public BroadcastChannel<EpcTag> getObservationFlow() {
		return observationFlow;
	}
	
	public Channel<List<EpcTag>> getInvalidatedPersistedChannel() {
		return invalidatedPersistedChannel;
	}
	
	public Channel<EpcTag> getLocalChannel() {
		return localChannel;
	}
	
	public Channel<CountObservationBatch> getPersistedChannel() {
		return persistedChannel;
	}
	
	public Channel<ObservationMatch> getMatchChannel() {
		return matchChannel;
	}
	
	/**
	 * Each channel is cancelled with a null cause. Cancelling drops any buffered element, and any
	 * later send or receive on that channel fails with a CancellationException.
	 */
	public void closeChannels() {
		invalidatedPersistedChannel.cancel((CancellationException) null);
		localChannel.cancel((CancellationException) null);
		observationFlow.cancel((CancellationException) null);
		invalidatedLocalChannel.cancel((CancellationException) null);
		persistedChannel.cancel((CancellationException) null);
		matchChannel.cancel((CancellationException) null);
	}
}
