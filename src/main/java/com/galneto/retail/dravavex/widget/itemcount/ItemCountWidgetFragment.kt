/*
 * Inflates a header layout bound to the view model from ItemCountWidgetBinder, and asks the binder
 * to bind its state to this fragment once the view is created. ItemCountActions declares the count
 * callbacks.
 */
package com.galneto.retail.dravavex.widget.itemcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import app.databinding.HeaderBinding2 as HeaderBinding

class ItemCountWidgetFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = ItemCountWidgetBinder.INSTANCE.getViewModel(this)
        val binding = HeaderBinding.inflate(inflater, container, false).apply {
            viewModel = model
            // Tying the binding to the view lifecycle means LiveData in the layout only updates
            // the views while the view exists.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ItemCountWidgetBinder.INSTANCE.bindState(this)
    }

    interface ItemCountActions {
        fun getCountModel(): ItemCountConfig?
        fun onCountUpdated(count: MutableLiveData<ItemCountModel>)
    }
}
