/*
 * Shows the status of the tag its parent feeds in. `onCreateView` binds the layout to the view
 * model with the view's lifecycle. `onViewCreated` then hands that model's input to the parent
 * through `Listener`.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.epc.state.ObservedEpcUri
import com.galneto.retail.dravavex.databinding.IdentifyCurrentStatusDetailsFragmentBinding

/** Shows the current status of the tag its parent feeds in through [Listener]. */
class CurrentStatusDetailsWidgetFragment : Fragment() {

    /**
     * The parent sets or sources the observed EPC on the given input.
     */
    interface Listener {
        fun observeEpcInput(input: MutableLiveData<ObservedEpcUri>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        IdentifyCurrentStatusDetailsFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // The module scopes the model to this fragment, so `connectToListener` reaches this
            // same instance.
            viewModel = CurrentStatusDetailsWidgetModule.provideViewModel(this@CurrentStatusDetailsWidgetFragment)
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Connects only after the binding holds the model.
        CurrentStatusDetailsWidgetModule.connectToListener(this)
    }
}
