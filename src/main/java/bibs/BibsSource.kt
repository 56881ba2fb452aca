package bibs

import app.device.NamedItem
import kotlinx.coroutines.flow.Flow
import scanner.barcode.Barcode2

/**
 * A source of scanned barcodes: the handheld's own scanner (PDA_BIBS) or the one in the RFID
 * reader (READER_BIBS).
 */
interface BibsSource : NamedItem {
    val type: BibsType

    suspend fun fetchState()

    suspend fun updateConfig(map: Map<String, String?>)

    suspend fun fetchBibs(): Flow<Barcode2>

    enum class BibsType {
        PDA_BIBS,
        READER_BIBS,
    }
}
