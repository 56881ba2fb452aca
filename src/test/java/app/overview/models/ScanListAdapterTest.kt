/*
 * Builds a ScanListAdapter in a Robolectric activity and binds its view holders directly, without
 * a layout pass. A scanned-item row must show its article name and count, and a hint row in ADD
 * mode must show the add hint string. Clicking the row's remove button must reach the view model's
 * scannedItemEvents with that item. The view model gets a SyncController proxy that throws on any
 * call.
 */
package app.overview.models

import android.graphics.Bitmap
import android.content.Context
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article6.SyncController
import app.databinding.WidgetScanlistBarcodeScannerHintRowBinding
import app.glide.ImageLoader
import com.galneto.retail.dravavex.databinding.WidgetScanlistScannedItemRowBinding
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScanListAdapterTest {

    /**
     * Image loads do nothing; preloadImage throws, since these rows are never preloaded.
     */
    private val noImages = object : ImageLoader {
        override fun loadImage(imageView: ImageView, url: String?) = Unit
        override fun loadFallback(imageView: ImageView, url: String?) = Unit
        override suspend fun preloadImage(context: Context, url: String?, width: Int, height: Int): Bitmap = error("not used")
    }

    @Test
    fun aScannedRowShowsItsArticleAndItsDeleteTapReachesTheViewModel() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The AppCompat theme is set before any row is inflated, so inflation resolves its
        // attributes against it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // Without remote lookup the repository is never asked.
        val articles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, method, _ ->
            error("unexpected call ${method.name}")
        } as SyncController
        // Remote lookup is off (false), so the throwing SyncController proxy must never be
        // reached.
        val viewModel = ScanListViewModel(articles, false, Dispatchers.IO).apply { release() }
        val deleted = mutableListOf<ScannedItem>()
        viewModel.scannedItemEvents.observeForever { deleted += it }
        val adapter = ScanListAdapter(viewModel, noImages)
        // The name Shirt and the count 3 are the two values the assertions read back from the row.
        val item = ScannedItem("08712345678906", "Shirt", "M / Blue", "123456", null, 3, true)
        // Position 0 is the scanned item and position 1 is the ADD hint; getItemViewType picks the
        // holder kind for each.
        adapter.submitList(listOf(ScanRow.ScannedItemRow(item), ScanRow.BarcodeScannerHintRow(ScanMode.ADD)))
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }

        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        val rowBinding = DataBindingUtil.getBinding<WidgetScanlistScannedItemRowBinding>(row.itemView)!!
        // Forces the pending binding values into the views now; otherwise they would wait for the
        // next frame, and the text read below could still be empty.
        rowBinding.executePendingBindings()
        val hint = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(hint, 1)

        assertEquals("Shirt", rowBinding.articleName.text.toString())
        assertEquals("3", rowBinding.itemScanListCount.text.toString())
        // The hint text must equal the add-mode string resource, read through the same activity.
        assertEquals(activity.getString(com.galneto.retail.dravavex.R.string.scanning_hint_add),
            DataBindingUtil.getBinding<WidgetScanlistBarcodeScannerHintRowBinding>(hint.itemView)!!.hintText.text.toString())
        // performClick runs the click listener synchronously, so the deleted list must already
        // hold the item.
        rowBinding.removeButton.performClick()
        assertEquals(listOf(item), deleted)
    }
}
