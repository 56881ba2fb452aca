@file:JvmName("ViewsBridge")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.sticky

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/*
 * Compose members the Java files of this package call but cannot name (value-class boxing and
 * mangled names).
 */

fun colorToString(value: Long): String = Color(value.toULong()).toString()

fun textUnitToString(packedValue: Long): String = TextUnit(packedValue).toString()
