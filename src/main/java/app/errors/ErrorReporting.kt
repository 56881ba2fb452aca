package app.errors

import app.logging2.Logger

/**
 * Routes errors that RxJava cannot deliver (the stream was already disposed or terminated) to the
 * log, instead of RxJava's default of throwing them on the current thread.
 */
object ErrorReporting {
    @JvmStatic
    fun start() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { error -> report(error) }
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler { error -> report(error) }
    }

    private fun report(error: Throwable) {
        Logger.INSTANCE.warningThrowable("Undeliverable Rx error", error)
    }
}
