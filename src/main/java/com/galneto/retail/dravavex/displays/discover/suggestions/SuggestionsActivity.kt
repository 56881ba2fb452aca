/*
 * Hosts the suggestions layout and acts as the suggestions fragment's Listener. The fragment hands
 * over LiveData events, and the activity observes them to open either the legend screen or the
 * identify screen. Each observer uses the activity as lifecycle owner. Events are therefore
 * delivered only while the activity is at least started, and the subscription is removed when it
 * is destroyed.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.displays.discover.legend.LegendActivity
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.permission.PermissionActivity
import resources.R

internal class SuggestionsActivity : PermissionActivity(), SuggestionsFragment.Listener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SuggestionsActivity::class.java)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggestions)
    }


    override fun onLegendRequested(event: LiveData<Unit>) {

        event.observe(this) {
            startActivity(Intent(this@SuggestionsActivity, LegendActivity::class.java))
        }
    }

    override fun onIdentifyRequested(event: LiveData<String>) {

        // Each emitted string is passed as the GTIN input. It comes with a whitelisted state built
        // from the compatibility-error prompt string. A separate identify screen is started for
        // every emission.
        event.observe(this) { gtin ->
            val activity = this@SuggestionsActivity

            val intent = IdentifyActivity.createIntent(
                context = activity,
                input = IdentifyInput(gtin = gtin),
                config = IdentifyStateFactory.createWhitelistedState(R.string.identify_run_prompt_compatibility_error),
            )

            activity.startActivity(intent)
        }

    }


}
