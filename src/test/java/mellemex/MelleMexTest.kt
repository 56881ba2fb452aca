package mellemex

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Resolving typed codes with the app's MelleMex: a valid EAN-13 that no stored article carries
 * still resolves, padded to its GTIN-14; a blank code is invalid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MelleMexTest {

    private fun resolve(code: String): ArticleResolution {
        val results = mutableListOf<ArticleResolution>()
        MelleMexLiveData(MelleMexFactory.create(RuntimeEnvironment.getApplication())).resolveAsLiveData(code).observeForever { results.add(it) }
        for (i in 0 until 100) {
            if (results.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return results.single()
    }

    @Test
    fun unknownEan13IsPaddedToGtin14() {
        assertEquals(ArticleResolution.ResolvedSuccess("04006381333931", "", "4006381333931"), resolve("4006381333931"))
    }

    @Test
    fun blankCodeIsInvalid() {
        assertEquals(ArticleResolution.InvalidResult, resolve("  "))
    }
}
