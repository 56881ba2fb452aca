package com.galneto.retail.dravavex.status.debug.diskspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.HeaderBinding4
import app.diskspace.DiskSpaceModule

class DiskSpaceFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = HeaderBinding4.inflate(inflater, container, false)
        binding.setContent(DiskSpaceModule.instance.getViewModel(this))
        // Without this, data binding ignores LiveData in the layout, so values would never
        // refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
