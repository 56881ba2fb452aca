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

    private lateinit var binding: SettingTogglesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SettingTogglesBinding.inflate(inflater, container, false).apply {
            viewModel = ConnectorBootstrap.provideViewModel(requireActivity())
            // Uses the view lifecycle, not the fragment's, so bindings stop observing when the
            // view is destroyed and the fragment survives.
            lifecycleOwner = this@SettingsFunctionalityFragment.viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * Runs on every resume and sends the toggle states currently shown. binding is already set
     * here because onCreateView always runs before onResume.
     */
    override fun onResume() {
        ConnectorBootstrap.provideViewModel(requireActivity()).updateSettings(collectSettings())
        super.onResume()
    }

    /**
     * Toggle numbers do not follow field order, and each pairing is fixed per field. Reordering
     * these lines changes nothing, but swapping a number changes which feature that switch
     * controls.
     */
    private fun collectSettings() = with(binding) {
        EnabledFeatures(
            castingSettings = toggleSetting3.isChecked,
            closeIdentity = toggleSetting12.isChecked,
            robbingAttackBlock = toggleSetting10.isChecked,
            readerKeypad = toggleSetting17.isChecked,
            readerKeypadNfc = toggleSetting18.isChecked,
            readerKeypadMrz = toggleSetting19.isChecked,
            readerReports = toggleSetting5.isChecked,
            readerPinSalt = toggleSetting6.isChecked,
            readerClear = toggleSetting1.isChecked,
            readerPinReset = toggleSetting20.isChecked,
            readerLogin = toggleSetting11.isChecked,
            readerPrint = toggleSetting8.isChecked,
            readerOtaSettings = toggleSetting24.isChecked,
            readerSignDownloadProtocolligo = toggleSetting9.isChecked,
            readerSignDownloadProfiles = toggleSetting2.isChecked,
            readerSignDownloadGlobalMessagesOta = toggleSetting7.isChecked,
            readerSignDownloadGlobalMessagesHttp = toggleSetting23.isChecked,
            rfidReaderSelect = toggleSetting16.isChecked,
            rfidReaderScanNfc = toggleSetting4.isChecked,
            rfidReaderScanDsa = toggleSetting14.isChecked,
            rfidReaderShowInfo = toggleSetting15.isChecked,
            rfidReaderSignEncrypt = toggleSetting13.isChecked,
            rfidReaderSignReadUpload = toggleSetting22.isChecked,
            rfidReaderSignEncryptKms = toggleSetting21.isChecked,
        )
    }
}
