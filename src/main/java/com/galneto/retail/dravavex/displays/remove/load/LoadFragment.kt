/*
 * Shows the loading widget of the remove-display flow and links the hosting activity to the remove
 * load view model. The widget reads its state through connectLoadingState. After the view exists,
 * onViewCreated passes the view model's scan navigation event to the host through
 * LoadModule.connectToContract. Both calls ask LoadModule for this fragment's view model, so they
 * need the fragment attached to its activity.
 */
package com.galneto.retail.dravavex.displays.remove.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.DisplaysRemoveLoadFragmentBinding
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class LoadFragment : Fragment(), LoadingWidgetFragment.Contract {

    /**
     * The hosting activity must implement this. It supplies the location id and receives the
     * navigation event to act on.
     */
    interface Contract {
        val locationId: String
        fun connectNavigateToScanEvent(event: LiveData<String>)
    }

    override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
        input.safeAddSource(LoadModule.currentViewModel(this).loadingState) {
            // postValue also works off the main thread, but posts made before the main thread runs
            // collapse into the last one.
            input.postValue(it)
        }
    }

    override fun loadingImage() = R.drawable.compliance_loading

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DisplaysRemoveLoadFragmentBinding.inflate(inflater, container, false)
        binding.titleTv.setText(R.string.display_remove_display_header_title)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, once the view exists, so the navigation event is wired only for a
        // created view.
        LoadModule.connectToContract(this)
    }
}
