/*
 * Shows printer status as one image-and-text item. onCreateView gets a view model from
 * PrinterStatusWidgetFactory and binds it as the layout's item. It sets the view's lifecycle owner
 * so the binding's LiveData follows the view's lifetime.
 */
package com.galneto.retail.dravavex.print.queue.widget.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ImageTextItemBinding
import app.items2.PrinterStatusWidgetFactory

class PrinterStatusWidgetFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = PrinterStatusWidgetFactory.createViewModel(this)

        val binding = ImageTextItemBinding.inflate(inflater, container, false).apply {
            this.item = viewModel
            this.lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

}
