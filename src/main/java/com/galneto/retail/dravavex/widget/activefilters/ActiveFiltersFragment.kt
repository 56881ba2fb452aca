package com.galneto.retail.dravavex.widget.activefilters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ImageTitleBinding

class ActiveFiltersFragment : Fragment() {

    /**
     * The parent fragment or the host activity must implement this. It is read only when the view
     * model is first created.
     */
    interface Contract {

        fun isFiltersExpanded(): Boolean

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = ImageTitleBinding.inflate(inflater, container, false)
        binding.viewModel = ActiveFiltersViewModels.getViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This returns the instance cached for this fragment, not a new one. Refreshing it here
        // updates the label and visibility of the current view, while the view model outlives the
        // view.
        val viewModel = ActiveFiltersViewModels.getViewModel(this)
        viewModel.refresh()
    }

}
