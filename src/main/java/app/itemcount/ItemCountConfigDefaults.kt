package app.itemcount

/**
 * Kotlin callers build an [ItemCountConfig] with one or named arguments (`ItemCountConfig(R.plurals.x)`,
 * `ItemCountConfig(subscriptPluralResource = ..)`), which the Java class's constructor can't take.
 * Left-out values are null, as in the class's default-mask constructor; the empty trailing vararg
 * makes a call with both values resolve to the Java constructor itself.
 */
fun ItemCountConfig(
    subscriptPluralResource: Int? = null,
    subscriptResource: Int? = null,
    vararg none: Unit
): ItemCountConfig = ItemCountConfig(subscriptPluralResource, subscriptResource)
