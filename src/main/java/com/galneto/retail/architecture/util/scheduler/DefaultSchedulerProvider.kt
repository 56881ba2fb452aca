package com.galneto.retail.architecture.util.scheduler

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

/**
 * The schedulers of the running app.
 */
class DefaultSchedulerProvider : SchedulerProvider {
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
