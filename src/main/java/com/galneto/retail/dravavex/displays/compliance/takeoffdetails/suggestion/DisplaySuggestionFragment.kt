/*
 * Inflates a data-bound layout and keeps it in step with a view model from
 * DisplaySuggestionFactory. Each emitted article is bound to the layout, and its image URL is
 * loaded into the suggestion image view. Each putOnSuggestion state is bound as the model.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoffdetails.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compliance2.DisplaySuggestionFactory
import databinding.DisplaySuggestionBinding

internal class DisplaySuggestionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DisplaySuggestionBinding.inflate(inflater, container, false)
        // Both observers, and binding expressions that read LiveData, follow the view lifecycle.
        // Updates therefore stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val imageLoader = DisplaySuggestionFactory.createNavigator()
        val viewModel = DisplaySuggestionFactory.viewModelFor(fragment = this)

        viewModel.article.observe(viewLifecycleOwner) { article ->
            binding.article = article

            val imageUrl = article.imageUrl

            imageLoader.loadImage(binding.takeOffSuggestionImageIv, imageUrl)
        }
        viewModel.putOnSuggestion.observe(viewLifecycleOwner) { state ->
            binding.model = state
        }


        return binding.root
    }

}
