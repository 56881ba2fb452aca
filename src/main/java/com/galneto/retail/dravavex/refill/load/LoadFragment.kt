/*
 * Shows the load step. onCreateView inflates TitleTextBinding2 without setting a view model, and
 * onViewCreated passes the fragment to LoadBinder. As a LoadingWidgetFragment.LoadingHost, it
 * reports ActionIcons.LOAD as its sync source. observeState feeds the loadingState of the view
 * model that LoadBinder obtains for the hosting activity into the widget's MediatorLiveData.
 * LoadHost declares a RefillParameters value and three callbacks, each of which receives a
 * LiveData to observe.
 */
package com.galneto.retail.dravavex.refill.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import app.databinding.TitleTextBinding2
import app.lifecycle.MediatorSources
import refill3.RefillParameters
import app.resources.ActionIcons
import sync.SyncState

internal class LoadFragment : Fragment(), LoadingWidgetFragment.LoadingHost {

	/**
	 * The loading widget reads this value. It is a fixed constant, so every instance reports the
	 * same source.
	 */
	override fun getSyncSource(): Int
		= ActionIcons.LOAD

	interface LoadHost {
		val loadViewModel: RefillParameters
		fun onLoadStarted(state: LiveData<LoadViewModel.ShipmentsNavigationModel>)
		fun onLoadFailed(state: LiveData<Unit>)
		fun onLoadCancelled(state: LiveData<Unit>)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return TitleTextBinding2.inflate(inflater, container, false).root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		LoadBinder.bindFragment(this)
	}

	override fun observeState(input: MediatorLiveData<SyncState>) {
		// requireActivity() throws if the fragment is not attached. Each value from the source is
		// passed to input.postValue.
		MediatorSources.observeSourceOnMain(input, LoadBinder.obtainViewModel(requireActivity()).loadingState) {
			input.postValue(it)
		}
	}
}
