/*
 * Shows the filter-builder form for one group and turns FilterBuilderViewModel events into
 * activity actions. onCreateView binds the layout to the config resources, a title and the view
 * model, then subscribes to three events. changedEvent and dismissEvent both finish the host
 * activity, while saveFailedEvent opens a dialog whose confirm button calls save again. Back
 * presses go to checkChanges, so the view model decides which of these events follows. Every
 * subscription uses viewLifecycleOwner and ends when the view is destroyed.
 */
package com.galneto.retail.dravavex.selectfilter.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.FilterResourceBinding
import app.filter.select.FilterBuilderViewModel
import app.filter.select.SelectFilterHelper
import app.resources.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SelectFilterOptionFragment : Fragment() {

    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {
                    obtainViewModel().checkChanges()
                }
            }
        )
    }

    /**
     * Not cached in a field; each use asks SelectFilterHelper again, so the instance returned
     * depends on that helper.
     */
    private fun obtainViewModel(): FilterBuilderViewModel {
        return SelectFilterHelper.createViewModel(this)
    }

    private fun observeFinishEvent() {
        obtainViewModel().changedEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().finish()
        })
    }

    private fun observeCloseEvent() {
        obtainViewModel().dismissEvent.observe(
            viewLifecycleOwner, Observer {
                requireActivity().finish()
            }
        )
    }

    private fun observeConfirmEvent() {
        obtainViewModel().saveFailedEvent.observe(viewLifecycleOwner, Observer {
            // setCancelable(false) keeps back presses and outside taps from closing it, so the
            // user must retry the save or cancel it.
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.select_filter_save_title)
                .setMessage(R.string.select_filter_save_message)
                .setPositiveButton(
                    R.string.select_filter_save_confirm
                ) { _, _ -> obtainViewModel().save() }
                .setNegativeButton(R.string.select_filter_save_cancel, null)
                .setCancelable(false)
                .show()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FilterResourceBinding.inflate(inflater, container, false)

        binding.filterConfig = SelectFilterHelper.getSelectFilterConfig(requireActivity()).resources
        binding.title = SelectFilterHelper.getFilterName(this)
        binding.filter = obtainViewModel()
        // Lets binding expressions observe LiveData on the view model and stop with the view.
        binding.setLifecycleOwner(viewLifecycleOwner)
        observeFinishEvent()
        observeCloseEvent()
        observeConfirmEvent()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed with the view and added again
        // when the view is recreated.
        registerBackHandler()
    }
}
