/*
 * Shows a vertical size list. onCreateView gets a view model and a TallaNixAdapter presenter from
 * TallaNixViewModelHelper, feeds the view model's view state, identify input and article LiveData
 * into the presenter, and sets the view model on the list binding. After the view exists,
 * onViewCreated passes the fragment to bindSizes. Observers are registered against
 * viewLifecycleOwner, so a recreated view gets fresh observers and the old ones end with the old
 * view.
 */
package com.galneto.retail.dravavex.widget.article.sizes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import identify.IdentifyInput
import tallanix.AvailabilityInputModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import app.databinding.ListBinding4
import tallanix.TallaNixAdapter
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixViewModelHelper.INSTANCE as TallaNixViewModelHelper

class TallaNixWidgetFragment : Fragment() {
    interface SizesHost {
        fun bindSizeList(output: MediatorLiveData<AvailabilityInputModel>)
        fun bindSizeSelection(output: LiveData<String>)
        fun bindSizeEvents(output: LiveData<String>)

        fun onChanged(article: MediatorLiveData<IdentifyInput>)
    }

    /**
     * The presenter both builds the divider decoration and serves as the adapter, so one object
     * supplies rows and dividers. Rows are laid out top to bottom without reversal.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView, presenter: TallaNixAdapter) {
        // Create divider decoration
        val dividerDecoration = presenter.createDividerDecoration(requireContext())

        // Set up RecyclerView
        with(recyclerView) {
            // Add decoration
            addItemDecoration(dividerDecoration)

            // Set up layout manager
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false,
            )

            // Set adapter
            adapter = presenter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate binding
        val viewBinding = ListBinding4.inflate(inflater, container, false)

        // Set up view models
        val viewModel = TallaNixViewModelHelper.createViewModel(this)
        // Created before the observers below so that their method references can target it; it
        // also becomes the RecyclerView adapter in setupRecyclerView.
        val presenter = TallaNixViewModelHelper.createPresenter(this)

        // Set up RecyclerView
        setupRecyclerView(viewBinding.recyclerView, presenter)

        // Set up LiveData observers
        viewModel.viewStateLiveData.observe(
            viewLifecycleOwner,
            presenter::setWidgetViewState,
        )
        viewModel.identifyInputLiveData.observe(
            viewLifecycleOwner,
            presenter::setIdentifyInput,
        )
        viewModel.articleLiveData.observe(
            viewLifecycleOwner,
            presenter::setConfig,
        )

        // Set ViewModel on ViewBinding
        viewBinding.setItemModel(viewModel)

        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TallaNixViewModelHelper.bindSizes(this)
    }
}
