package com.galneto.retail.dravavex.identify

import android.content.Context
import android.content.Intent
import identify.IdentifyConfig
import identify.IdentifyInput

/**
 * The identify screen for more details of an item: the same screen as [IdentifyActivity], started
 * from it or from another flow with a details config.
 */
class IdentifyDetailActivity : IdentifyActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, input: IdentifyInput, config: IdentifyConfig): Intent =
            Intent(context, IdentifyDetailActivity::class.java).apply {
                putExtra(EXTRA_INPUT, input)
                putExtra(EXTRA_CONFIG, config)
            }
    }
}
