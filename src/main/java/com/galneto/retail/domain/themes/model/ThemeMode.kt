/*
 * Domain display mode of a theme, mapped one-to-one from the data-layer mode.
 */
package com.galneto.retail.domain.themes.model

enum class ThemeMode {
    LIGHT,
    DARK,
    BOTH,
    UNKNOWN
}
