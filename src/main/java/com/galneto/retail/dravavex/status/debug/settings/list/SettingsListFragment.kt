/*
 * Shows the stored settings in a RecyclerView and draws dividers only under the rows the adapter
 * marks. onCreateView gets the adapter and view model from SettingsListViewModelProvider and
 * observes the view state, which feeds Success items into the adapter. It then inflates the
 * data-binding layout, gives it the view model and wires up the RecyclerView. The divider
 * decoration asks the adapter about each position.
 */
package com.galneto.retail.dravavex.status.debug.settings.list

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.databinding.AppDiagnosticsSettingsListFragmentBinding
import app.resources.ActionIcons
import settings.SettingsListAdapter
import settings.SettingsListViewModelProvider
import ui.sticky.AbstractDividerItemDecoration

class SettingsListFragment : Fragment() {
    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        settingsListAdapter: SettingsListAdapter,
    ) {
        // Drawn in place of the divider for rows without one, so those gaps stay see-through.
        val background = ColorDrawable(Color.TRANSPARENT)
        val divider = ContextCompat.getDrawable(requireContext(), ActionIcons.greyDividerIcon)!!
        recyclerView.addItemDecoration(
            createDividerProvider(
                settingsListAdapter,
                background,
                divider,
            ),
        )

        recyclerView.adapter = settingsListAdapter
    }

    private fun createDividerProvider(
        settingsListAdapter: SettingsListAdapter,
        background: ColorDrawable,
        divider: Drawable,
    ): AbstractDividerItemDecoration =
        object : AbstractDividerItemDecoration() {
            // Called for each row position. For example, if hasDivider(3) is false, row 3 gets the
            // transparent drawable instead of the grey divider.
            override fun getItemDivider(position: Int): Drawable =
                if (!settingsListAdapter.hasDivider(position)) background else divider
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val listAdapter = SettingsListViewModelProvider.instance.getController(this)
        val result = SettingsListViewModelProvider.instance.getViewModel(this).viewState
        result.observe(viewLifecycleOwner) {
            // Only Success replaces the adapter's list. Empty and any other state leave the rows
            // already shown untouched.
            when (it) {
                is SettingsListViewState.Success -> listAdapter.submitList(it.items)
                else -> {}
            }
        }

        val binding =
            AppDiagnosticsSettingsListFragmentBinding
                .inflate(inflater, container, false)
                .apply {
                    viewModel =
                        SettingsListViewModelProvider.instance.getViewModel(this@SettingsListFragment)
                    // Lets LiveData used in the layout's binding expressions update with the
                    // view's lifecycle.
                    setLifecycleOwner(viewLifecycleOwner)
                    setupRecyclerView(this.settingsListRv, listAdapter)
                }
        return binding.root
    }
}
