/*
 * Hosts the price widget by inflating the bound layout and taking the adapter and view model from
 * BrateTraDependencies. Each view state the view model emits is fed into the adapter, followed by
 * a full redraw. Prices appear in a two-column grid, and the fragment is attached to
 * BrateTraDependencies only once its view exists.
 */
package bratetra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.WidgetArticlePricesBinding
import pricesmodel.BrateTraWidgetViewState

class BrateTraFragment : Fragment() {

    private fun setupList(
        recyclerView: RecyclerView,
        adapter: BrateTraAdapter
    ) {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WidgetArticlePricesBinding
            .inflate(
                inflater,
                container,
                false
            )

        val dependencies = BrateTraDependencies
        val adapter = dependencies.adapterFor(this)
        val viewModel = dependencies.viewModelFor(this)

        with(viewModel.viewState) {
            // Observing with the view's lifecycle stops updates when the view is destroyed, even
            // if the fragment itself lives on.
            observe(
                viewLifecycleOwner
            ) {
                adapter.submitState(it)
                // The adapter replaces its whole list on every state, so a full refresh is the
                // notification that matches it.
                adapter.notifyDataSetChanged()
            }
        }

        binding.model = viewModel
        // Lets layout expressions bound to the view model follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        setupList(
            binding.brateTraRv,
            adapter
        )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        BrateTraDependencies.attach(
            this
        )
    }

    interface ViewStateListener {
        fun onChanged(viewState: MediatorLiveData<BrateTraWidgetViewState>)
    }
}
