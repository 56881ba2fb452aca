package com.galneto.retail.dravavex.widget.helper

import actions.WorkflowAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import app.databinding.AnimatedImageBinding
import com.galneto.retail.dravavex.databinding.WidgetHelperFragmentBinding

/**
 * Shows how to hold and use the reader for the current step: an animation or image with an
 * instruction text below it. A parent implementing [Contract] sets the [Animation] and may replace
 * the text; otherwise a parent implementing [Callbacks] picks the [WorkflowAction] to show. The
 * widget is optional: with neither, it shows nothing.
 */
class HelperWidgetFragment : Fragment() {

    interface Contract {
        fun connectSetAnimation(input: MediatorLiveData<Animation>)

        fun connectSetInstructionText(input: MediatorLiveData<Int>) {}
    }

    interface Callbacks {
        fun observeActions(input: MediatorLiveData<WorkflowAction>)

        fun observeSelection(input: MediatorLiveData<Int>) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        if (parentFragment is Contract) {
            WidgetHelperFragmentBinding.inflate(inflater, container, false).also {
                it.lifecycleOwner = viewLifecycleOwner
                it.viewModel = HelperWidgetModule.currentViewModel(this)
            }.root
        } else {
            AnimatedImageBinding.inflate(inflater, container, false).also {
                it.lifecycleOwner = viewLifecycleOwner
                it.setViewModel(HelperWidgetBinder.INSTANCE.getViewModel(this))
            }.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (parentFragment is Contract) {
            HelperWidgetModule.connectToContract(this)
        } else {
            HelperWidgetBinder.INSTANCE.bindState(this)
        }
    }
}
