/*
 * Shows a single description field bound to a view model obtained from ShipmentDescriptionHelper,
 * which also binds the fragment once its view exists. Back presses go to the view model instead of
 * default navigation. The keyboard's done action closes the keyboard when the field holds text.
 * The nested interface lists what the hosting activity supplies: the shipment identifier, the edit
 * flag and handlers for the summary and finish events.
 */
package com.galneto.retail.dravavex.shipments.outgoing.description

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingDescriptionFragmentBinding
import com.galneto.retail.dravavex.shipments.outgoing.description.ShipmentDescriptionViewModel
import com.galneto.retail.data.shipment.db.ShipmentIdentifier

class ShipmentDescriptionFragment : Fragment(), TextView.OnEditorActionListener {
    /**
     * Assigned in onCreateView and read later by the back callback registered in onAttach.
     */
    private lateinit var viewModel: ShipmentDescriptionViewModel
    private lateinit var descriptionEditText: EditText

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is registered with this fragment as lifecycle owner. It is active only
        // while the fragment is at least started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ShipmentDescriptionHelper.INSTANCE.getDescriptionViewModel(this)
        val binding = ShipmentsOutgoingDescriptionFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Gives data binding the view lifecycle, so LiveData bound in the layout stops updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        descriptionEditText = binding.shipmentDescriptionEdittext.apply {
            setOnEditorActionListener(this@ShipmentDescriptionFragment)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            // Single-line input keeps the IME done action. setLines and turning off horizontal
            // scrolling let long text wrap over MAX_LINES rows instead.
            setSingleLine(true)
            setLines(MAX_LINES)
            setHorizontallyScrolling(false)
            imeOptions = EditorInfo.IME_ACTION_DONE
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ShipmentDescriptionHelper.INSTANCE.bindDescriptionFragment(this)
    }

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The action is always consumed; the keyboard only closes once some text was entered
        val isInputNotEmpty = textView?.text?.isNotBlank() ?: false
        if (isInputNotEmpty) hideKeyboard(descriptionEditText, requireContext())
        return true
    }

    private fun hideKeyboard(view: View, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        private const val MAX_LINES = 6
    }

    interface ShipmentDescriptionHost {
        val shipmentIdentifier: ShipmentIdentifier
        val isEditMode: Boolean
        fun onSummaryRequested(event: LiveData<Unit>)
        fun onFinishRequested(event: LiveData<Unit>)
    }
}
