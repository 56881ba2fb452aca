/*
 * Declares a named tag source: observations arrive as a flow, either store may be null, and
 * writing data to an EPC suspends.
 */
package app.tagging

import app.device.NamedItem
import app.navigation2.ScreenOpener
import bibs.BibsSource
import java.io.IOException
import kotlinx.coroutines.flow.Flow

interface DataSource : NamedItem {
    val client: Flow<TagObservation>

    val localStore: ScreenOpener?

    val remoteStore: BibsSource?

    /**
     * Callers must handle IOException.
     */
    @Throws(IOException::class)
    suspend fun writeTag(epc: String, data: String)
}
