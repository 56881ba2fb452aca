package com.galneto.retail.dravavex.settings.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.databinding.SettingsScreenBinding
import app.settings5.SettingsReaderCheckedModel
import fenlatra.PercentageTextWatcher
import fenlatra.FenlaTraViewModel
import fenlatra.SettingsViewModelFactoryProvider

class SettingsReaderFragment : Fragment() {

    private lateinit var binding: SettingsScreenBinding

    private lateinit var viewModel: FenlaTraViewModel
    private lateinit var textWatcher: PercentageTextWatcher

    /**
     * requireContext is called for each message, not captured once. It throws if the fragment is
     * detached when a message arrives.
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
        viewModel = SettingsViewModelFactoryProvider.getViewModel(this)
        binding = SettingsScreenBinding.inflate(inflater, container, false).apply {
            this.viewModel = this@SettingsReaderFragment.viewModel
            lifecycleOwner = this@SettingsReaderFragment.viewLifecycleOwner
        }
        binding.searchInput.apply {
            // The watcher is kept in a field so the same instance can be removed in onDestroyView
            // and read on each resume.
            textWatcher = PercentageTextWatcher(this, createToastHandler())
            addTextChangedListener(textWatcher)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Detach before the view goes away so the watcher no longer stays attached to the
        // destroyed input.
        binding.searchInput.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    override fun onResume() {
        submitSettings()
        super.onResume()
    }

    /**
     * Binding names differ from model names; for example, printToggle is saved as endVoiceSelected
     * and vibrateToggle as batterySavingsSelected.
     */
    private fun submitSettings() {
        viewModel.saveSettings(SettingsReaderCheckedModel(
            soundSelected = binding.soundToggle.isChecked,
            debugSelected = binding.debugToggle.isChecked,
            blockingSelected = binding.autoLockToggle.isChecked,
            endVoiceSelected = binding.printToggle.isChecked,
            batterySavingsSelected = binding.vibrateToggle.isChecked,
            ccidResetSelected = binding.resetToggle.isChecked,
            periodicPressureValue = textWatcher.percentage,
        ))
    }
}
