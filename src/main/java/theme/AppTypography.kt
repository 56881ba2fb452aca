@file:JvmName("AppTypography")

package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text style of plain texts; callers merge their own colour and size into it. */
fun defaultTextStyle(): TextStyle = TextStyle(color = textPrimaryColor(), fontSize = 16.sp)

/** Text style of button labels. */
fun buttonTextStyle(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)

/** Size of title texts, such as the on-shelf availability value. */
fun titleFontSize(): TextUnit = 20.sp
