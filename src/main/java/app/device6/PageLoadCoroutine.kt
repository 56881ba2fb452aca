package app.device6

import app.util.HexUtils
import events.QueryResponse

class PageLoadCoroutine(private val expected: String) {

    suspend fun runWith(receiver: QueryResponse): Boolean {
        // Convert the EPC bytes to text for comparison
        val epcHex = HexUtils.bytesToText(receiver.epc.bytes)
        // Plain string equality, so expected must match the converted text character for
        // character.
        return epcHex == expected
    }
}
