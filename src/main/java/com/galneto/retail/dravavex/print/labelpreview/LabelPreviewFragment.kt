/*
 * Shows the label preview image. The view model comes from LabelPreviewHelper and is set on the
 * binding, and its bitmap LiveData is copied into the icon view each time it emits.
 */
package com.galneto.retail.dravavex.print.labelpreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ProfileHeaderBinding
import app.labelpreview.LabelPreviewHelper

class LabelPreviewFragment: Fragment() {
    private lateinit var binding: ProfileHeaderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileHeaderBinding.inflate(inflater, container, false)

        // The binding needs a lifecycle owner for its LiveData expressions to update the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(LabelPreviewHelper.INSTANCE.getViewModel(this))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not written after onDestroyView.
        LabelPreviewHelper.INSTANCE.getViewModel(this).bitmapLiveData.observe(viewLifecycleOwner) { data ->
            binding.iconView.setImageBitmap(data)
        }


    }
}
