/*
 * Inflates an image-frame layout and binds it to the view model from ReaderStatusBarWidgetBinder,
 * with the view lifecycle as owner. Unlike the other widgets here, it makes no bindState call
 * after the view is created.
 */
package com.galneto.retail.dravavex.widget.readerstatusbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ImageFrameBinding
import readerstatus.ReaderStatusBarWidgetBinder

class ReaderStatusBarWidgetFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImageFrameBinding.inflate(inflater, container, false)
        binding.viewModel = ReaderStatusBarWidgetBinder.getViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

}
