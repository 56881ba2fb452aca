/*
 * Inflates the article header bound to a view model from ArticleHeaderModule, then hands that view
 * model's input to the host so the host can feed codes in. Both hooks call createViewModel, so the
 * input reaches the bound view model only if the module returns one instance per fragment.
 */
package com.galneto.retail.dravavex.widget.article.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.databinding.WidgetArticleHeaderBinding
import widget.HeaderWidgetInputModel

/**
 * Shows the article of a gtin or EPC URI. The parent fragment (or the activity) gives the input
 * through [HeaderHost] or [ArticleHeaderActions].
 */
class ArticleHeaderWidgetFragment : Fragment() {

    interface HeaderHost {
        fun provideInput(input: MediatorLiveData<HeaderWidgetInputModel>)
    }

    interface ArticleHeaderActions {
        fun bindArticleHeader(input: MutableLiveData<HeaderWidgetInputModel>)
    }

    interface Listener {
        fun onViewStateChanged(viewState: LiveData<ArticleHeaderWidgetViewState>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WidgetArticleHeaderBinding.inflate(inflater, container, false)
        // Lets the layout observe LiveData only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = ArticleHeaderModule.instance.createViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = ArticleHeaderModule.instance.createViewModel(this).input
        // When there is a parent fragment, the activity is never checked; HeaderHost wins over
        // ArticleHeaderActions, and a host implementing neither leaves input unfed.
        when (val host = parentFragment ?: activity) {
            is HeaderHost -> host.provideInput(input)
            is ArticleHeaderActions -> host.bindArticleHeader(input)
        }
        if (parentFragment is Listener) ArticleHeaderModule.instance.bindFragment(this)
    }
}
