/*
 * Inflates the device diagnostics layout and binds it to a view model that DeviceDetailsHelper
 * creates for this fragment.
 */
package com.galneto.retail.dravavex.status.debug.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.databinding.AppDiagnosticsDeviceFragmentBinding
import app.device3.DeviceDetailsHelper

class DeviceDetailsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: AppDiagnosticsDeviceFragmentBinding = AppDiagnosticsDeviceFragmentBinding.inflate(inflater, container, false)
        // DeviceDetailsHelper.createViewModel is called on each onCreateView, so a re-created view
        // asks the helper again rather than holding a view model of its own.
        val viewModel = DeviceDetailsHelper.createViewModel(this)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
