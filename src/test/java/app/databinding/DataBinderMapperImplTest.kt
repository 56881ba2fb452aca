/*
 * Inflates two layouts through their binding classes under Robolectric with an AppCompat theme.
 * TitleBinding.inflate must give a SingleTextBinding4 whose title reaches its label once pending
 * bindings run, and the MenuScrollBinding views must carry the ids in ResourceIds.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.R as AppCompatR
import app.resources.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBinderMapperImplTest {

    /**
     * The theme is set on the application context before any layout is inflated from it.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }

    @Test
    fun inflatingThroughTheAbstractBindingGivesTheLayoutsBindingWhichShowsItsVariable() {
        val binding = TitleBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        assertTrue(binding is SingleTextBinding4)

        binding.setTitle("Aisle 4")
        // Data binding applies a variable change later; executePendingBindings pushes the title
        // into the label now.
        binding.executePendingBindings()
        assertEquals("Aisle 4", binding.label.text.toString())
    }

    @Test
    fun teamCountMenuTitleAndDescriptionAreItsTextAndDetailText() {
        val binding = MenuScrollBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)

        assertEquals(ResourceIds.teamCountText, binding.titleText.id)
        assertEquals(ResourceIds.teamCountDetailText, binding.descriptionText.id)
    }
}
