/*
 * Builds an overlay view from a two-text layout binding whose presenter comes from
 * OverlayWidgetBinder. Once the view exists, it hands the fragment to the same binder so state can
 * be attached. The nested OverlayActions interface lists the callbacks that receive option and
 * state LiveData streams.
 */
package com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.databinding.TextPairBinding2 as TextPairBinding
import app.resources3.CounterItem
import app.stockcount.DifferenceListInfoModel

class OverlayWidgetFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = TextPairBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions is not
        // observed, so the views would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.presenter = OverlayWidgetBinder.INSTANCE.getViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OverlayWidgetBinder.INSTANCE.bindState(this)
    }

    interface OverlayActions {
        fun observeOptions(options: LiveData<CounterItem>)
        fun getOptionsModel(): CounterItem?
        fun observeState(state: LiveData<Unit>)
        fun onOptionChosen(option: MediatorLiveData<CounterItem>)
        fun onOptionSelected(option: MediatorLiveData<DifferenceListInfoModel>)
    }
}
