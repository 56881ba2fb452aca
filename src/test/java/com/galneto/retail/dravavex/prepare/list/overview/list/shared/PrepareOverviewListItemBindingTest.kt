/*
 * The prepare_overview_list_item layout is inflated through data binding, and its icon is checked
 * to be empty before any model is set. An OverviewListItemModel with status EXPIRED and type
 * PRODUCT_RECALL is then bound. The title text, the icon drawable and both text colours are read
 * right after. Colours are compared as resolved ints from ContextCompat.getColor on the ColorIds
 * entries.
 */
package com.galneto.retail.dravavex.prepare.list.overview.list.shared

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.resources.ColorIds
import com.galneto.retail.domain.searchlists.model.SearchListType
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.PrepareOverviewListItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** A prepare task row inflated through the mapper shows its title, type icon and status colours. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrepareOverviewListItemBindingTest {

    @Test
    fun rowShowsTaskTitleTypeIconAndExpiredColours() {
        val context = RuntimeEnvironment.getApplication()
        val binding = DataBindingUtil.inflate<PrepareOverviewListItemBinding>(
            LayoutInflater.from(context), R.layout.prepare_overview_list_item, null, false)
        // The empty icon before binding shows that the drawable checked later comes from the
        // model, not from the layout.
        assertNull(binding.prepareIconIv.drawable)

        binding.model = OverviewListItemModel("7", "Recall week 12", Date(0),
            OverviewListItemModel.OverviewListItemStatus.EXPIRED, SearchListType.PRODUCT_RECALL)
        // Data binding otherwise applies changes on a later frame; without this call the
        // assertions would read the unbound views.
        binding.executePendingBindings()

        assertEquals("Recall week 12", binding.itemTitleTv.text.toString())
        assertNotNull(binding.prepareIconIv.drawable)
        // An expired task: the title's highlight takes the status colour, the subtitle the expired colour.
        assertEquals(ContextCompat.getColor(context, ColorIds.statusTextColor), binding.itemTitleTv.currentTextColor)
        assertEquals(ContextCompat.getColor(context, ColorIds.expiredStatusTextColor), binding.itemSubtitleTv.currentTextColor)
    }
}
