/*
 * Displays the loading widget and links the LoadViewModel to both the host activity and the
 * widget. The widget pulls its state through connectLoadingState. In onViewCreated, LoadModule
 * gives the view model's navigation events to the activity's Contract. Both paths get the view
 * model from LoadModule.currentViewModel, so they share one instance scoped to this fragment, and
 * whichever call comes first creates and starts it.
 */
package com.galneto.retail.dravavex.search2.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.domain.search.ListType
import com.galneto.retail.domain.search.SearchType
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Search2LoadFragmentBinding
import com.galneto.retail.dravavex.search2.SearchResultInput
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class LoadFragment : Fragment(), LoadingWidgetFragment.Contract {

    /**
     * The hosting activity must implement this interface; LoadModule checks it through
     * Preconditions.assertContract before using it.
     */
    interface Contract {
        fun provideSearchType(): SearchType
        fun connectToNavigateToRadarEvent(event: LiveData<SearchResultInput>)
        fun connectToNavigateToListEvent(event: LiveData<ListType>)
    }

    override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
        // Each state the view model posts is passed on to the widget's mediator, so block progress
        // and session status both reach the widget.
        input.safeAddSource(LoadModule.currentViewModel(this).loadingState) {
            input.postValue(it)
        }
    }

    override fun loadingImage() = R.drawable.hub_search

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            Search2LoadFragmentBinding.inflate(inflater, container, false)
        // Binding expressions in the layout can then observe LiveData while this fragment is
        // alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the view exists, so requireActivity inside LoadModule has an attached
        // activity to return.
        LoadModule.connectToContract(this)
    }
}
