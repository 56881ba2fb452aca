/*
 * Shows the loading screen for an outgoing shipment. It binds a view model from LoadModule to the
 * inflated layout and asks LoadModule to load the shipment once the view exists. Through the
 * Contract methods it also gives the loading widget its image and copies that view model's loading
 * state into the widget's mediator.
 */
package com.galneto.retail.dravavex.shipments.outgoing.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment.Contract
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingLoadFragmentBinding
import app.lifecycle.MediatorSources
import app.resources.ActionIcons
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class LoadFragment : Fragment(), Contract {
    interface LoadEventListener {
        fun onLoadEvent(event: LiveData<Unit?>)
    }
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = ShipmentsOutgoingLoadFragmentBinding.inflate(layoutInflater, viewGroup, false)
        // connectLoadingState calls obtainViewModel with this fragment as well. The binding and
        // the widget therefore both read whatever LoadModule returns for the same fragment.
        inflate.viewModel = LoadModule.instance.obtainViewModel(this)
        // Binding to the view's lifecycle stops data binding updates when the view is destroyed,
        // even though the fragment itself may live on.
        inflate.lifecycleOwner = viewLifecycleOwner
        return inflate.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Loading starts only after onCreateView has bound the view model to the layout.
        LoadModule.instance.loadShipment(this)
    }

    override fun loadingImage(): Int {
        return ActionIcons.loadingLayout
    }

    override fun connectLoadingState(state: MediatorLiveData<LoadingWidgetViewState>) {
        // Every loadingState value is written unchanged into the widget's mediator.
        MediatorSources.observeSourceOnMain(
            state,
            LoadModule.instance.obtainViewModel(this).loadingState
        ) { newState -> state.value = newState }
    }
}
