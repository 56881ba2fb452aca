/*
 * Shows a vertical list of types whose contents come from a view model supplied by
 * TypeListViewModels.instance. In onCreateView the view model is fetched, the adapter is created
 * and subscribed to the view state, and the RecyclerView is set up. The view model is then bound
 * in onViewCreated and released in onDestroyView, so its work is tied to the fragment's view. Back
 * presses go to the view model instead of the activity's default handling.
 */
package com.galneto.retail.dravavex.shipments.outgoing.types.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import app.result.ResultAdapter
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectTypeListFragmentBinding

class TypeListFragment : Fragment() {

    private lateinit var viewModel: TypeListViewModel

    /**
     * The callback is registered with the fragment as owner, so it is active only while the
     * fragment is started and is removed when the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must be assigned before bindAdapter runs, because bindAdapter reads
        // viewModel.viewState.
        viewModel = TypeListViewModels.instance.getViewModel(this)

        val adapter = bindAdapter()

        val binding = ShipmentsOutgoingSelectTypeListFragmentBinding.inflate(inflater, container, false)
            .also { lb ->
                lb.viewModel = viewModel
                // Lets LiveData used in the layout's bindings update while the view exists and
                // stop when it is destroyed.
                lb.lifecycleOwner = viewLifecycleOwner
                setupRecyclerView(lb.typeListRv, adapter)
            }


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TypeListViewModels.instance.bindViewModel(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view model when the view goes away, matching the binding made in
        // onViewCreated.
        TypeListViewModels.instance.getViewModel(this).release()
    }

    /**
     * The observer uses the view's lifecycle, so state updates stop reaching the adapter after
     * onDestroyView.
     */
    private fun bindAdapter() = TypeListViewModels.instance.createInteractor(this).also { adapter ->
        viewModel.viewState.observe(viewLifecycleOwner) { updateAdapter(adapter, it) }
    }

    private fun setupRecyclerView(lb: RecyclerView, adapter: ResultAdapter) {
        val divider = adapter.createDividerDecoration(context = requireContext())

        lb.addItemDecoration(divider)
        // Vertical and not reversed, so the first item is at the top.
        lb.layoutManager =
            LinearLayoutManager(lb.context, LinearLayoutManager.VERTICAL, false)
        lb.adapter = adapter
    }

    interface TypeListHost {
        fun onTypesChanged(event: LiveData<Unit>)
        fun onTypeSelected(event: LiveData<CreateShipmentContext>)
        val lookup: CreateShipmentContext
    }

    companion object {

        /**
         * The new state is submitted before refresh, so the refresh draws the latest result.
         */
        private fun updateAdapter(adapter: ResultAdapter, result: TypeListViewState) {
            adapter.submit(result)
            adapter.refresh()
        }

    }
}
