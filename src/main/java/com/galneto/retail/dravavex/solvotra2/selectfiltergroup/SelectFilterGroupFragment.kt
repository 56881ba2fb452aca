/*
 * Shows the filter-group list and relays user actions to SelectFilterGroupViewModel, which
 * SelectFilterGroupModule fetches on each use. ViewModelProvider caches one model per fragment, so
 * every call reaches the same object. onCreateView binds that model and subscribes to its two
 * confirmation-dialog events. onViewCreated then hands the navigation events to the activity's
 * Contract, attaches the message manager and takes over the back button. Group taps arrive from
 * the embedded widget through connectOnGroupSelectedEvent, and the message bar is given the
 * message classes for this screen.
 */
package com.galneto.retail.dravavex.solvotra2.selectfiltergroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.domain.filterbuilder.FilterGroupModel
import com.galneto.retail.domain.messagebar.ExpectedStockOutdatedMessage
import com.galneto.retail.domain.messagebar.TeamCountNotConnectedMessage
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Solvotra2SelectFilterGroupFragmentBinding
import com.galneto.retail.dravavex.solvotra2.messagebar.MessageManagerModule
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetFragment
import com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetResourceConfig

class SelectFilterGroupFragment : Fragment(), SelectFilterGroupWidgetFragment.Contract,
    MessageBarWidgetFragment.MessageBarActions {
    /**
     * Implemented by the host activity, which connectToContract checks against this type; each
     * method receives a view-model event that the activity observes to navigate.
     */
    interface Contract {
        fun connectNavigateToSelectFilterOptionEvent(event: LiveData<String>)
        fun connectNavigateToLoadCountEvent(event: LiveData<Unit>)
        fun connectCloseEvent(event: LiveData<Unit>)
    }

    /**
     * Read from the activity's intent on every access, so it always matches the flag the activity
     * and the view model use.
     */
    override val isEditMode: Boolean
        get() = SelectFilterGroupModule.getIsEditMode(requireActivity().intent)

    override fun connectOnGroupSelectedEvent(event: LiveData<FilterGroupModel>) {
        // Observing with viewLifecycleOwner ends this subscription when the view is destroyed; a
        // recreated view subscribes again.
        event.observe(viewLifecycleOwner) { filterGroupModel: FilterGroupModel ->
            SelectFilterGroupModule.currentViewModel(this).onGroupSelected(filterGroupModel)
        }
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // postValue delivers on the main thread later rather than immediately; the list names the
        // two message classes passed to the bar for this screen.
        input.postValue(listOf<Class<*>>(
            ExpectedStockOutdatedMessage::class.java,
            TeamCountNotConnectedMessage::class.java
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            Solvotra2SelectFilterGroupFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = SelectFilterGroupModule.currentViewModel(this)
        // Without a lifecycle owner, LiveData bindings in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner

        // Runs on every view creation, so each new view gets dialog subscriptions tied to its own
        // lifecycle.
        observeResetFilterDialog()
        observeChangeFilterDialog()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The button state is recomputed whenever the screen returns to the foreground, for
        // example after the option screen closes.
        SelectFilterGroupModule.currentViewModel(this).updateButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SelectFilterGroupModule.connectToContract(this)

        // The manager observes the fragment's own lifecycle, not the view's, so it outlives view
        // recreation.
        lifecycle.addObserver(MessageManagerModule.provideTeamCountNotConnectedMessageManager())

        setupBackPressedCallback()
    }

    /**
     * The callback is registered with viewLifecycleOwner and removed with the view. While it is
     * enabled, it receives back presses dispatched through onBackPressedDispatcher and forwards
     * them to the view model instead of the default handling.
     */
    private fun setupBackPressedCallback() {
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    SelectFilterGroupModule.currentViewModel(this@SelectFilterGroupFragment)
                        .onBackPressed()
                }
            })
    }

    private fun observeChangeFilterDialog() {
        val viewModel = SelectFilterGroupModule.currentViewModel(this)
        viewModel.showChangeFilterConfirmationDialogEvent.observe(viewLifecycleOwner) {
            // Only the positive button calls back, into onChangeFilterConfirmed. Cancel just
            // dismisses, and setCancelable(false) blocks dismissal by back or by an outside tap.
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.count_filtergroup_alert_change_filters_title)
                .setMessage(R.string.count_filtergroup_alert_change_filters_text_teamcount)
                .setPositiveButton(R.string.count_filtergroup_alert_change_filters_positive_button) { _, _ ->
                    SelectFilterGroupModule.currentViewModel(this)
                        .onChangeFilterConfirmed()
                }
                .setNegativeButton(R.string.general_cancel, null)
                .setCancelable(false)
                .show()
        }
    }

    private fun observeResetFilterDialog() {
        val viewModel = SelectFilterGroupModule.currentViewModel(this)
        viewModel.showResetFilterDialogEvent.observe(viewLifecycleOwner) {
            // Same pattern as the change dialog but with a title only. The positive button
            // triggers onResetFilterConfirmed, and "no" leaves the filters untouched.
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.count_filtergroup_alert_reset_filters_title)
                .setPositiveButton(R.string.count_filtergroup_alert_reset_filters_positive_button) { _, _ ->
                    SelectFilterGroupModule.currentViewModel(this)
                        .onResetFilterConfirmed()
                }
                .setNegativeButton(R.string.general_no, null)
                .setCancelable(false)
                .show()
        }
    }

    override fun getSelectFilterGroupWidgetResourceConfig(): SelectFilterGroupWidgetResourceConfig {
        // The flag and the two string resources are handed to the embedded group widget, which
        // decides how to use them.
        return SelectFilterGroupWidgetResourceConfig(
            true,
            R.string.count_filtergroup_info_text_select,
            R.string.count_filtergroup_info_text_change
        )
    }
}
