/*
 * Inflates the progress bar layout bound to a view model from CountProgressBarViewModelHelper,
 * with the view lifecycle as owner so LiveData bindings follow the view. Once the view exists, the
 * helper's bindCountProgressBar is called with this fragment. A parent supplies a progress source
 * and a hook that receives the input LiveData.
 */
package com.galneto.retail.dravavex.widget.countprogressbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import com.galneto.retail.dravavex.databinding.WidgetCountprogressbarFragmentBinding

/**
 * Shows the count progress of its host (the parent fragment): the host feeds the count through
 * [CountProgressBarWidgetCallbacks.bindProgress] and gives the text setting.
 */
class CountProgressBarWidgetFragment : Fragment() {

    interface CountProgressBarWidgetCallbacks {
        fun getProgressSource(): StockCountModel
        /**
         * The host is handed this mediator to feed count input into.
         */
        fun bindProgress(input: MediatorLiveData<CountProgressBarWidgetInputModel>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = WidgetCountprogressbarFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = CountProgressBarViewModelHelper.INSTANCE.createViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CountProgressBarViewModelHelper.INSTANCE.bindCountProgressBar(this)
    }
}
