package app.searchlists

import java.util.Date

// Current time in milliseconds, handed to the mapper.
internal object SystemTimeProvider : () -> Long {
    /**
     * Epoch milliseconds, same value System.currentTimeMillis() would give.
     */
    override fun invoke(): Long = Date().time
}
