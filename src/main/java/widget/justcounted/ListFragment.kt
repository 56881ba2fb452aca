/*
 * Shows the just-counted list. It inflates the list binding, gets the view model and article
 * repository from ListModule, and wires an adapter with divider and sticky-header decorations. It
 * then forwards every itemsLiveData emission to adapter.submitList. ListHost declares the
 * attachment points a host supplies: a scope hook taking the observation store LiveData, a
 * location id, a resource config and a state observer. ListModule.inject runs in onViewCreated,
 * after onCreateView has already used the ListModule providers.
 */
package widget.justcounted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding
import app.observation3.ObservationStore
import app.bindings.list.SearchViews.createDividerDecoration
import ui.sticky.StickyHeaderDecoration

class ListFragment : Fragment() {

    interface ListHost {
        fun attachScope(mutableState: MediatorLiveData<ObservationStore>)
        val locationId: String
        /**
         * The default getter creates a new ResourceConfig on every access.
         */
        val resourceConfig: ResourceConfig
            get() = ResourceConfig()

        fun observeState(
            state: LiveData<*>
        )
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: JustCountedListAdapter) {
        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            this.adapter = adapter
            // The divider decoration asks isLastInSection for each position.
            addItemDecoration(createDividerDecoration(adapter, requireContext()) {
                adapter.isLastInSection(
                    it
                )
            })
            addItemDecoration(StickyHeaderDecoration(adapter, this))
            // Without an item animator, the updates dispatched by DiffUtil appear at once rather
            // than animating.
            itemAnimator = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return RecyclerListBinding.inflate(inflater, container, false).apply {
            // Lets the data-binding expressions observe LiveData for as long as the view exists.
            lifecycleOwner = viewLifecycleOwner

            ListModule.provideViewModel(this@ListFragment).let { viewModel ->
                val adapter = JustCountedListAdapter(
                    ListModule.provideArticleRepository(this@ListFragment), viewModel
                )
                list.apply { setupRecyclerView(this, adapter) }
                // Because the observer is tied to viewLifecycleOwner, it is removed when the view
                // is destroyed, so the adapter it captures stops getting lists.
                viewModel.itemsLiveData.observe(
                    viewLifecycleOwner,
                    Observer<List<JustCountedListItemModel>> {
                        adapter.submitList(it)
                    }
                )
                // The binding variable named `adapter` is given the view model, not the
                // RecyclerView adapter.
                this.adapter = viewModel
            }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ListModule.inject(this)
    }
}
