package com.galneto.retail.dravavex.displays.compliance.takeoffdetails

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.article.CachedArticleRepository
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import com.galneto.retail.domain.displays.compliance.GardaVioRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.util.image.ImageLoader
import com.galneto.retail.dravavex.util.image.ImageLoaderModule

object DisplayTakeOffDetailsModule {
    fun currentViewModel(fragment: DisplayTakeOffDetailsFragment): DisplayTakeOffDetailsViewModel {
        // ViewModelProvider only calls create when no view model is stored for this fragment, so
        // start() runs once per instance.
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Repositories get the application context, which outlives the fragment the view
                // model can survive.
                val appContext = fragment.requireContext().applicationContext
                val viewModel = DisplayTakeOffDetailsViewModel(
                    provideComplianceRepository(appContext),
                    provideArticleRepository(appContext),
                    provideOptionCode(fragment.requireActivity().intent)
                )
                if (viewModel is StartableViewModel) {
                    (viewModel as StartableViewModel).start()
                }
                // Unchecked cast; the only class requested below is
                // DisplayTakeOffDetailsViewModel.
                return viewModel as T
            }
        }
        // Scoped to the fragment, so provideAdapter and connectToContract share one view model and
        // its event.
        return ViewModelProvider(fragment, factory)[DisplayTakeOffDetailsViewModel::class.java]
    }

    /**
     * Connects the article image tapped event of the viewmodel to the contract of the fragment's activity.
     * @param fragment   fragment that intends to connect
     */
    fun connectToContract(fragment: DisplayTakeOffDetailsFragment) {
        // The hosting activity has to implement Contract.
        val contract = Preconditions.assertContract(fragment.requireActivity(), DisplayTakeOffDetailsFragment.Contract::class.java)
        contract.connectArticleImageTappedEvent(currentViewModel(fragment).articleImageTappedEvent)
    }

    private fun provideArticleRepository(context: Context): CachedArticleRepository {
        return ArticleRepositoryModule.getArticleRepository(context)
    }

    /**
     * Returns a corresponding adapter for the given fragment.
     * @param fragment   fragment that owns the adapter.
     * @return adapter that posts tapped article images to the fragment's viewmodel.
     */
    fun provideAdapter(fragment: DisplayTakeOffDetailsFragment): DisplayTakeOffDetailsAdapter {
        return DisplayTakeOffDetailsAdapter(currentViewModel(fragment).articleImageTappedEvent as SingleLiveEvent<String?>, provideImageLoader())
    }

    /**
     * Option code of the article to show.
     * @param intent    intent containing the option code.
     * @return          the non-empty option code from the intent.
     */
    fun provideOptionCode(intent: Intent): String {
        // A missing extra throws NullPointerException; an empty one fails the check with
        // IllegalStateException.
        val optionCode = intent.getStringExtra("extra_option_code")!!
        check(optionCode.isNotEmpty()) { "no option code provided in intent" }
        return optionCode
    }

    private fun provideComplianceRepository(context: Context): GardaVioRepository {
        val siteRepository: SiteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        return GardaVioRepositoryModule.instance.getGardaVioRepository(siteRepository, context)
    }


    private fun provideImageLoader(): ImageLoader {
        return ImageLoaderModule.getImageLoader()
    }
}
