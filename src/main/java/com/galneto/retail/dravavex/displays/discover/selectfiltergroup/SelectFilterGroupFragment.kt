package com.galneto.retail.dravavex.displays.discover.selectfiltergroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.filterbuilder.FilterGroupModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.DiscoverSelectFilterGroupFragmentBinding
import com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetFragment
import com.galneto.retail.dravavex.widget.selectfilter.group.SelectFilterGroupWidgetResourceConfig

/**
 * Fragment presenting the filter groups.
 */
class SelectFilterGroupFragment : Fragment(), SelectFilterGroupWidgetFragment.Contract {

    override fun getSelectFilterGroupWidgetResourceConfig(): SelectFilterGroupWidgetResourceConfig =
        SelectFilterGroupWidgetResourceConfig(
            true,
            R.string.discover_filter_group_info,
            R.string.discover_filter_group_info
        )

    /**
     * This screen only selects groups and never runs in edit mode.
     */
    override val isEditMode: Boolean = false

    /**
     * Manages the Ui-Event that is triggered when a filter group is selected.
     * When triggered it will call the view models function onGroupSelected().
     *
     * @param event Ui-Event that is triggered when a group has been selected.
     */
    override fun connectOnGroupSelectedEvent(event: LiveData<FilterGroupModel>) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // recreated view therefore does not stack observers on this event.
        event.observe(viewLifecycleOwner) { group ->
            SelectFilterGroupModule.currentViewModel(this).onGroupSelected(group)
        }
    }

    /**
     * Executed when the view will be created.
     * Inflates the layout.
     *
     * @param inflater the layout inflater
     * @param container the view container
     * @param savedInstanceState the saved bundle
     * @return the root view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DiscoverSelectFilterGroupFragmentBinding.inflate(inflater, container, false)
        // The provider returns the same view model for this fragment on every call. The binding,
        // the listeners and onResume all share its state.
        binding.viewModel = SelectFilterGroupModule.currentViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        // Must run here rather than in onCreate, since it observes with viewLifecycleOwner, which
        // belongs to this view.
        connectResetFilterDialog()
        return binding.root
    }

    /**
     * Executed when the fragment is resumed.
     * Updates the buttons according to the filter status.
     */
    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so the buttons reflect filter changes made on other screens,
        // such as the option screen.
        SelectFilterGroupModule.currentViewModel(this).updateButtons()
    }

    /**
     * Executed when the view was created.
     * Connects to the activity.
     *
     * @param view the view
     * @param savedInstanceState the saved bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The events are handed to the hosting activity, which does the navigation. This fragment
        // only forwards group selections.
        SelectFilterGroupModule.connectToContract(this)
    }

    // Listener

    /**
     * Connects a reset filter dialog to this fragment.
     */
    private fun connectResetFilterDialog() {
        SelectFilterGroupModule.currentViewModel(this).showResetFilterDialogEvent.observe(viewLifecycleOwner) {
            // Not cancelable, so the dialog closes only through its buttons. "No" has no listener
            // and just dismisses. The view model is looked up when "Reset" is tapped rather than
            // captured.
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.discover_filter_group_alert_reset_filters_title)
                .setMessage(R.string.discover_filter_group_alert_reset_filters_text)
                .setPositiveButton(R.string.general_reset) { _, _ ->
                    SelectFilterGroupModule.currentViewModel(this).onResetFilterConfirmed()
                }
                .setNegativeButton(R.string.general_no, null)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Contract that this fragment requires.
     */
    interface Contract {
        /**
         * The hosting activity must implement this interface.
         * SelectFilterGroupModule.connectToContract resolves it from the fragment's activity.
         */
        fun connectNavigateToSelectFilterOptionEvent(event: LiveData<String>)

        fun connectNavigateToShowSuggestionsEvent(event: LiveData<Unit>)
    }
}
