package app.resources

import app.device.vibration.SoundResources
import app.resources4.StringRes
import app.resources5.StringResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The dialogs, permission texts and sounds read ids that the holders keep as plain numbers;
 * each must be the id of the resource it stood for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PinnedResourceIdsTest {

    @Test
    fun numericHolderIdsResolveToTheirResources() {
        val context = RuntimeEnvironment.getApplication()
        val texts = StringResources(context)

        assertEquals("Confirmation dialog title", texts.getString(ResourceIds2.resourceId2131886147))
        assertEquals("Received shipment count: 3", texts.getQuantityString(StringRes.stringNameCamera, 3))
        assertEquals("sound_alert", context.resources.getResourceEntryName(SoundResources.ALERT))
        val header = ByteArray(4)
        context.resources.openRawResource(SoundResources.ALERT).use { it.read(header) }
        assertEquals("RIFF", String(header, Charsets.US_ASCII))
    }
}
