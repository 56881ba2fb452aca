/*
 * Shows the search results in a RecyclerView fed by the fragment-scoped ListViewModel, and tells
 * the message bar which reader messages this screen shows. Pause and resume go to the view model,
 * pausing before the fragment's own onPause and resuming after its onResume.
 */
package com.galneto.retail.dravavex.search2.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.domain.messagebar.NoReaderConnectedMessage
import com.galneto.retail.domain.messagebar.ReaderConnectedMessage
import com.galneto.retail.domain.search.ListType
import com.galneto.retail.dravavex.databinding.Search2ListWrapperFragmentBinding
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment

/**
 * The search result list. The host activity implements [Contract], which gives the list type.
 */
class ListFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {

    interface Contract {
        fun provideInput(): ListType
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // postValue is used, so the list reaches the message bar later on the main thread, not
        // during this call.
        input.postValue(listOf(NoReaderConnectedMessage::class.java, ReaderConnectedMessage::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ListModule.currentViewModel(this)
        val binding = Search2ListWrapperFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = ListAdapter()
        binding.resultsRv.adapter = adapter
        // Observed with the view lifecycle, so a rebuilt view gets its own adapter and the old
        // observer ends with the old view.
        viewModel.resultList.observe(viewLifecycleOwner) { adapter.updateList(it) }
        return binding.root
    }

    override fun onPause() {
        ListModule.currentViewModel(this).onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ListModule.currentViewModel(this).onResume()
    }
}
