/*
 * Shows a task's sync error logs in a RecyclerView with a divider decoration. onCreateView gets an
 * adapter and the view model from SyncErrorLogViewModelFactory.INSTANCE, feeds Success states into
 * the adapter, and binds the view model to the inflated layout.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsSyncErrorLogListFragmentBinding as RecyclerProgressBinding
import app.sync.errorlog.SyncErrorLogAdapter

class SyncErrorLogListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This one adapter is both filled by the observer below and attached to the RecyclerView,
        // so each submitted list reaches the screen.
        val adapter = SyncErrorLogViewModelFactory.INSTANCE.createHelper()

        // Only Success replaces the list, and Loading leaves the adapter as it is. Observing with
        // viewLifecycleOwner drops the observer when the view is destroyed, so a recreated view
        // does not stack observers.
        SyncErrorLogViewModelFactory.INSTANCE.viewModel(this).viewState.observe(viewLifecycleOwner) { state ->
            if (state is SyncErrorLogListViewState.Success) {
                adapter.submitList(state.logs)
            }
        }

        val binding = RecyclerProgressBinding.inflate(inflater, container, false)
        binding.viewModel = SyncErrorLogViewModelFactory.INSTANCE.viewModel(this)
        // Without a lifecycle owner, LiveData expressions in the layout would not update, and the
        // view's owner stops those updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView(binding.errorLogListRv, adapter)
        return binding.root
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: SyncErrorLogAdapter) {
        recyclerView.addItemDecoration(SearchViews.createDividerDecoration(adapter, requireContext()) { position: Int -> adapter.isNotLastPosition(position) })
        recyclerView.adapter = adapter
    }
}
