/*
 * Top-level colours and getters that Java code calls as static methods of AppColors; each @JvmName
 * keeps the Java name the same as the Kotlin one. Most getters return one of the private palette
 * values, and several share one: Background backs backgroundColor, topBarColor, surfaceColor and
 * defaultContainer, so a change to it moves all of them.
 */
@file:JvmName("AppColors")

package theme

import androidx.compose.ui.graphics.Color

// The app's palette for its Compose screens; the values follow res/values/colors_app.xml.
private val Primary = Color(0xFFBF4C63)
private val TextPrimary = Color(0xFF28592B)
private val TextSecondary = Color(0xFF757575)
private val Background = Color(0xFFFFFFFF)
private val SectionBackground = Color(0xFFF5F5F5)
private val Divider = Color(0xFFE0E0E0)
/**
 * Shared by strongDividerColor, greyColor and defaultTertiary.
 */
private val StrongDivider = Color(0xFFBDBDBD)
private val Pressed = Color(0xFFD9F1F7)
/**
 * Shared by progressColor and collectedAccent, so both change together.
 */
private val Progress = Color(0xFF8FBF4C)

@JvmName("pressedColor")
fun pressedColor(): Color = Pressed

@JvmName("backgroundColor")
fun backgroundColor(): Color = Background

@JvmName("sectionBackgroundColor")
fun sectionBackgroundColor(): Color = SectionBackground

@JvmName("sectionTitleColor")
fun sectionTitleColor(): Color = TextSecondary

@JvmName("dividerColor")
fun dividerColor(): Color = Divider

@JvmName("strongDividerColor")
fun strongDividerColor(): Color = StrongDivider

@JvmName("primaryColor")
fun primaryColor(): Color = Primary

@JvmName("secondaryColor")
fun secondaryColor(): Color = TextSecondary

@JvmName("progressColor")
fun progressColor(): Color = Progress

@JvmName("topBarColor")
fun topBarColor(): Color = Background

@JvmName("surfaceColor")
fun surfaceColor(): Color = Background

/**
 * Built from its own literal on each call rather than from the palette above.
 */
@JvmName("primaryLightColor")
fun primaryLightColor(): Color = Color(0xFFE5B7C1)

@JvmName("greyColor")
fun greyColor(): Color = StrongDivider

@JvmName("textPrimaryColor")
fun textPrimaryColor(): Color = TextPrimary

/**
 * A property rather than a function, so Java reads it as getPlaceholder().
 */
@get:JvmName("getPlaceholder")
val placeholder: Color = Color(0xFFD9F7E2)

// Refill list rows: a collected row, a partly refilled row and any other row each have their own colours.
@JvmName("collectedContainer")
fun collectedContainer(): Color = Color(0xFFE3F7D9)

@JvmName("defaultContainer")
fun defaultContainer(): Color = Background

@JvmName("collectedAccent")
fun collectedAccent(): Color = Progress

@JvmName("collectedTertiary")
fun collectedTertiary(): Color = Color(0xFF5C8A2E)

@JvmName("partialLabel")
fun partialLabel(): Color = Color(0xFFBFA64C)

/**
 * Same literal as partialLabel but written separately, so changing one leaves the other as it is.
 */
@JvmName("partialBorder")
fun partialBorder(): Color = Color(0xFFBFA64C)

@JvmName("defaultLabel")
fun defaultLabel(): Color = TextPrimary

@JvmName("defaultBorder")
fun defaultBorder(): Color = Divider

@JvmName("defaultSecondary")
fun defaultSecondary(): Color = TextSecondary

@JvmName("defaultTertiary")
fun defaultTertiary(): Color = StrongDivider
