/*
 * Base fragment that inflates the list layout, obtains its view model and adapter from
 * OverviewListFactory, and wires them to a vertical RecyclerView. Each state the view model emits
 * is handed to the adapter and followed by a full data-set refresh. Subclasses only supply the
 * value bound to the layout's count variable.
 */
package app.overview4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import app.databinding.ListBinding

abstract class OverviewListFragment2 : Fragment() {
    abstract fun getViewModelVariableId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ListBinding.inflate(inflater, container, false)
        val viewModel = OverviewListFactory.createViewModel(this)
        val recyclerViewAdapter = OverviewListFactory.createItemFactory(this)
        binding.listModel = viewModel
        val recyclerView = binding.recycler
        setupRecyclerView(recyclerView, recyclerViewAdapter)
        // Observing with viewLifecycleOwner ends updates when the view is destroyed, even if the
        // fragment itself stays alive.
        viewModel.getState().observe(viewLifecycleOwner) { submitStateToAdapter(recyclerViewAdapter, it) }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.count = getViewModelVariableId()
        return binding.root
    }

    /**
     * submitState does not notify the RecyclerView, so the full refresh here is what redraws the
     * list.
     */
    private fun submitStateToAdapter(adapter2: ListOverviewAdapter, state: OverviewUiState) {
        adapter2.submitState(state)
        adapter2.notifyDataSetChanged()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter2: ListOverviewAdapter) {
        // For each position, the adapter's isLastInGroup result is passed to the divider
        // decoration.
        recyclerView.addItemDecoration(SearchViews.createDividerDecoration(adapter2, requireContext()) {
            adapter2.isLastInGroup(it)
        })
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter2

    }
}
