/*
 * Shows task details in a three-text data-binding layout. Its content comes from the view model
 * bound to that layout.
 */
package com.galneto.retail.dravavex.status.synchronization.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ThreeTextBinding

class TaskDetailsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = ThreeTextBinding.inflate(inflater, container, false).apply {
            viewModel = TaskDetailsViewModelFactory.INSTANCE.viewModel(this@TaskDetailsFragment)
            // Ties LiveData updates to the view's lifecycle, so they stop once the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }
}
