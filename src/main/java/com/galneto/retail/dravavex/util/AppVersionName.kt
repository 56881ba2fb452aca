/*
 * Supplies the app's version label, built on first read and then cached.
 */
package com.galneto.retail.dravavex.util

private val versionNameLazy = lazy {
    StringBuilder("iD Cloud v2023.3.1")
        .append("(1064318)")
        .toString()
}

fun getAppVersionName() = versionNameLazy.value
