package com.galneto.retail.architecture.util.scheduler

import rx.Scheduler

/**
 * Source of the schedulers that presenters and sessions run their work on.
 */
interface SchedulerProvider {
    /** The scheduler that delivers results to the views. */
    fun ui(): Scheduler
}
