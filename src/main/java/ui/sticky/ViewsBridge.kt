/*
 * Bridges Compose APIs for Java callers. Plain functions rebuild value classes from raw bits
 * (colours and TextUnits as Long, Dp as Float, style enums as Int) and replay a defaults mask,
 * where a set bit i means argument i was left out and the library default replaces it. The
 * @Composable wrappers carry @JvmName because Kotlin mangles the JVM names of functions with
 * value-class parameters, and the suppression at the top lets the file use members the library
 * hides.
 */
@file:JvmName("ViewsBridge")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.sticky

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.window.DialogProperties

/*
 * Compose members the Java files of this package call but cannot name (value-class boxing, mangled
 * names, and the synthetic `$default` methods: these bridges take the same arguments, defaults mask
 * included, and apply the library's defaults for the masked ones).
 */

fun colorToString(value: Long): String = Color(value.toULong()).toString()

/**
 * The Long must hold a TextUnit's packed bits, as unspecifiedTextUnit() returns them; the value is
 * rebuilt from those bits, not converted.
 */
fun textUnitToString(packedValue: Long): String = TextUnit(packedValue).toString()

/**
 * True when bit is set in mask; e.g. mask 5 (binary 101) gives true for bits 0 and 2 and false for
 * bit 1. Bits count argument positions from the first parameter after any receiver of the library
 * function.
 */
private fun masked(mask: Int, bit: Int) = mask and (1 shl bit) != 0

/**
 * Masked colours become Color.Unspecified; otherwise the Long's bits are reread as the ULong a
 * Color wraps, so values from the colour getters below round-trip unchanged.
 */
private fun color(mask: Int, bit: Int, value: Long) = if (masked(mask, bit)) Color.Unspecified else Color(value.toULong())

/**
 * Same pattern for TextUnit: masked gives TextUnit.Unspecified, otherwise the packed bits are used
 * as they are.
 */
private fun textUnit(mask: Int, bit: Int, value: Long) = if (masked(mask, bit)) TextUnit.Unspecified else TextUnit(value)

/**
 * These return raw bits for Java to hand back to the Long-taking bridges; toLong keeps every bit
 * of the ULong, so a set high bit makes the Long negative.
 */
fun unspecifiedColor(): Long = Color.Unspecified.value.toLong()

fun transparentColor(): Long = Color.Transparent.value.toLong()

fun grayColor(): Long = Color.Gray.value.toLong()

fun unspecifiedTextUnit(): Long = TextUnit.Unspecified.packedValue

fun clipOverflow(): Int = TextOverflow.Clip.value

/**
 * Declared nullable so the value class is boxed and Java receives a TextAlign object instead of
 * its bare Int.
 */
@JvmName("centerTextAlign")
fun centerTextAlign(): TextAlign? = TextAlign.Center

/** Updater.set: writes the value into the node when it is new or differs from the stored one. */
@Suppress("UNCHECKED_CAST")
fun set(composer: Composer, value: Any?, block: Function2<*, *, Unit>) {
    // Writes on the first composition (inserting) or when the remembered value differs: remembered
    // 3 with value 3 does nothing, value 4 stores 4 and then schedules block on the node with it.
    // Storing before apply means the next recomposition compares against the new value.
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, block as Any?.(Any?) -> Unit)
    }
}

/**
 * Returned as Any so Java gets the boxed SkippableUpdater rather than the bare composer the value
 * class wraps.
 */
fun skippableUpdater(composer: Composer): Any = SkippableUpdater<ComposeUiNode>(composer)

/**
 * weight has no default, so only bit 1 (fill, default true) is checked.
 */
fun weight(scope: ColumnScope, modifier: Modifier, weight: Float, fill: Boolean, mask: Int, marker: Any?): Modifier =
    with(scope) { modifier.weight(weight, if (masked(mask, 1)) true else fill) }

/**
 * Bit 0 set means fraction was left out and the full width, 1f, is used.
 */
fun fillMaxWidth(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
    modifier.fillMaxWidth(if (masked(mask, 0)) 1f else fraction)

/**
 * The Float is the dp amount itself: 56f becomes 56.dp.
 */
fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

/**
 * Bit 0 set gives Alignment.CenterVertically and bit 1 gives unbounded false; with bit 0 clear
 * align must be non-null or !! throws.
 */
fun wrapContentHeight(modifier: Modifier, align: Alignment.Vertical?, unbounded: Boolean, mask: Int, marker: Any?): Modifier =
    modifier.wrapContentHeight(if (masked(mask, 0)) Alignment.CenterVertically else align!!, if (masked(mask, 1)) false else unbounded)

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

/**
 * Bits 0 to 3 stand for start, top, end and bottom, each 0 dp when left out; mask 10 (binary 1010)
 * with 8f everywhere gives start 8, top 0, end 8, bottom 0.
 */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): Modifier =
    modifier.padding(
        Dp(if (masked(mask, 0)) 0f else start), Dp(if (masked(mask, 1)) 0f else top),
        Dp(if (masked(mask, 2)) 0f else end), Dp(if (masked(mask, 3)) 0f else bottom)
    )

/**
 * Bits 0 and 1 leave x or y at 0 dp.
 */
fun offset(modifier: Modifier, x: Float, y: Float, mask: Int, marker: Any?): Modifier =
    modifier.offset(Dp(if (masked(mask, 0)) 0f else x), Dp(if (masked(mask, 1)) 0f else y))

/**
 * color is always taken; bit 1 set gives RectangleShape, otherwise shape must be non-null.
 */
fun background(modifier: Modifier, color: Long, shape: Shape?, mask: Int, marker: Any?): Modifier =
    modifier.background(Color(color.toULong()), if (masked(mask, 1)) RectangleShape else shape!!)

/**
 * Bits count from interactionSource as 0: bit 2 defaults enabled to true, bits 3 and 4 set
 * onClickLabel and role to null; interactionSource, indication and onClick are always forwarded.
 */
@JvmName("clickable")
fun clickable(
    modifier: Modifier, interactionSource: MutableInteractionSource, indication: Indication?, enabled: Boolean,
    onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int, marker: Any?
): Modifier = modifier.clickable(
    interactionSource, indication, if (masked(mask, 2)) true else enabled,
    if (masked(mask, 3)) null else onClickLabel, if (masked(mask, 4)) null else role, onClick
)

/**
 * Bit 0 set gives NoInspectorInfo, otherwise inspectorInfo must be non-null; factory is always
 * forwarded.
 */
fun composed(
    modifier: Modifier, inspectorInfo: (InspectorInfo.() -> Unit)?, factory: @Composable Modifier.() -> Modifier, mask: Int, marker: Any?
): Modifier = modifier.composed(if (masked(mask, 0)) NoInspectorInfo else inspectorInfo!!, factory)

/**
 * Bit 1 set gives no span styles, otherwise spanStyles must be non-null; the result is built from
 * text and span styles alone.
 */
fun annotatedString(text: String, spanStyles: List<AnnotatedString.Range<SpanStyle>>?, paragraphStyles: Any?, mask: Int, marker: Any?): AnnotatedString =
    AnnotatedString(text, if (masked(mask, 1)) emptyList() else spanStyles!!)

/**
 * Only the value-class arguments need the mask: bit 0 colour, 1 fontSize, 7 letterSpacing and 11
 * background. The nullable ones are forwarded as they are, and null is what SpanStyle itself uses
 * when they are left out.
 */
@JvmName("spanStyle")
fun spanStyle(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long, textDecoration: TextDecoration?,
    shadow: Shadow?, platformStyle: PlatformSpanStyle?, drawStyle: DrawStyle?, mask: Int, marker: Any?
): SpanStyle = SpanStyle(
    color(mask, 0, color), textUnit(mask, 1, fontSize), fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
    textUnit(mask, 7, letterSpacing), baselineShift, textGeometricTransform, localeList, color(mask, 11, background),
    textDecoration, shadow, platformStyle, drawStyle
)

/**
 * Uses bits 0, 1, 7 and 11 as spanStyle does, plus 15 textAlign, 16 textDirection, 17 lineHeight,
 * 21 lineBreak and 22 hyphens, whose Ints are wrapped in their value classes. For example a mask
 * with 1 shl 15 (32768) set yields TextAlign.Unspecified whatever textAlign holds.
 */
@JvmName("textStyle")
fun textStyle(
    color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long, textDecoration: TextDecoration?,
    shadow: Shadow?, drawStyle: DrawStyle?, textAlign: Int, textDirection: Int, lineHeight: Long, textIndent: TextIndent?,
    platformStyle: PlatformTextStyle?, lineHeightStyle: LineHeightStyle?, lineBreak: Int, hyphens: Int, textMotion: TextMotion?,
    mask: Int, marker: Any?
): TextStyle = TextStyle(
    color(mask, 0, color), textUnit(mask, 1, fontSize), fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
    textUnit(mask, 7, letterSpacing), baselineShift, textGeometricTransform, localeList, color(mask, 11, background),
    textDecoration, shadow, drawStyle,
    if (masked(mask, 15)) TextAlign.Unspecified else TextAlign(textAlign),
    if (masked(mask, 16)) TextDirection.Unspecified else TextDirection(textDirection),
    textUnit(mask, 17, lineHeight), textIndent, platformStyle, lineHeightStyle,
    if (masked(mask, 21)) LineBreak.Unspecified else LineBreak(lineBreak),
    if (masked(mask, 22)) Hyphens.Unspecified else Hyphens(hyphens), textMotion
)

/**
 * style defaults to LocalTextStyle as read in the caller's composition; onTextLayout is nullable
 * in this overload.
 */
@Composable
@JvmName("text")
fun text(
    text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified, overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current
) = Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
    overflow, softWrap, maxLines, minLines, onTextLayout, style
)

/**
 * Shares the JVM name text with the String overload; the first parameter's type keeps the two
 * signatures apart. Here onTextLayout is non-null with an empty default.
 */
@Composable
@JvmName("text")
fun text(
    text: AnnotatedString, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified, overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {}, style: TextStyle = LocalTextStyle.current
) = Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
    overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style
)

@Composable
@JvmName("horizontalDivider")
fun horizontalDivider(modifier: Modifier = Modifier, thickness: Dp = DividerDefaults.Thickness, color: Color = DividerDefaults.color) =
    HorizontalDivider(modifier, thickness, color)

/**
 * tint defaults to LocalContentColor, read in the caller's composition.
 */
@Composable
@JvmName("icon")
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    Icon(painter, contentDescription, modifier, tint)

@Composable
@JvmName("circularProgressIndicator")
fun circularProgressIndicator(
    modifier: Modifier = Modifier, color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth, trackColor: Color = ProgressIndicatorDefaults.circularTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
) = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap)

/**
 * Only onDismissRequest and confirmButton are required; slots left null are left out of the
 * dialog.
 */
@Composable
@JvmName("alertDialog")
fun alertDialog(
    onDismissRequest: () -> Unit, confirmButton: @Composable () -> Unit, modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null, icon: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null, text: @Composable (() -> Unit)? = null, shape: Shape = AlertDialogDefaults.shape,
    containerColor: Color = AlertDialogDefaults.containerColor, iconContentColor: Color = AlertDialogDefaults.iconContentColor,
    titleContentColor: Color = AlertDialogDefaults.titleContentColor, textContentColor: Color = AlertDialogDefaults.textContentColor,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation, properties: DialogProperties = DialogProperties()
) = AlertDialog(
    onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor, iconContentColor,
    titleContentColor, textContentColor, tonalElevation, properties
)

/**
 * The opt-in is needed because this TopAppBarDefaults API is marked experimental.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
@JvmName("topAppBarColors")
fun topAppBarColors(
    containerColor: Color = Color.Unspecified, scrolledContainerColor: Color = Color.Unspecified,
    navigationIconContentColor: Color = Color.Unspecified, titleContentColor: Color = Color.Unspecified,
    actionIconContentColor: Color = Color.Unspecified
): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor
)

/**
 * Same padding name as the four- and seven-argument forms; the arity chooses this horizontal and
 * vertical one.
 */
fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(Dp(horizontal), Dp(vertical))

/**
 * Only these five colours are set; the other SwitchDefaults.colors parameters keep their library
 * defaults.
 */
@Composable
@JvmName("switchColors")
fun switchColors(
    checkedThumbColor: Color, checkedTrackColor: Color, uncheckedThumbColor: Color, uncheckedTrackColor: Color,
    uncheckedBorderColor: Color
): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = checkedThumbColor, checkedTrackColor = checkedTrackColor, uncheckedThumbColor = uncheckedThumbColor,
    uncheckedTrackColor = uncheckedTrackColor, uncheckedBorderColor = uncheckedBorderColor
)

/** `Scaffold-TvnljyQ` with only the top bar and the content given (defaults mask 509). */
@Composable
@JvmName("scaffold")
fun scaffold(topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) =
    Scaffold(topBar = topBar, content = content)
