package r6

import android.os.Looper

/**
 * Guards calls that block their thread on network work.
 */
object BlockingCallGuard {

    /**
     * Throws IllegalStateException on the main thread.
     */
    @JvmStatic
    fun check() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Blocking call on the main thread" }
    }
}
