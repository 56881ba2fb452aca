/*
 * Shows the tasks from TaskListModule's view model in a RecyclerView. In onCreateView it gets an
 * adapter, subscribes it to the view model's list, inflates the data binding and attaches the
 * adapter with a divider. onViewCreated then connects the fragment to the hosting activity's
 * Contract, which provides the list type and receives tap events.
 */
package com.galneto.retail.dravavex.status.synchronization.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import com.galneto.retail.dravavex.databinding.SynchronizationTasksListFragmentBinding as ListWithViewsBinding
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType
import com.galneto.retail.dravavex.status.synchronization.model.TaskListType

/**
 * Displays a [RecyclerView] containing a list of [TaskItemType].
 */
internal class TaskListFragment : Fragment() {

    interface Contract {
        fun connectOnTaskListItemTappedEvent(event: LiveData<TaskItemType>)

        val taskListType: TaskListType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val taskListAdapter = TaskListModule.provideAdapter(this)

        // List items are loaded in TaskListFragment#onViewCreated
        TaskListModule.currentViewModel(this).list.observe(viewLifecycleOwner) { list ->
            submitTasks(taskListAdapter, list)
        }

        val binding = ListWithViewsBinding.inflate(inflater, container, false)

        // The binding gets the same view model source the list observer uses, with the view
        // lifecycle owner so bound LiveData follows the view.
        binding.viewModel = TaskListModule.currentViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner

        val recyclerView = binding.recyclerViewTasksList

        setupRecyclerView(recyclerView, taskListAdapter)

        return binding.root
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, taskListAdapter: TaskListAdapter) {
        // The divider decoration is built from the adapter and the fragment's context.
        val divider = SearchViews.createDefaultDividerDecoration(taskListAdapter, requireContext(), null, 2, null)

        recyclerView.addItemDecoration(divider)
        recyclerView.adapter = taskListAdapter
    }

    private fun submitTasks(taskListAdapter: TaskListAdapter, list: List<TaskItemModel>) {
        taskListAdapter.setItems(list)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Connects to the host only after the view exists.
        TaskListModule.connectToContract(this)
    }

}
