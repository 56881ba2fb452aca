/*
 * Shows the loading layout and, once its view exists, has LoadSupport connect the host activity's
 * navigation to the search view model. Through LoadingWidgetFragment.LoadingHost it feeds that
 * view model's loading state to the loading widget.
 */
package com.galneto.retail.dravavex.search.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.databinding.GenericLoadFragmentBinding as LoadBinding
import app.scanner.LabelSearch
import app.list.ListInputModel
import livedata.observeSourceOnMain
import resources.R
import app.search2.SearchResultInput
import sync.SyncState

class LoadFragment : Fragment(), LoadingWidgetFragment.LoadingHost {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View {
        val binding = LoadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // The observers registered here use the host activity implementing Listener as their
        // lifecycle owner.
        LoadSupport.bindFragment(this)
    }

    /**
     * Copies every loadingState value into input. getViewModel returns the same instance that
     * bindFragment used, because it is stored per fragment.
     */
    override fun observeState(input: MediatorLiveData<SyncState>) {
        input.observeSourceOnMain(
            LoadSupport.getViewModel(this).loadingState
        ) {
            input.value = it
        }
    }

    override fun getSyncSource(): Int =
        R.drawable.load_loading

    /**
     * Implemented by the host activity. searchInput must be readable before the view model is
     * first created.
     */
    interface Listener {

        val searchInput: LabelSearch

        fun navigateToRadar(event: LiveData<SearchResultInput>)

        fun navigateToList(event: LiveData<ListInputModel>)

    }
}
