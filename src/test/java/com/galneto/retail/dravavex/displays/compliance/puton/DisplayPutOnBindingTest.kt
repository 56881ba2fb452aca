/*
 * Two checks of the put-on list. DisplayPutOnAdapter, given four models and an image loader that
 * does nothing, groups the rows under star headers. A row binding, inflated from the item layout
 * and bound to one model, hides the remark when there is none and reports a check-box tap to its
 * listener while marking the model checked.
 */
package com.galneto.retail.dravavex.displays.compliance.puton

import app.bindingadapters.DebouncedClickListener
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.R as AppCompatR
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemPutOnSuggestionBindingImpl
import com.galneto.retail.dravavex.util.image.ImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Display put-on list: rows grouped under star headers; a row's check box reports its option and stores the check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DisplayPutOnBindingTest {

    /**
     * Only the code, the star count and the remarks change between models. The remarks default to
     * null, which is the value the remark-visibility check relies on.
     */
    private fun model(code: String, stars: Int, remarks: String? = null) =
        DisplayPutOnListItemModel(code, "name $code", "blue", 1, stars, false, remarks, null)

    @Test
    fun groupsRowsUnderStarHeaders() {
        val adapter = DisplayPutOnAdapter(SingleLiveEvent(), SingleLiveEvent(), object : ImageLoader {
            override fun loadImage(view: android.widget.ImageView, imageUrl: String?) = Unit
            override fun loadRoundedImage(view: android.widget.ImageView, imageUrl: String?) = Unit
            override suspend fun loadImageToScaledBitmap(context: android.content.Context, imageUrl: String?, width: Int, height: Int): android.graphics.Bitmap? = null
            override fun clearMemoryCache(context: android.content.Context) = Unit
            override fun clearDiskCache(context: android.content.Context) = Unit
        })
        // Traced: a5, b5, c3, d4 become header 5, a, b, header 3, c, header 4, d. That gives the
        // types 0,1,1,0,1,0,1, where 0 is a header and 1 a row.
        adapter.addItems(listOf(model("a", 5), model("b", 5), model("c", 3), model("d", 4)))
        assertEquals(listOf(0, 1, 1, 0, 1, 0, 1), adapter.items.map { it.type })
        // Headers follow the order in which each star count first appears (5, 3, 4); they are not
        // sorted.
        assertEquals(listOf(5, 3, 4), adapter.items.filterIsInstance<DisplayPutOnAdapter.ListEntry.Header>().map { it.stars })
    }

    @Test
    fun checkBoxTapReportsOptionAndStoresCheck() {
        // The application gets an AppCompat theme before inflating, since the row layout is
        // inflated with that context.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }
        val root = LayoutInflater.from(context).inflate(R.layout.item_put_on_suggestion, null, false)
        // The binding is built directly on the inflated root with no binding component.
        val binding = ItemPutOnSuggestionBindingImpl(null, root)
        val suggestion = model("opt-1", 5)
        val tapped = mutableListOf<String>()
        binding.setSuggestion(suggestion)
        binding.setListener(object : DisplayPutOnAdapter.Listener {
            override fun onImageClicked(optionCode: String) = Unit
            override fun onCheckboxClicked(optionCode: String) { tapped.add(optionCode) }
        })
        // Pending bindings run at once, so the visibility below reflects the bound model.
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.putOnSuggestionArticleRemarkTv.visibility)

        // Debounced clicks share one 300 ms window across views: another test's click must not swallow this one.
        DebouncedClickListener.setLastClickTime(0L)
        // One click reports the model's option code exactly once.
        binding.checkBox.performClick()
        assertEquals(listOf("opt-1"), tapped)
        // The tick is written into the model object passed to setSuggestion.
        assertTrue(suggestion.checked)
    }
}
