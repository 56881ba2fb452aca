/*
 * Tests the article-colour list UI. ArticleColorsAdapter binds a ColorItem row and forwards a tap
 * to the view model's optionCodeEvent. ListContainerBinding hides both the container and the
 * progress once the view state is CountStateEmpty. The view model's SyncController is a Proxy that
 * throws on any call, so a test that reached a query would fail.
 */
package ui

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.article6.SyncController
import app.databinding.ListContainerBinding
import app.databinding.WidgetArticleColorsItemBinding
import java.lang.reflect.Proxy
import model.ArticleColorsWidgetViewState
import model.ColorItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ui.sticky.DataBindingViewHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleColorsWidgetTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    private val viewModel = ArticleColorsViewModel(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, _, _ ->
            error("no query expected")
        } as SyncController
    )

    @Test
    fun aColourRowShowsItsColourAndATapSelectsItsOptionCode() {
        val adapter = ArticleColorsAdapter(viewModel)
        // Binding position 1 puts the second item, red with A2, on the holder, so the label and
        // the tapped code are checked against it.
        adapter.setViewState(
            ArticleColorsWidgetViewState.CountStateItems(listOf(ColorItem("green", "G1"), ColorItem("red", "A2")))
        )
        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 1)
        val binding = (holder as DataBindingViewHolder).binding as WidgetArticleColorsItemBinding
        // executePendingBindings applies the bound values now rather than on the next frame, so
        // the label text can be read.
        binding.executePendingBindings()
        var selected: String? = null
        // selected is written by this observer only when the row's click reaches optionCodeEvent,
        // and idling the looper after the click delivers it.
        viewModel.optionCodeEvent.observeForever { selected = it }

        binding.root.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(2, adapter.itemCount)
        assertEquals("red", (binding.label as TextView).text.toString())
        assertEquals("A2", selected)
    }

    @Test
    fun theListHidesWhenTheArticleHasNoOtherColours() {
        val binding = ListContainerBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        viewModel.release()
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        // Loading: the progress shows.
        assertEquals(View.VISIBLE, binding.progress.visibility)

        (viewModel.viewStateLiveData as androidx.lifecycle.MediatorLiveData).value = ArticleColorsWidgetViewState.CountStateEmpty
        // The cast relies on viewStateLiveData being a MediatorLiveData at runtime. invalidateAll
        // marks every expression dirty, so the next executePendingBindings re-evaluates them
        // against the empty state.
        binding.invalidateAll()
        binding.executePendingBindings()

        assertEquals(View.GONE, binding.container.visibility)
        assertEquals(View.GONE, binding.progress.visibility)
    }
}
