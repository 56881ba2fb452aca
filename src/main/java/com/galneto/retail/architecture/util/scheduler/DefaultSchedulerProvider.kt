package com.galneto.retail.architecture.util.scheduler

/**
 * The schedulers of the running app.
 */
class DefaultSchedulerProvider : SchedulerProvider
