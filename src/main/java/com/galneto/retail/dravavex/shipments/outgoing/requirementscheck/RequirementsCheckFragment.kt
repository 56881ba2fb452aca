/*
 * Serves as the requirements-check step of an outgoing shipment through
 * LoadingWidgetFragment.Contract. loadingImage supplies ActionIcons.REQUIREMENTS_CHECK, and
 * connectLoadingState forwards the viewState of the view model from RadarFragmentHelper.INSTANCE
 * into the widget's MediatorLiveData. onCreateView inflates TitleTextBinding5 without a view
 * model, and onViewCreated passes the fragment to the helper's applyRequirements. RequirementsHost
 * exposes a CreateShipmentContext and a method that takes a LiveData<Unit> signalling that loading
 * is done.
 */
package com.galneto.retail.dravavex.shipments.outgoing.requirementscheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import app.databinding.TitleTextBinding5
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import app.lifecycle.MediatorSources
import app.resources.ActionIcons
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext

internal class RequirementsCheckFragment : Fragment(), LoadingWidgetFragment.Contract {

	interface RequirementsHost {
		val requirementsViewModel: CreateShipmentContext
		fun observeLoadingDone(onLoadingDoneEvent: LiveData<Unit>)
	}

	override fun loadingImage(): Int
		= ActionIcons.REQUIREMENTS_CHECK

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = TitleTextBinding5.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		RadarFragmentHelper.INSTANCE.applyRequirements(this)
	}

	override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
		// The helper is queried with this fragment on every call. Each value it yields is passed
		// to input.postValue.
		MediatorSources.observeSourceOnMain(input, RadarFragmentHelper.INSTANCE.getViewModel(this).viewState) {
			input.postValue(it)
		}
	}
}
