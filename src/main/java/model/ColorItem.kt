package model

/**
 * One other color of an article in the colors widget, with the option code that opens it.
 */
data class ColorItem(val color: String, val optionCode: String)
