package com.galneto.retail.architecture.util.scheduler

/**
 * Source of the schedulers that presenters and sessions run their work on.
 */
interface SchedulerProvider
