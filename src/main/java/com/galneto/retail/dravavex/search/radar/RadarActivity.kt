/*
 * Hosts the radar search screen. It reads the SearchResultInput that createIntent put into its
 * intent, serves it to fragments through getSearchInput, and passes its GTINs to the passport
 * widget. When SearchModule has no instance, onCreate closes the task's stack of activities.
 * Otherwise it inflates the layout and attaches a reader observer to the lifecycle. Back
 * navigation also calls finishAffinity instead of returning to the previous screen.
 */
package com.galneto.retail.dravavex.search.radar

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.lifecycle.MutableLiveData
import app.permission.PermissionActivity
import app.resources.R
import app.rfid.connection.ReaderObserverFactory
import app.search2.SearchResultInput
import ixrarex.IxraRexColorsInput
import ixrarex.IxraRexContent
import ixrarex.IxraRexInputModel
import com.galneto.retail.dravavex.search.radar.RadarFragment.SearchInputProvider
import com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetFragment.PassportHost
import scan.SearchModule

class RadarActivity : PermissionActivity(), SearchInputProvider, PassportHost {

    override fun getSearchInput(): SearchResultInput {
        // The typed getParcelableExtra exists from API 33. Older versions use the untyped call
        // with a safe cast, so an extra of the wrong type becomes null.
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_INPUT, SearchResultInput::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_INPUT) as? SearchResultInput
        }
        // Throws IllegalStateException when the extra is missing, so this activity has to be
        // started with an intent from createIntent.
        return checkNotNull(extra) {
            "Search input cannot be null "
        }
    }

    override fun getPassportModel(): IxraRexColorsInput {
        return IxraRexColorsInput.Companion(null).defaults()
    }

    override fun bindPassportData(input: MutableLiveData<Any?>) {
        // The input is read again from the intent on every call. All its GTINs go in as a list,
        // and the other model arguments are fixed.
        val radarState = getSearchInput()
        input.value = IxraRexContent.ArticleContent(
            IxraRexInputModel(
                radarState.gtins.toList(),
                null,
                false,
                true
            ),
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before setContentView, so the layout and its fragments are never created without
        // the module.
        if (!SearchModule.hasInstance()) {
            finishAffinity()
            return
        }

        setContentView(R.layout.activity_radar)

        lifecycle.addObserver(ReaderObserverFactory.create(this))
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        onBackPressedDispatcher.addCallback(this) { finishAffinity() }
    }

    companion object {
        private const val EXTRA_INPUT = "extra_input"

        fun createIntent(
            input: SearchResultInput,
            context: Context
        ) = Intent(context, RadarActivity::class.java).apply {
            putExtra(EXTRA_INPUT, input)
        }
    }
}
