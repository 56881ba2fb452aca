/*
 * Checks that building a TemporaryFirmwareFile writes the given bytes to zebra-firmware.dat in the
 * app's files directory, and that getUri returns a content URI under the fileprovider authority's
 * files path.
 */
package com.galneto.retail.dravavex.reader.zebra

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TemporaryFirmwareFileTest {

    @Test
    fun firmwareIsWrittenToFilesDirAndSharedThroughTheManifestFileProvider() {
        val context = RuntimeEnvironment.getApplication()
        val file = TemporaryFirmwareFile(context, Buffer().writeUtf8("FW-1.2.3"))

        // The constructor already did the write, since no other call comes before this read.
        assertEquals("FW-1.2.3", File(context.filesDir, "zebra-firmware.dat").readText())
        assertEquals("content://com.galneto.retail.dravavex.fileprovider/files/zebra-firmware.dat", file.getUri())
    }
}
