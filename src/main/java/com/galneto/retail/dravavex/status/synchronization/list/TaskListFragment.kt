package com.galneto.retail.dravavex.status.synchronization.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import app.databinding.ListWithViewsBinding
import app.synchronization.TaskListAdapter
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType
import app.task2.TaskType

/**
 * Displays a [RecyclerView] containing a list of [TaskItemType].
 */
internal class TaskListFragment : Fragment() {

    interface TaskListHost {
        fun handleNavigation(event: LiveData<TaskItemType>)

        fun getTaskType(): TaskType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The adapter is created first so that the observer below can submit lists into it.
        val taskListAdapter = TaskListViewModelFactory.createAdapter(this)

        // List items are loaded in TaskListFragment#onViewCreated
        TaskListViewModelFactory.viewModel(this).tasks.observe(viewLifecycleOwner) { list ->
            submitTasks(taskListAdapter, list)
        }

        val binding = ListWithViewsBinding.inflate(inflater, container, false)

        binding.model = TaskListViewModelFactory.viewModel(this)
        // Data binding expressions follow LiveData only while this owner is active, so updates
        // stop with the view.
        binding.lifecycleOwner = viewLifecycleOwner

        val recyclerView = binding.recyclerViewTasksList

        setupRecyclerView(recyclerView, taskListAdapter)

        return binding.root
    }

    /**
     * The divider is built from the same adapter that the list shows.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView, taskListAdapter: TaskListAdapter) {
        val divider = SearchViews.createDividerDecoration(taskListAdapter, requireContext())

        recyclerView.addItemDecoration(divider)
        recyclerView.adapter = taskListAdapter
    }

    private fun submitTasks(taskListAdapter: TaskListAdapter, list: List<TaskItemType>) {
        taskListAdapter.submitItems(list)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here, after onCreateView has registered the observer on tasks, so the
        // result reaches the adapter.
        TaskListViewModelFactory.loadTasks(this)
    }

}
