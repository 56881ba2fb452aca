package com.galneto.retail.dravavex.refill.article

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.material3.Surface
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.access.MoveInput
import app.move2.RefillType
import app.permission.PermissionActivity
import app.refill.article.RefillArticleViews
import app.refill.article.SuggestionsState
import app.refill2.RefillModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.article.ArticleImageActivity
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetFragment
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment.MessageBarActions
import identify.IdentifyInput
import livedata.observeSourceOnMain
import app.message.InfoNoticeB
import app.message.WarningWithPrinterFilterB
import app.message.WarningWithPrinterFilterC
import refill3.RefillParameters
import refill6.RefillNavigator
import ui.setActivityContent

/**
 * The refill screen of one article: the scanned GTIN's option with its refill suggestions between
 * the two sub-locations of the parameters, and a button that moves the option's articles. The
 * list's info and colors items host the article info and colors widgets, with this screen as host.
 */
class RefillArticleActivity : PermissionActivity(), MessageBarActions, ArticleInfoWidgetFragment.Callbacks,
    ArticleColorsWidgetFragment.Listener {

    private val viewModel get() = RefillArticleBinder.obtainViewModel(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The refill session is made by the load screen. Without it this screen has nothing to
        // show, so the task's refill screens are closed.
        if (!RefillModule.hasInstance()) {
            finishAffinity()
            return
        }

        setActivityContent {
            Surface {
                val viewState: SuggestionsState? by viewModel.viewState.observeAsState()
                viewState?.let {
                    // The screen is decompiled Java: navigateToMove, preview, showBottomButton,
                    // isVisible, viewState, then the composer by hand.
                    RefillArticleViews.INSTANCE.RefillArticleScreen(
                        { viewModel.fetchMoveWhitelist() },
                        false,
                        viewModel.moveOrRefillEnabled(),
                        viewModel.messageBarActive.value,
                        it,
                        currentComposer,
                        0,
                    )
                }
            }
        }

        viewModel.whitelist.observe(this) { whitelist ->
            val locations = requireNotNull(parameters.locations) { "Sub-locations are required to start move" }
            val toSub = requireNotNull(locations.toSubLocationID) { "To sub-location is required to start move" }

            RefillNavigator.startMoveLoad(
                this,
                MoveInput(locations.fromSubLocationID, toSub, RefillType.REFILL_FROM_BARCODE, whitelist)
            )
        }

        // A color picked in the colors widget opens the refill of that color's article.
        viewModel.gtinLiveData.observe(this) { gtin ->
            startActivity(createIntent(parameters.copy(parameters.locations, parameters.useCase, gtin, parameters.isFromIncomingShipments), this))
        }

        viewModel.onGtinScanned(parameters)
    }

    /**
     * The info and colors widgets show the option of the scanned article.
     */
    override fun onChanged(input: MediatorLiveData<IdentifyInput>) {
        input.observeSourceOnMain(viewModel.optionCode) { input.value = IdentifyInput(optionCode = it) }
    }

    override fun onPresentationChanged(input: MediatorLiveData<ArticleInfoWidget>) {
        input.value = ArticleInfoWidget(ArticleInfoWidget.shortPropertySet())
    }

    override fun onAssignStatusRequested(event: LiveData<String>) {
        event.observe(this) { gtin -> ArticleImageActivity.start(this, getString(R.string.articleImageTitle), gtin) }
    }

    /**
     * The option code of the color picked in the colors widget.
     */
    override fun onRefresh(liveData: LiveData<String>) {
        liveData.observe(this) { viewModel.lookupGtin(it) }
    }

    /**
     * A scan started from this screen comes back here (CLEAR_TOP with SINGLE_TOP) with the new
     * GTIN; setIntent comes first so that the parameters getter reads it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            setIntent(intent)
            viewModel.onGtinScanned(parameters)
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from a move, the suggestions are loaded again when the session asks for it.
        viewModel.confirmMoveIfEnabled()
    }

    /**
     * The message types the view model posts for this screen.
     */
    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        input.postValue(
            listOf(InfoNoticeB::class.java, WarningWithPrinterFilterB::class.java, WarningWithPrinterFilterC::class.java)
        )
    }

    /**
     * Read from the intent on every access. Throws when the extra is missing.
     */
    val parameters: RefillParameters
        get() {
            val parameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_REFILL_PARAMETERS, RefillParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_REFILL_PARAMETERS) as? RefillParameters
            }
            return requireNotNull(parameters) { "Parameters must be included in the Intent" }
        }

    companion object {

        private const val EXTRA_REFILL_PARAMETERS = "extra_refill_parameters"

        fun createIntent(parameters: RefillParameters, context: Context): Intent = Intent(
            context,
            RefillArticleActivity::class.java
        ).apply {
            // A running instance gets the next scanned GTIN through onNewIntent.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            putExtra(EXTRA_REFILL_PARAMETERS, parameters)
        }
    }
}
