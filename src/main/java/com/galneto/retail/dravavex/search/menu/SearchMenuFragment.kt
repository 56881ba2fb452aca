/*
 * Shows the search menu through a data-bound layout whose view model comes from SearchMenuModule.
 * Once the view exists, it connects that view model's navigation events to the host activity. It
 * also tells the message bar which message classes to show: reader connected and no reader
 * connected.
 */
package com.galneto.retail.dravavex.search.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.domain.messagebar.Message
import com.galneto.retail.domain.messagebar.NoReaderConnectedMessage
import com.galneto.retail.domain.messagebar.ReaderConnectedMessage
import com.galneto.retail.dravavex.databinding.SearchMenuFragmentBinding
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment

class SearchMenuFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // postValue hands the list to the main thread asynchronously, so observers see it on a
        // later loop pass, not during this call.
        input.postValue(listOf(ReaderConnectedMessage::class.java, NoReaderConnectedMessage::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchMenuFragmentBinding.inflate(
            inflater,
            container,
            false
        )

        // This gets the same fragment-scoped instance that connectToContract uses later, so taps
        // in the bound layout fire the events the activity observes.
        binding.viewModel = SearchMenuModule.currentViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, by which point the fragment is attached, so
        // requireActivity inside succeeds.
        SearchMenuModule.connectToContract(this)
    }

    /**
     * The host activity implements this interface. Each method receives one read-only event stream
     * to observe.
     */
    interface Contract {
        fun onNavigateBarcodeEvent(event: LiveData<Unit>)
        fun onNavigateListEvent(event: LiveData<Unit>)
        fun onNavigateManualEvent(event: LiveData<Unit>)
        fun onNavigateEmptyEvent(event: LiveData<Unit>)
        fun onNavigateAllEvent(event: LiveData<Unit>)
    }
}
