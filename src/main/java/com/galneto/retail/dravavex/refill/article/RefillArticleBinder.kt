/*
 * Supplies the view model of RefillArticleActivity. obtainViewModel asks a ViewModelProvider
 * scoped to the activity. Only when that activity has no instance yet does ViewModelFactory build
 * one, from the article database, a settings repository, the site and message bar repositories and
 * the refill session that already exists.
 */
package com.galneto.retail.dravavex.refill.article

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.article6.ArticleStore
import app.message.MessageBarModule
import app.refill.article.RefillArticleViewModel
import app.refill2.RefillModule
import app.settings2.SettingsModule
import app.site4.SiteRepositoryProvider
import com.galneto.retail.dravavex.refill.load.LoadBinder
import com.galneto.retail.dravavex.DravaVexApp
import refill.RefillItemBuilder

internal object RefillArticleBinder {

    /**
     * Activity-scoped: the factory runs only on first creation.
     */
    fun obtainViewModel(activity: RefillArticleActivity) =
        ViewModelProvider(activity, ViewModelFactory(activity))[RefillArticleViewModel::class.java]

    /**
     * Holds the activity so that the loading lambda reads the activity's parameters when it is
     * invoked, not when the factory runs.
     */
    class ViewModelFactory(private val activity: RefillArticleActivity) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val application = activity.application
            val articleRepository = ArticleStore.getDatabase(application)
            // The view model and its RefillItemBuilder share this one settings repository.
            val settingsRepository = SettingsModule.createSettingsRepository(application)

            // The presenter is made on the first scan, with the parameters the screen holds then.
            // It joins the refill session the load screen made.
            val viewModel = RefillArticleViewModel(
                articleRepository = articleRepository,
                siteRepository = SiteRepositoryProvider.getInstance().createSiteRepository(),
                session = RefillModule.getInstance(),
                mapper = RefillItemBuilder(articleRepository, settingsRepository),
                createLoadingCoordinator = {
                    LoadBinder.initAppComponent(application as DravaVexApp, activity.parameters)
                },
                settingsRepository = settingsRepository,
                messageBarRepository = MessageBarModule.Companion.getInstance().createRepository()
            )

            // The cast is unchecked: whatever class is requested, the factory returns a
            // RefillArticleViewModel. That only matches because obtainViewModel always asks for
            // that class.
            return viewModel as T
        }
    }
}
