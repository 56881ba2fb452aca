package app.searchlists

import java.util.Date

// Current time in milliseconds, the repository's default timestamp.
internal object SystemTimeSource : () -> Long {
    /**
     * Milliseconds since the Unix epoch, same as System.currentTimeMillis().
     */
    override fun invoke(): Long = Date().time
}
