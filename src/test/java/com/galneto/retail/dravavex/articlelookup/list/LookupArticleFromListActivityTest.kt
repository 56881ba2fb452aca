/*
 * Checks how LookupArticleFromListActivity routes a picked article. The launch intent names a
 * destination class and a payload. A picked GTIN must start that destination's screen carrying the
 * picked GTIN as its input. A launch that names no destination must fail while the activity is
 * being created.
 */
package com.galneto.retail.dravavex.articlelookup.list

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.galneto.retail.dravavex.search.destination.SearchArticleDestination
import com.galneto.retail.dravavex.search.scan.ScanTaskActivity
import com.galneto.retail.dravavex.search.scan.model.ScanInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Picking an article hands its GTIN to the destination the launch intent names (here: the article search). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LookupArticleFromListActivityTest {

    /**
     * Only create() is run; onArticleSelected is called directly, so the activity never needs to
     * start or resume.
     */
    private fun launch(intent: Intent) = Robolectric.buildActivity(LookupArticleFromListActivity::class.java, intent).create().get()

    @Test
    fun theSelectedGtinGoesToTheNamedDestinationWithThePayload() {
        // The payload's GTIN differs from the one picked below, so the assertion shows that the
        // picked GTIN, not the payload's, reaches the destination.
        val intent = Intent(RuntimeEnvironment.getApplication(), LookupArticleFromListActivity::class.java)
            .putExtra("EXTRA_DESTINATION_CLASS", SearchArticleDestination::class.java.name)
            .putExtra("EXTRA_PAYLOAD", ScanInput.Gtin("00000000000000"))
        val activity = launch(intent)

        activity.onArticleSelected("04000000000017")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ScanTaskActivity::class.java.name, started.component?.className)
        assertEquals(ScanInput.Gtin("04000000000017"), started.getParcelableExtra<ScanInput>(EXTRA_INPUT))
    }

    @Test
    fun aLaunchWithoutDestinationFailsAtOnce() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LookupArticleFromListActivity::class.java)

        // The IllegalStateException is thrown from within create(), so the activity never finishes
        // being built.
        assertThrows(IllegalStateException::class.java) { launch(intent) }
    }

    private companion object {
        /**
         * The extra key the started intent is read with; it must match the key the destination
         * writes the ScanInput under.
         */
        const val EXTRA_INPUT = "extra_input"
    }
}
