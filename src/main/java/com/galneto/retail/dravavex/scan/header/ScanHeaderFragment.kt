/*
 * Inflates the scan header row through data binding, gives it the view model from HeaderBinder and
 * then hands the fragment to HeaderBinder.bind once its view exists; HeaderActions only declares
 * LiveData callbacks and is not implemented here.
 */
package com.galneto.retail.dravavex.scan.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.databinding.ImageRowBinding
import scanning.ScannerType

/**
 * Header widget of the scan screen.
 */
class ScanHeaderFragment : Fragment() {

    /**
     * LiveData callbacks of the scan header.
     */
    interface HeaderActions {

        fun showHeader(header: LiveData<*>)

        fun observeHeaderState(state: MediatorLiveData<ScannerType>)

        fun hideHeader(header: LiveData<*>)

        fun updateHeader(header: LiveData<*>)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ImageRowBinding.inflate(inflater, container, false)
        binding.viewModel = HeaderBinder.INSTANCE.getViewModel(this)
        // Without a lifecycle owner the layout's LiveData expressions would not refresh the row.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs after super.onViewCreated, so the view and its lifecycle owner already
        // exist.
        HeaderBinder.INSTANCE.bind(this)
    }
}
