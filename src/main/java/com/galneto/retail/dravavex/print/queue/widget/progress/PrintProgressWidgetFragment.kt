/*
 * Inflates the print-progress layout bound to a view model from PrintProgressViewModelProvider,
 * and also serves the item-count widget as its ItemCountActions. It supplies a count config keyed
 * to the print_progress widget id. When onCountUpdated is called, it links the view model's
 * itemCount to the given input through observeSourceOnMain. onCreateView and onCountUpdated each
 * look up the view model from the provider themselves.
 */
package com.galneto.retail.dravavex.print.queue.widget.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.H_2
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import app.databinding.ProgressBinding
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import livedata.observeSourceOnMain
import app.printqueue.PrintProgressViewModelProvider
import resources.WidgetIds

class PrintProgressWidgetFragment : Fragment(), ItemCountWidgetFragment.ItemCountActions {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = PrintProgressViewModelProvider.obtainViewModel(this)

        viewModel.progress

        val binding = ProgressBinding.inflate(inflater, container, false).apply {
            this.viewModel = viewModel
            // Using viewLifecycleOwner rather than the fragment ties the binding's LiveData
            // updates to the view's lifetime, so a destroyed view is not updated.
            this.lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    /**
     * A new config carrying the print_progress widget id is built on every read.
     */
    override val countModel: ItemCountConfig
        get() = ItemCountConfig(WidgetIds.print_progress)

    override fun onCountUpdated(input: H_2<ItemCountModel?>) {
        // The view model is looked up again here instead of being kept in a field.
        val viewModel = PrintProgressViewModelProvider.obtainViewModel(this)
        observeSourceOnMain(
            input,
            viewModel.itemCount
        ) {
            // Each value the block receives is passed on to input through its m method.
            input.m(it)
        }
    }
}
