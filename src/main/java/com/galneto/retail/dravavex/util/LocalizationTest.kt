/*
 * Marker for functions or type usages, kept at runtime so reflection can detect it.
 */
package com.galneto.retail.dravavex.util

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE)
annotation class LocalizationTest
