/*
 * Hosts the radar search screen and hands out the SearchResultInput that createIntent stored in
 * the intent. RadarFragment reads it through Contract, and the passport widget reads it through
 * PassportHost. If no search session exists, onCreate leaves before inflating anything. Back
 * presses close this activity together with the activities beneath it that share its affinity.
 */
package com.galneto.retail.dravavex.search2.radar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.search.session.SearchSessionModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.permissions.PermissionsActivity
import com.galneto.retail.dravavex.readerdisconnected.NavigateToConnectReaderBehaviourModule
import com.galneto.retail.dravavex.search2.SearchResultInput
import ixrarex.IxraRexColorsInput
import ixrarex.IxraRexContent
import ixrarex.IxraRexInputModel
import com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetFragment

class RadarActivity : PermissionsActivity(), RadarFragment.Contract, IxraRexWidgetFragment.PassportHost {

    companion object {
        /**
         * The extra key must match the one read in provideInput, or the activity fails when the
         * input is requested.
         */
        fun createIntent(input: SearchResultInput, context: Context) =
            Intent(context, RadarActivity::class.java).apply {
                putExtra("extra_input", input)
            }
    }

    /**
     * Sends every GTIN of the search input to the widget as article content. postValue delivers it
     * on the main thread, whatever thread calls this.
     */
    override fun bindPassportData(input: MutableLiveData<Any?>) {
        input.postValue(
            IxraRexContent.ArticleContent(
                IxraRexInputModel(this.provideInput().gtins.toList(), null, false, true),
                true
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a search session the screen cannot work, so it closes its task affinity and
        // returns before setContentView runs.
        if (!SearchSessionModule.hasInstance()) {
            finishAffinity()
            return
        }

        setContentView(R.layout.search2_radar_activity)

        lifecycle.addObserver(NavigateToConnectReaderBehaviourModule.provideBehaviour(this))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAffinity()
            }
        })
    }

    /**
     * Throws IllegalStateException when the extra is missing. A parcelable of another type fails
     * the cast with ClassCastException.
     */
    override fun provideInput(): SearchResultInput {
        val input = intent.getParcelableExtra<Parcelable>("extra_input")
            ?: error("Search input cannot be null ")
        return input as SearchResultInput
    }

    override fun getPassportModel(): IxraRexColorsInput {
        return IxraRexColorsInput.withWhiteOnBlueColor()
    }
}
