/*
 * Inflates a data-bound header buttons layout wired to a CollectButtonsViewModel from
 * HeaderButtonsHelper, then hands the fragment back to that helper once its view exists. The
 * nested listener interface declares which scan modes its buttons cover and can react to press,
 * long-press, release and cancel event streams.
 */
package com.galneto.retail.dravavex.collect.headerbuttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.collect3.CollectButtonsViewModel
import app.collect3.ScanMode
import app.databinding.CollectHeaderButtonsFragmentBinding

class CollectHeaderButtonsFragment : Fragment() {
    private lateinit var viewModel: CollectButtonsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = HeaderButtonsHelper.instance.obtainViewModel(this)
        val binding = CollectHeaderButtonsFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Using the view lifecycle stops LiveData bindings from updating this view after it is
        // destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HeaderButtonsHelper.instance.bind(this)
    }

    /**
     * Only buttons must be implemented; the event callbacks default to doing nothing.
     */
    interface HeaderButtonListener {

        fun onPressed(event: LiveData<Unit>) {}
        fun onLongPressed(event: LiveData<Unit>) {}
        fun onReleased(event: LiveData<Unit>) {}
        fun onCancelled(event: LiveData<Unit>) {}
        val buttons: Set<ScanMode>
    }
}
