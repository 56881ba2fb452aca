package com.galneto.retail.dravavex.prepare.list.overview.list.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.galneto.retail.dravavex.databinding.PrepareOverviewListFragmentBinding
import com.galneto.retail.dravavex.util.getMultipleDividerDecoration

/**
 * One tab of the prepare overview: the lists OverviewListModule loads for this tab, in the
 * sections of this tab's adapter. Subclasses give the text shown when there is no list.
 */
abstract class OverviewListFragment : Fragment() {

    @StringRes
    abstract fun getEmptyListTextId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = OverviewListModule.currentViewModel(this)
        val adapter = OverviewListModule.provideAdapter(this)
        val binding = PrepareOverviewListFragmentBinding.inflate(inflater, container, false)
        binding.listViewModel = viewModel
        binding.noEntriesText = getEmptyListTextId()
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding.prepareOverviewListRv) {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(adapter.getMultipleDividerDecoration(requireContext(), adapter::hasFollowingDivider))
            this.adapter = adapter
        }
        viewModel.viewState.observe(viewLifecycleOwner, adapter::setViewState)
        return binding.root
    }
}
