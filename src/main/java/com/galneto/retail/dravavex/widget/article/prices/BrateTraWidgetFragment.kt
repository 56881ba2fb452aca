/*
 * Fragment that lists prices in a two-column grid and links its view model's input to the parent
 * fragment. onCreateView inflates the binding and takes the adapter and view model from
 * BrateTraWidgetModule. It then rebuilds the whole adapter on each view state emission.
 * onViewCreated runs afterwards and hands the same view model's input to the parent's Contract, so
 * the parent fragment must implement Contract.
 */
package com.galneto.retail.dravavex.widget.article.prices

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.databinding.WidgetBrateTraFragmentBinding
import identify.IdentifyInput

class BrateTraWidgetFragment : Fragment() {

    /**
     * The parent fragment implements this and receives the view model's MediatorLiveData input.
     */
    interface Contract {
        fun connectIdentifyInput(input: MediatorLiveData<IdentifyInput>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model already exists here from onCreateView, so the contract gets the input of
        // that same fragment-scoped instance.
        BrateTraWidgetModule.connectToContract(this)
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: BrateTraWidgetAdapter
    ) {
        // Two spans per row, so for example five prices fill three rows with the last row half
        // empty.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WidgetBrateTraFragmentBinding.inflate(inflater, container, false)
        val adapter = BrateTraWidgetModule.provideAdapter(this@BrateTraWidgetFragment)
        val model = BrateTraWidgetModule.currentViewModel(this@BrateTraWidgetFragment).also {
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even
            // though the view model lives on with the fragment.
            it.viewState.observe(viewLifecycleOwner) { viewState ->
                adapter.setViewState(viewState)
                // A full refresh fits setViewState, which swaps the whole list and tracks no
                // per-item changes.
                adapter.notifyDataSetChanged()
            }
        }

        binding.apply {
            viewModel = model
            lifecycleOwner = this@BrateTraWidgetFragment
            setupRecyclerView(this.brateTraRv, adapter)
        }
        return binding.root
    }
}
