/*
 * Routes a search that starts from an IdentifyInput to one of two screens, and chooses between
 * them by a stored setting each time start is called.
 */
package com.galneto.retail.dravavex.search2

import android.app.Activity
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.identify.mapper.IdentifyInputMapper.mapToSearchScanInput
import identify.IdentifyInput
import com.galneto.retail.dravavex.search.scan.ScanTaskActivity
import com.galneto.retail.dravavex.search2.load.LoadActivity

internal class SearchDestinationDecider(
    private val settingsRepository: SettingsRepository
) {

    fun start(activity: Activity, input: IdentifyInput) {
        // The flag is read on every call, so a changed setting applies to the next search. With
        // the flag on, mapToSearchType can throw before any screen opens.
        if (settingsRepository.get(Settings.IsSearchV2Enabled)) {
            activity.startActivity(
                LoadActivity.createIntent(
                    input = input.mapToSearchType(),
                    context = activity
                )
            )
        } else {
            activity.startActivity(
                ScanTaskActivity.createIntent(
                    input.mapToSearchScanInput(),
                    activity
                )
            )
        }
    }
}
