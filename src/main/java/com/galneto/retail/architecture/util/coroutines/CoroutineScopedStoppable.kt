/*
 * Gives subclasses a coroutine scope whose coroutines share one job on the chosen dispatcher; stop
 * cancels that job and so every coroutine launched from it.
 */
package com.galneto.retail.architecture.util.coroutines

import androidx.annotation.CallSuper
import com.galneto.retail.architecture.util.Stoppable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class CoroutineScopedStoppable(private val dispatcher: CoroutineDispatcher = Dispatchers.Default) : CoroutineScope, Stoppable {
    val job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + dispatcher

    /**
     * Subclasses that override stop must call super, or their coroutines keep running.
     */
    @CallSuper
    override fun stop() {
        job.cancel()
    }
}
