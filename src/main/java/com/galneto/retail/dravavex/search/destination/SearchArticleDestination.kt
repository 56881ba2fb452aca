package com.galneto.retail.dravavex.search.destination

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.articlelookup.shared.Destination
import com.galneto.retail.dravavex.search.scan.ScanTaskActivity
import com.galneto.retail.dravavex.search.scan.model.ScanInput

/**
 * Shared by list and manual lookup, both of which receive it as a class object.
 */
class SearchArticleDestination : Destination {
    override fun startAndDeliverResult(activity: AppCompatActivity, resolvedArticleGtin: String, payload: Parcelable?) {
        // User selected an article item, no longer deliver it as a result,
        // but continue to the article search screen:
        val taskIntent = ScanTaskActivity.createIntent(ScanInput.Gtin(resolvedArticleGtin), activity)
        activity.startActivity(taskIntent)
    }
}
