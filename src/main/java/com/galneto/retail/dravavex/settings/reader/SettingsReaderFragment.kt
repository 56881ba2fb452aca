/*
 * Shows the reader settings screen, binding its switches and max power field to a
 * SettingsReaderViewModel. On every pause, it packs the current values into a
 * SettingsReaderCheckedModel and passes them to saveSettings. The max power field is checked by a
 * PercentageTextWatcher that reports problems as long toasts. submitSettings takes the percentage
 * from that watcher rather than from the field's text. binding, viewModel and textWatcher are all
 * set in onCreateView, which therefore has to run before the other callbacks.
 */
package com.galneto.retail.dravavex.settings.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.databinding.SettingsReaderFragmentBinding
import com.galneto.retail.dravavex.settings.reader.model.SettingsReaderCheckedModel

class SettingsReaderFragment : Fragment() {

    private lateinit var binding: SettingsReaderFragmentBinding

    private lateinit var viewModel: SettingsReaderViewModel
    private lateinit var textWatcher: PercentageTextWatcher

    /**
     * The context is looked up when a message is shown, not when the handler is made, so the
     * handler only works while the fragment is attached.
     */
    private fun createToastHandler(): (String) -> Unit {
        return { message ->
            Toast.makeText(
                requireContext(),
                message,
                Toast.LENGTH_LONG,
            ).show()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Assigned before inflating so the binding below can be given it.
        viewModel = SettingsReaderModule.currentViewModel(this)
        binding = SettingsReaderFragmentBinding.inflate(inflater, container, false).apply {
            this.viewModel = this@SettingsReaderFragment.viewModel
            lifecycleOwner = this@SettingsReaderFragment.viewLifecycleOwner
        }
        binding.activitySettingsMaxReaderPowerEt.apply {
            // The watcher is kept in a field so the same instance can be removed in onDestroyView
            // and read when the screen is left.
            textWatcher = PercentageTextWatcher(this, createToastHandler())
            addTextChangedListener(textWatcher)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the exact instance added in onCreateView before the view is dropped.
        binding.activitySettingsMaxReaderPowerEt.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    /**
     * onPause comes before onDestroyView, so the switches and the field are still live when read
     * here.
     */
    override fun onPause() {
        submitSettings()
        super.onPause()
    }

    private fun submitSettings() {
        viewModel.saveSettings(SettingsReaderCheckedModel(
            beepChecked = binding.beepSwitch.isChecked,
            vibrateChecked = binding.vibrateSwitch.isChecked,
            rememberReaderChecked = binding.rememberReader.isChecked,
            readerRegulationOverride = binding.readerDebugRegulation.isChecked,
            readerDebugMode = binding.debugMode.isChecked,
            zebraReaderUsesZeti = binding.zebraReaderUsesZeti.isChecked,
            readerMaxPowerPercentage = textWatcher.getValidPercentage(),
        ))
    }
}
