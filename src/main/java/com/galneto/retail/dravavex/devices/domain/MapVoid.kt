package com.galneto.retail.dravavex.devices.domain

import rx.functions.Func1

/**
 * Maps every item to a Void signal, for rx1 streams that only tell that something happened.
 */
class MapVoid<T> : Func1<T, Void> {
    override fun call(t: T): Void? = null
}
