/*
 * Hosts the scan task fragment and serves its contract: it hands over the ScanInput put in its
 * intent by createIntent, and opens the search results for each task that the fragment's
 * scan-started LiveData emits.
 */
package com.galneto.retail.dravavex.search.scan

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.permissions.PermissionsActivity
import com.galneto.retail.dravavex.search.results.SearchResultsActivity
import com.galneto.retail.dravavex.search.scan.model.ScanInput
import com.galneto.retail.dravavex.search.scan.model.ScanTask

/**
 * Search task screen: shows what is searched for and, on the reader's trigger, opens the search
 * results for the task's GTINs.
 */
class ScanTaskActivity : PermissionsActivity(), ScanTaskFragment.Contract {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_scan_activity)
    }

    /**
     * From API 33 the typed lookup is used; below it the untyped result is cast, so an extra of
     * another type also gives null.
     */
    override fun getScanInput(): ScanInput {
        val input = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_INPUT, ScanInput::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_INPUT) as? ScanInput
        }
        // A missing or mistyped extra fails here with IllegalStateException.
        return checkNotNull(input) { "Scan input cannot be null" }
    }

    override fun onScanStartedEvent(event: LiveData<ScanTask>) {
        // Tasks reach this observer only while the activity is started.
        event.observe(this) { task ->
            SearchResultsActivity.startActivity(this, task.gtins.toList(), task.input.mapToFilter(), task.taskName)
        }
    }

    companion object {
        private const val EXTRA_INPUT = "extra_input"

        fun createIntent(input: ScanInput, context: Context): Intent {
            return Intent(context, ScanTaskActivity::class.java).apply {
                putExtra(EXTRA_INPUT, input)
            }
        }
    }
}
