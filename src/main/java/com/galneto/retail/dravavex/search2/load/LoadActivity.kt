/*
 * Shows the loading screen for one search. The SearchType travels in the intent extra, and the
 * fragment reads it back through the Contract. The activity turns the view model's navigation
 * events into starts of the list or radar screen. It must be opened through createIntent, because
 * provideSearchType fails when the extra is missing.
 */
package com.galneto.retail.dravavex.search2.load

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.search.ListType
import com.galneto.retail.domain.search.SearchType
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.permissions.PermissionsActivity
import com.galneto.retail.dravavex.search2.SearchResultInput
import com.galneto.retail.dravavex.search2.list.ListActivity
import com.galneto.retail.dravavex.search2.radar.RadarActivity

class LoadActivity : PermissionsActivity(), LoadFragment.Contract {

    override fun connectToNavigateToListEvent(event: LiveData<ListType>) {
        // The activity is the lifecycle owner, so the observer lives only as long as this
        // activity, and each emitted ListType starts ListActivity.
        event.observe(this) { startActivity(ListActivity.createIntent(it, this)) }
    }

    override fun connectToNavigateToRadarEvent(event: LiveData<SearchResultInput>) {
        event.observe(this) { startActivity(RadarActivity.createIntent(it, this)) }
    }

    companion object {
        @JvmStatic
        fun createIntent(input: SearchType, context: Context): Intent {
            return Intent(context, LoadActivity::class.java).apply {
                // The key must be the same as the one read in provideSearchType.
                putExtra("extra_input", input)
            }
        }
    }

    /**
     * If the activity was started without the extra, for example not through createIntent, error()
     * throws an IllegalStateException.
     */
    override fun provideSearchType(): SearchType =
        intent.getParcelableExtra("extra_input") ?: error("Search input cannot be null ")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search2_load_activity)
    }
}
