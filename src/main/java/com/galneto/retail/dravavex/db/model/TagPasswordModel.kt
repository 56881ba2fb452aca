/*
 * Pairs a type with a password; @Keep shields it from code shrinking.
 */
package com.galneto.retail.dravavex.db.model

import androidx.annotation.Keep

@Keep
data class TagPasswordModel(val type: String, val password: String)
