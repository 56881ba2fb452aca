/*
 * Supplies a new DefaultSchedulerProvider on every call, exposed as a static method for Java
 * callers.
 */
package com.galneto.retail.architecture.util.scheduler

import kotlin.jvm.JvmStatic

object SchedulerProviderModule {

    @JvmStatic
    fun getSchedulerProvider(): SchedulerProvider = DefaultSchedulerProvider()
}
