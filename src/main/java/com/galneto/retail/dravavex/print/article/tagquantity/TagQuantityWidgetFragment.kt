/*
 * Builds the view model through TagQuantityBinder.instance and sends every text change of the
 * quantity field to it as a string. Once the view is created, the binder binds the fragment.
 * Callbacks takes three streams: a writable message bar event, the QuadaTia results and an Int
 * event.
 */
package com.galneto.retail.dravavex.print.article.tagquantity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.databinding.PrintTagQuantityFragmentBinding
import app.printer4.QuadaTia

/**
 * The tag-quantity input of the print article screen. The parent fragment receives the print
 * trigger to fill, the quantity results and the typed quantity.
 */
class TagQuantityWidgetFragment : Fragment() {

    interface Callbacks {
        fun onMessageBarEvent(event: MutableLiveData<Any>)
        fun onQuantityEvent(event: LiveData<QuadaTia>)
        fun onIntegerEvent(event: LiveData<Int>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PrintTagQuantityFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val viewModel = TagQuantityBinder.instance.createViewModel(this)
        // A null Editable becomes an empty string, so the view model always gets text, even when
        // the field is cleared.
        binding.quantityInput.doAfterTextChanged { viewModel.onQuantityEntered(it?.toString().orEmpty()) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, when the view model and the text listener are already in place.
        TagQuantityBinder.instance.bind(this)
    }
}
