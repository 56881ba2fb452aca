/*
 * Hosts the search loading screen. It is started with a LabelSearch in its intent and gives that
 * input to LoadFragment through the Listener interface. It also turns the fragment's navigation
 * events into launches of RadarActivity or ListActivity, observing them with its own lifecycle.
 */
package com.galneto.retail.dravavex.search.load

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.search.list.ListActivity
import com.galneto.retail.dravavex.search.radar.RadarActivity
import app.scanner.LabelSearch
import app.list.ListInputModel
import app.permission.PermissionActivity
import resources.R
import app.search2.SearchResultInput

class LoadActivity : PermissionActivity(), LoadFragment.Listener {
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.search_load)
    }

    /**
     * Reads the extra again on every access. It throws IllegalStateException if the extra is
     * absent or, before API 33, is not a LabelSearch.
     */
    override val searchInput: LabelSearch
        get() {
            // The typed getParcelableExtra overload is only available from API 33
            val input = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_INPUT, LabelSearch::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_INPUT) as? LabelSearch
            }
            check(input != null) {
                "Search input cannot be null "
            }
            return input
        }

    /**
     * Each value emitted while the activity is at least started launches one RadarActivity.
     * LiveData also delivers a value that is already set when observation begins.
     */
    override fun navigateToRadar(event: LiveData<SearchResultInput>) {
        event.observe(this) { startActivity(RadarActivity.createIntent(it, this)) }
    }

    override fun navigateToList(event: LiveData<ListInputModel>) {
        event.observe(this) { startActivity(ListActivity.createIntent(it, this)) }
    }

    companion object {

        private const val EXTRA_INPUT = "extra_input"

        @JvmStatic
        fun createIntent(input: LabelSearch, context: Context): Intent {
            return Intent(context, LoadActivity::class.java).apply {
                putExtra(EXTRA_INPUT, input)
            }
        }
    }
}
