/*
 * Tag lock operations; lookup by name is case-sensitive and falls back to NONE.
 */
package com.galneto.retail.domain.program.model

import androidx.annotation.Keep

@Keep
enum class LockMethod {
    NONE,
    LOCK,
    PERM_LOCK,
    PERM_UNLOCK;

    companion object {
        fun fromName(s: String?) = values().firstOrNull { it.name.equals(s) } ?: NONE
    }
}
