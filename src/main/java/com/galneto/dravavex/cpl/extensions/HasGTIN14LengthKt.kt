/*
 * True only when the string has exactly 14 characters.
 */
@file:JvmName("HasGTIN14LengthKt")

package com.galneto.dravavex.cpl.extensions

import com.galneto.dravavex.cpl.configuration.CplConfig

fun String.hasGTIN14Length(): Boolean = this.length == CplConfig.GTIN_FIXED_LENGTH
