/*
 * Exposes a single read-only value of covariant type T, which may be null.
 */
package com.galneto.retail.data.util

interface Proxy<out T : Any?> {
    val value: T
}
