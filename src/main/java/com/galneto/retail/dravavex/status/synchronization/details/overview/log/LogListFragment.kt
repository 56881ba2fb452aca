/*
 * Lists a task's sync logs and shows log messages in an error dialog. onCreateView first
 * subscribes to the message stream, then builds the adapter, observes list states and binds the
 * layout, with every observer tied to the view's lifecycle. The alertDialog field holds the single
 * dialog currently shown.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsLogListFragmentBinding as SyncLogBinding
import app.log.LogListAdapter
import app.resources.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LogListFragment : Fragment() {
    private var alertDialog: AlertDialog? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        observeErrors()
        val adapter = LogViewModelFactory.INSTANCE.createAdapter(this)
        // Only Success changes the adapter's list, so any other state leaves the rows already
        // shown.
        LogViewModelFactory.INSTANCE.viewModel(this).viewState.observe(viewLifecycleOwner) { state: LogListViewState? ->
            if (state is LogListViewState.Success) {
                adapter.submitList(state.logs)
            }
        }
        val binding = SyncLogBinding.inflate(inflater, container, false)
        binding.viewModel = LogViewModelFactory.INSTANCE.viewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView(binding.logListRv, adapter)
        return binding.root
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: LogListAdapter) {
        recyclerView.addItemDecoration(SearchViews.createDividerDecoration(adapter, requireContext()) { position: Int -> adapter.shouldShowDivider(position) })
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view, and clearing the field drops
        // the reference to it.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }

    private fun observeErrors() {
        LogViewModelFactory.INSTANCE.viewModel(this).message.observe(viewLifecycleOwner) { message: String? ->
            alertDialog?.dismiss()
            // The previous dialog is dismissed first, so back-to-back messages leave one dialog
            // open rather than a stack. The OK button has no listener and only closes it.
            alertDialog = MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.error_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_ok, null)
                    .show()
        }
    }
}
