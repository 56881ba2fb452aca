/*
 * Inflates the article-repository diagnostics layout through data binding and gives it the view
 * model from ArticleRepositoryDetailsModule.
 */
package com.galneto.retail.dravavex.status.debug.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.databinding.AppDiagnosticsArticleRepositoryFragmentBinding

class ArticleRepositoryDetailsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AppDiagnosticsArticleRepositoryFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = ArticleRepositoryDetailsModule.currentViewModel(this)
        // Binding to viewLifecycleOwner lets LiveData bindings stop when the view is destroyed
        // while the fragment itself lives on, for example on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
