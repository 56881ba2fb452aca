/*
 * Shows a scrollable list of print tasks for one UseCase. newInstance stores the UseCase in the
 * arguments Bundle, and getUseCase reads it back. onCreateView inflates the binding and gets a
 * view model and an adapter from PrintTasksProvider. It then feeds every list that the view
 * model's tasks emits into the adapter. The binding exists only between onCreateView and
 * onDestroyView, so other code must not touch it outside that window.
 */
package com.galneto.retail.dravavex.print.queue.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import app.databinding.PrintQueueListBinding
import app.print.queue.PrintQueueAdapter
import printtask.PrintTask

class PrintTasksFragment : Fragment() {

	interface TaskListListener {
		fun onTaskListChanged(tasks: LiveData<PrintTask>)
	}

	enum class UseCase {
		ACTIVE,
		FINISHED,
		ALL
	}

	private var binding: PrintQueueListBinding? = null

	/**
	 * Sets the divider, the vertical layout manager and the adapter on the list that onCreateView
	 * inflated.
	 */
	private fun setupRecyclerView(recyclerView: RecyclerView, adapter: PrintQueueAdapter) {
		recyclerView.addItemDecoration(SearchViews.createDefaultDividerDecoration(adapter, requireContext(), null, 2, null))
		recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
		// With no item animator, a new list from submitList is drawn directly, without change
		// animations.
		recyclerView.itemAnimator = null
		recyclerView.adapter = adapter
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = PrintQueueListBinding.inflate(inflater, container, false)
		val viewModel = PrintTasksProvider.INSTANCE.getViewModel(this)
		val adapter = PrintTasksProvider.INSTANCE.createPresenter(this)

		binding?.let {
			setupRecyclerView(it.list, adapter)
			// Observing with viewLifecycleOwner removes the observer when the view is destroyed,
			// so the adapter gets no lists after onDestroyView.
			viewModel.tasks.observe(viewLifecycleOwner) { tasks ->
				adapter.submitList(tasks)
			}
			it.setViewModel(viewModel)
			it.lifecycleOwner = viewLifecycleOwner
		}

		return binding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding?.list?.adapter?.notifyDataSetChanged()
		binding = null
	}

	fun getUseCase(): UseCase {
		// Falls back to ALL when there are no arguments or the stored value is not a UseCase, for
		// example when the fragment was built without newInstance.
		return arguments?.getSerializable(ARG_USE_CASE) as? UseCase ?: UseCase.ALL
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		PrintTasksProvider.INSTANCE.notifyPrintTasks(this)
	}

	companion object {
		private const val ARG_USE_CASE = "ARG_USE_CASE"

		/**
		 * The serialized UseCase is what getUseCase reads back later.
		 */
		fun newInstance(useCase: UseCase): PrintTasksFragment {
			return PrintTasksFragment().apply {
				arguments = Bundle().apply {
					putSerializable(ARG_USE_CASE, useCase)
				}
			}
		}
	}
}
