package formatting

/**
 * The colour and size line of an article row.
 */
class SizeAndColorFormatter {

    /**
     * Joins the colour and the size with the separator, leaving out a missing or blank one; for
     * example ("Red", "M", "-") gives "Red-M" and (null, "M", "-") gives "M".
     */
    fun format(color: String?, size: String?, separator: String): String =
        listOf(color, size).filterNot { it.isNullOrBlank() }.joinToString(separator)
}
