/*
 * Draws the filter-group screen from FilterBinding, wired to the view model that
 * SelectFilterGroupHelper supplies and to the config read from the host activity. View-model
 * events become dialogs: a change-filters alert whose confirm button calls notifyFinished, and a
 * reset alert whose confirm button calls reloadFilters. As the group widget's contract, it
 * supplies resources and edit mode and forwards picked groups to onGroupSelected. As the
 * message-bar contract, it publishes which message classes may appear.
 */
package com.galneto.retail.dravavex.selectfilter.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import app.databinding.FilterBinding
import com.galneto.retail.domain.filterbuilder.FilterGroupModel
import com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetResourceConfig
import app.resources.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.selectfilter.SelectFilterConfig
import com.galneto.retail.dravavex.selectfilter.group.SelectFilterGroupHelper.INSTANCE as SelectFilterGroupProvider
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetFragment
import kotlinx.coroutines.launch

internal class SelectFilterGroupFragment : Fragment(), SelectFilterGroupWidgetFragment.Contract, MessageBarWidgetFragment.MessageBarActions {

    /**
     * Implemented by SelectFilterGroupActivity, which observes each LiveData it is handed.
     */
    interface SelectFilterGroupListener {

        fun observeCloseRequests(event: LiveData<Unit>)
        fun observeFilterDone(event: LiveData<Unit>)
        fun observeOptionSelections(event: LiveData<String>)
    }

    /**
     * Needs an attached activity, because requireActivity throws otherwise; it is read afresh on
     * every access.
     */
    private val config: SelectFilterConfig
        get() = SelectFilterGroupProvider.readConfig(requireActivity())

    /**
     * A new resource config is built from config on each call.
     */
    override fun getSelectFilterGroupWidgetResourceConfig() = SelectFilterGroupWidgetResourceConfig(
        config.resources.infoBarVisible,
        config.resources.infoText,
        config.resources.infoEditModeText
    )

    override val isEditMode: Boolean
        get() = config.isEditMode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FilterBinding.inflate(inflater, container, false)
        val viewModel = SelectFilterGroupProvider.getViewModel(this)
        with(binding) {
            // Inside with(binding), a plain config would mean the binding's own property, hence
            // the qualified reference to the fragment's config.
            config = this@SelectFilterGroupFragment.config.resources
            setViewModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        // Both alert observers use viewLifecycleOwner, so they stop when this view is destroyed
        // and are registered again for the next view.
        observeResetFiltersAlert()
        observeChangeFiltersAlert()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Uses the fragment's lifecycleScope rather than the view's and runs on every start, so
        // the button state is recomputed each time the fragment starts again.
        lifecycleScope.launch {
            SelectFilterGroupProvider.getViewModel(this@SelectFilterGroupFragment).updateButtonState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SelectFilterGroupProvider.bindFilters(this)
        observeBackPress()
    }

    private fun observeBackPress() {
        // Enabled from the start and removed together with the view; while it is registered, back
        // only calls saveSelection and closes nothing here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                SelectFilterGroupProvider.getViewModel(this@SelectFilterGroupFragment).saveSelection()
            }
        })
    }

    private fun observeChangeFiltersAlert() {
        // setCancelable(false) makes the user pick a button; the negative button just closes the
        // dialog.
        SelectFilterGroupProvider.getViewModel(this).errorEvent.observe(viewLifecycleOwner) { data: Unit? ->
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(config.resources.alertChangeFiltersTitle)
                .setMessage(config.resources.alertChangeFiltersText)
                .setPositiveButton(config.resources.alertChangeFiltersPositiveButtonText) { _, _ -> SelectFilterGroupProvider.getViewModel(this).notifyFinished() }
                .setNegativeButton(R.string.change_filters_negative_button, null)
                .setCancelable(false)
                .show()
        }
    }

    private fun observeResetFiltersAlert() {
        SelectFilterGroupProvider.getViewModel(this).cancelEvent.observe(viewLifecycleOwner) { data: Unit? ->
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(config.resources.alertResetFiltersTitle)
                .setPositiveButton(R.string.reset_filters_positive_button) { _, _ -> SelectFilterGroupProvider.getViewModel(this).reloadFilters() }
                .setNegativeButton(R.string.reset_filters_negative_button, null)
                .setCancelable(false).apply {
                    // The message is optional: when alertResetFiltersText is null, the dialog
                    // shows only its title and buttons.
                    config.resources.alertResetFiltersText?.let { setMessage(it) }
                }.show()
        }
    }

    override fun connectOnGroupSelectedEvent(event: LiveData<FilterGroupModel>) {
        // Bound to viewLifecycleOwner, so forwarding to the view model stops once this fragment's
        // view is destroyed.
        event.observe(viewLifecycleOwner) { data: FilterGroupModel ->
            SelectFilterGroupProvider.getViewModel(this).onGroupSelected(data)
        }
    }

    override fun onMessageReceived(whitelist: MediatorLiveData<List<Class<*>>>) {
        // Replaces the whole list with the Java classes of the configured messages; setting value
        // must happen on the main thread.
        whitelist.value = config.whitelistedMessageBarMsgs.map { it.java }
    }
}
