/*
 * Shows the search menu screen, binds it to the fragment-scoped MenuViewModel and, once its view
 * exists, has MenuModule hand that model's navigation events to the hosting activity. It also
 * tells the message bar which message types it takes.
 */
package com.galneto.retail.dravavex.search2.menu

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
import com.galneto.retail.dravavex.databinding.Search2MenuFragmentBinding
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment

class MenuFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {

    /**
     * postValue sets the value on the main thread later rather than during this call; only the
     * reader-connected and no-reader-connected classes are listed.
     */
    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        input.postValue(listOf(
            ReaderConnectedMessage::class.java,
            NoReaderConnectedMessage::class.java,
        ))
    }

    /**
     * The hosting activity must implement this; MenuModule passes each navigation event LiveData
     * to the matching method.
     */
    interface Contract {
        fun onNavigateBarcodeEvent(event: LiveData<Unit>)
        fun onNavigateListEvent(event: LiveData<Unit>)
        fun onNavigateManualEvent(event: LiveData<Unit>)
        fun onNavigateEmptyEvent(event: LiveData<Unit>)
        fun onNavigateAllEvent(event: LiveData<Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = Search2MenuFragmentBinding.inflate(inflater, container, false)
        // The same instance is fetched again in onViewCreated, so the layout and the activity's
        // observers share one model.
        binding.viewModel = MenuModule.currentViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the view model already exists when the contract receives its
        // events.
        MenuModule.connectToContract(this)
    }

}
