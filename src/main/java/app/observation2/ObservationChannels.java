package app.observation2;

import epc.EpcTag;

import java.util.List;

import lm.A_2;
import lm.d_2;
import lm.f_2;
import lm.j_2;
import lm.m_2;

public final class ObservationChannels {
	
	/**
	 * Every channel except observationFlow is built with identical arguments, so they stay
	 * configured alike.
	 */
	private final j_2<CountObservationBatch> persistedChannel = m_2.b(1, null, null, 6, null);
	
	
	private final j_2<List<EpcTag>> invalidatedPersistedChannel = m_2.b(1, null, null, 6, null);
	
	
	private final j_2<List<EpcTag>> invalidatedLocalChannel = m_2.b(1, null, null, 6, null);
	
	private final j_2<EpcTag> localChannel = m_2.b(1, null, null, 6, null);
	
	/**
	 * Built through f_2 rather than m_2, and closed through d_2.a_2 rather than A_2.a_2.
	 */
	private final d_2<EpcTag> observationFlow = f_2.a(1);
	
	private final j_2<ObservationMatch> matchChannel = m_2.b(1, null, null, 6, null);
	
	
	public j_2<List<EpcTag>> getInvalidatedLocalChannel() {
		return invalidatedLocalChannel;
	}
	
	public d_2<EpcTag> getObservationFlow() {
		return observationFlow;
	}
	
	public j_2<List<EpcTag>> getInvalidatedPersistedChannel() {
		return invalidatedPersistedChannel;
	}
	
	public j_2<EpcTag> getLocalChannel() {
		return localChannel;
	}
	
	public j_2<CountObservationBatch> getPersistedChannel() {
		return persistedChannel;
	}
	
	public j_2<ObservationMatch> getMatchChannel() {
		return matchChannel;
	}
	
	/**
	 * Closes all six. The fields are final, so a closed instance cannot be reopened and a new one
	 * is needed.
	 */
	public void closeChannels() {
		A_2.a_2.a(invalidatedPersistedChannel, null, 1, null);
		A_2.a_2.a(localChannel, null, 1, null);
		d_2.a_2.a(observationFlow, null, 1, null);
		A_2.a_2.a(invalidatedLocalChannel, null, 1, null);
		A_2.a_2.a(persistedChannel, null, 1, null);
		A_2.a_2.a(matchChannel, null, 1, null);
	}
}
