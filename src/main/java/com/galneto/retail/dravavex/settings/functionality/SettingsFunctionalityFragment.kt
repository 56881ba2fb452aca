/*
 * Shows a screen of feature toggles and saves their states through a view model. onCreateView
 * inflates the toggle binding and attaches the view model, so the layout can show the current
 * states. Each time the screen pauses, the checked state of every toggle is read from that same
 * binding. The states are packed into an EnabledFeatures value and passed to the view model's
 * saveEnabledFeatures.
 */
package com.galneto.retail.dravavex.settings.functionality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.connector.ConnectorBootstrap
import app.databinding.SettingTogglesBinding
import features.EnabledFeatures

class SettingsFunctionalityFragment : Fragment() {

    /**
     * Set in onCreateView. It is lateinit, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingTogglesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SettingTogglesBinding.inflate(inflater, container, false).apply {
            viewModel = ConnectorBootstrap.provideViewModel(requireActivity())
            // Using the view's lifecycle rather than the fragment's means LiveData bound in the
            // layout stops updating once the view is destroyed, even if the fragment itself lives
            // on.
            lifecycleOwner = this@SettingsFunctionalityFragment.viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * Runs on every pause, when the screen is left, and sends the toggle states currently shown.
     * binding is already set here because onCreateView always runs before onPause.
     */
    override fun onPause() {
        ConnectorBootstrap.provideViewModel(requireActivity()).saveEnabledFeatures(collectSettings())
        super.onPause()
    }

    /**
     * Each of the 24 toggles feeds exactly one field, matched by name rather than by number order.
     * For example, toggleSetting3 feeds isCountEnabled and toggleSetting1 feeds
     * isAddToDisplayEnabled. Renumbering a toggle in the layout means updating this mapping by
     * hand.
     */
    private fun collectSettings() = with(binding) {
        EnabledFeatures(
            isCountEnabled = toggleSetting3.isChecked,
            isPartialCountEnabled = toggleSetting12.isChecked,
            isOffSiteEnabled = toggleSetting10.isChecked,
            isRefillEnabled = toggleSetting17.isChecked,
            isRefillFromBarcodeEnabled = toggleSetting18.isChecked,
            isRefillFromShipmentsEnabled = toggleSetting19.isChecked,
            isDiscoverEnabled = toggleSetting5.isChecked,
            isGardaVioEnabled = toggleSetting6.isChecked,
            isAddToDisplayEnabled = toggleSetting1.isChecked,
            isRemoveFromDisplayEnabled = toggleSetting20.isChecked,
            isOutgoingShipmentsEnabled = toggleSetting11.isChecked,
            isIncomingShipmentsEnabled = toggleSetting8.isChecked,
            isPrepareEnabled = toggleSetting24.isChecked,
            isMoveEnabled = toggleSetting9.isChecked,
            isAvailabilityEnabled = toggleSetting2.isChecked,
            isIdentifyEnabled = toggleSetting7.isChecked,
            isSearchEnabled = toggleSetting23.isChecked,
            isProgramEnabled = toggleSetting16.isChecked,
            isDestroyEnabled = toggleSetting4.isChecked,
            isPrintEnabled = toggleSetting14.isChecked,
            isPrintStationEnabled = toggleSetting15.isChecked,
            isPickupsEnabled = toggleSetting13.isChecked,
            isReservedForPeakEnabled = toggleSetting22.isChecked,
            isReservedForCustomerEnabled = toggleSetting21.isChecked,
        )
    }
}
