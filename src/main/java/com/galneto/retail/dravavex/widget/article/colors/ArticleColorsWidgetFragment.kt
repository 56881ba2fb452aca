/*
 * Shows an article's colours as a vertical list with dividers, driven by a view model and an
 * adapter obtained from ArticleColorsModule.instance. onCreateView feeds the view model's state
 * into the adapter, binds the view model to the layout and sets up the RecyclerView. onViewCreated
 * then passes the fragment to bindFragment once the view exists. Listener declares callbacks for a
 * refresh string stream and an IdentifyInput mediator.
 */
package com.galneto.retail.dravavex.widget.article.colors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import app.databinding.ListContainerBinding
import ui.ArticleColorsAdapter
import identify.IdentifyInput
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsModule.instance as ArticleColorsViewModels

class ArticleColorsWidgetFragment : Fragment() {

    interface Listener {

        fun onRefresh(liveData: LiveData<String>)

        fun onChanged(liveData: MediatorLiveData<IdentifyInput>)

    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: ArticleColorsAdapter
    ) {
        recyclerView.addItemDecoration(adapter.createDividerDecoration(requireContext()))
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = ListContainerBinding.inflate(inflater, container, false)
        val adapter = ArticleColorsViewModels.createPresenter(this)
        val viewModel = ArticleColorsViewModels.createViewModel(this)

        // Observation is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // state replaces the adapter's data and redraws the whole list, and a null state throws.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) {
            adapter.setViewState(it!!)
            adapter.notifyDataSetChanged()
        }

        binding.setViewModel(viewModel)
        // Lets LiveData used in the layout bindings update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView(binding.recycler, adapter)

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ArticleColorsViewModels.bindFragment(this)
    }


}
