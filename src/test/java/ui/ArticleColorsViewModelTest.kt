/*
 * Tests how ArticleColorsViewModel turns an identify input into the article's other colours. A
 * java.lang.reflect.Proxy implements SyncController and answers only applyFilter. The view state
 * is observed forever so that it is active and follows its sources. The main looper is idled so
 * that posted work lands before the assertion.
 */
package ui

import app.article6.SyncController
import com.galneto.retail.domain.article.model.Article
import identify.IdentifyInput
import java.lang.reflect.Proxy
import model.ArticleColorsWidgetViewState
import model.ColorItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArticleColorsViewModelTest {

    private fun article(color: String?, option: String?) = Article(
        "1", null, null, null, "Shirt", null, null, color, null, null, null, null, option, null, null,
        false, null, null, null, null, null, null, null, emptyList(), emptyList(), emptyList(),
    )

    @Test
    fun otherColorsOfTheArticleAreListedOnceWithTheLastOptionCode() {
        // From these, blue is the scanned colour and is not listed. The empty colour and black,
        // whose option is null, are not expected either. Red appears once with A2, the later of
        // its two codes, and green comes before it.
        val sameName = listOf(
            article("red", "A1"), article("green", "G1"), article("red", "A2"),
            article("blue", "B1"), article("", "X1"), article("black", null),
        )
        var calls = 0
        // The first query finds the scanned (blue) article, the second all articles of its name.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, method, _ ->
            check(method.name == "applyFilter") { "unexpected call ${method.name}" }
            if (calls++ == 0) listOf(article("blue", "B1")) else sameName
        } as SyncController
        val viewModel = ArticleColorsViewModel(repository)
        viewModel.release()
        // Without an active observer the view state would not follow its sources, and its value
        // would stay unset.
        viewModel.viewStateLiveData.observeForever { }

        // Setting selectionInput starts the lookup, and idleMainLooper delivers what it posted to
        // the main thread.
        viewModel.selectionInput.value = IdentifyInput("1", null, null, null)
        ShadowLooper.idleMainLooper()

        assertEquals(
            ArticleColorsWidgetViewState.CountStateItems(listOf(ColorItem("green", "G1"), ColorItem("red", "A2"))),
            viewModel.viewStateLiveData.value
        )
    }
}
