/*
 * Wires a text field to a view model from BarcodeInputViewModelHelper. Every text change is passed
 * on as the whole current text, and the keyboard's Done action closes the input. Once the view
 * exists, the helper's bindBarcodeInput is called with this fragment.
 */
package com.galneto.retail.dravavex.widget.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.WidgetBarcodeInputFragmentBinding

/**
 * A barcode input field. The parent fragment implements [BarcodeInputWidgetCallbacks] and gets the
 * typed barcode and the close events.
 */
class BarcodeInputWidgetFragment : Fragment() {

    interface BarcodeInputWidgetCallbacks {

        fun observeBarcodeInput(event: LiveData<String>)

        fun observeCloseEvents(event: LiveData<Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = BarcodeInputViewModelHelper.INSTANCE.createViewModel(this)
        val binding = WidgetBarcodeInputFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // A null Editable becomes an empty string, so the view model always receives a String.
        binding.barcodeInputEt.doAfterTextChanged { viewModel.onBarcodeChanged(it?.toString().orEmpty()) }
        binding.barcodeInputEt.setOnEditorActionListener { _, actionId, _ ->
            val done = actionId == EditorInfo.IME_ACTION_DONE
            if (done) {
                viewModel.onInputClosed()
            }
            // Returning true consumes only Done; every other action falls through to the default
            // handling.
            done
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarcodeInputViewModelHelper.INSTANCE.bindBarcodeInput(this)
    }
}
