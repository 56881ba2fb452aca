package com.galneto.retail.architecture.util.di

import kotlin.properties.ReadWriteProperty

/**
 * A lazily built value, built once under a lock on first read; assigning replaces it, and
 * assigning null makes the next read build it again.
 */
@Suppress("UNCHECKED_CAST")
fun <T> mutableLazy(initializer: () -> T): ReadWriteProperty<Any?, T> =
    SynchronizedLazyKt.synchronizedLazy(initializer) as ReadWriteProperty<Any?, T>
