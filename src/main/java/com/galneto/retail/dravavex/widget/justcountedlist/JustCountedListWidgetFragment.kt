/*
 * Hosts a RecyclerView of just-counted items inside a parent fragment that must implement
 * Contract. In onCreateView the shared view model is fetched and its item list is observed into
 * the adapter. In onViewCreated that same view model's input and long-press event are handed to
 * the parent. The parent feeds observations by adding sources to the MediatorLiveData it receives,
 * and the view model turns them into list rows.
 */
package com.galneto.retail.dravavex.widget.justcountedlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.domain.counting.justcountedlist.JustCountedInfoModel
import com.galneto.retail.dravavex.databinding.WidgetJustcountedlistFragmentBinding
import com.galneto.retail.dravavex.util.getMultipleDividerDecoration
import com.galneto.retail.dravavex.widget.StickyHeaderDecoration

class JustCountedListWidgetFragment : Fragment() {

    /**
     * Contract for [JustCountedListWidgetFragment].
     */
    interface Contract {
        /** The location id whose observations are listed. */
        val locationId: String

        /**
         * Parents that don't override this get a default-constructed config.
         */
        val justCountedListResourceConfig: JustCountedListResourceConfig
            get() = JustCountedListResourceConfig()

        /**
         * The parent adds its sources to this MediatorLiveData, and each new value rebuilds the
         * whole list.
         */
        fun connectJustCountedListInput(justCountedListInput: MediatorLiveData<JustCountedInfoModel>)

        /**
         * Optional for the parent; the event carries the gtin of a long-pressed row.
         */
        fun connectJustCountedListItemLongPressedEvent(event: LiveData<String>) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WidgetJustcountedlistFragmentBinding.inflate(inflater, container, false)
        // Ties binding-driven LiveData updates to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        val viewModel = JustCountedListWidgetModule.currentViewModel(this)

        val adapter = JustCountedListWidgetAdapter(JustCountedListWidgetModule.getArticleRepository(this), viewModel)
        val recyclerView = binding.justCountedListRv
        recyclerView.configureList(adapter)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.justCountedItems.observe(viewLifecycleOwner) { justCountedItems ->
            adapter.updateItems(justCountedItems)
        }

        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the view model lookup returns the instance created there.
        connectToContract()
    }

    private fun connectToContract() = JustCountedListWidgetModule.connectToContract(this)

    private fun RecyclerView.configureList(
        adapter: JustCountedListWidgetAdapter
    ) {
        layoutManager = LinearLayoutManager(requireContext())
        setAdapter(adapter)

        addItemDecoration(adapter.getMultipleDividerDecoration(requireContext()) { adapter.hasFollowingDivider(it) })
        addItemDecoration(StickyHeaderDecoration(adapter, this))
        // With no item animator, each full list replacement is shown without change animations.
        itemAnimator = null
    }

    // Simply updates items with given recyclerview adapter
    private fun JustCountedListWidgetAdapter.updateItems(
        justCountedItems: List<JustCountedListItemModel>
    ) = setJustCountedItems(justCountedItems)
}
