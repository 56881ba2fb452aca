/*
 * Builds the label preview view model, scoped to the fragment through ViewModelProvider, from
 * inputs held by the hosting LabelPreviewActivity. The factory runs only when the provider has no
 * instance for this fragment yet. Repositories are therefore created, and start() called, once per
 * view model rather than on every lookup, such as after a rotation.
 */
package com.galneto.retail.dravavex.print.labelpreview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.print.ZplRepositoryModule

internal object LabelPreviewModule {

    fun currentViewModel(fragment: LabelPreviewFragment): LabelPreviewViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // requireContext and requireActivity throw when the fragment is not attached,
                    // so this must only run while it is.
                    val applicationContext = fragment.requireContext().applicationContext
                    val activity = fragment.requireLabelPreviewActivity()
                    val printJob = activity.printJob
                    val gtin = activity.gtin
                    val zplRepository = ZplRepositoryModule.create(applicationContext)
                    val articleRepository = ArticleRepositoryModule.getArticleRepository(applicationContext)
                    // The unchecked cast holds because get() below only ever asks for
                    // LabelPreviewViewModel.
                    return LabelPreviewViewModel(printJob, gtin, zplRepository, articleRepository).apply { start() } as T
                }
            }
        ).get(LabelPreviewViewModel::class.java)
    }

    private fun LabelPreviewFragment.requireLabelPreviewActivity(): LabelPreviewActivity =
        Preconditions.assertContract(requireActivity(), LabelPreviewActivity::class.java)
}
