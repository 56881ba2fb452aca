/*
 * Describes one option row of a difference list, which can be expanded to show its article rows.
 * It derives display flags and a remaining quantity from its counts. count and countExpected stay
 * private and are reached only through those derived values. Equality and hashing use the option
 * name, countOver, countExpected and the expanded state.
 */
package app.difference

class DifferenceListOptionModel(
    val expanded: Boolean,
    val isRfidTagged: Boolean,
    val optionName: String,
    val optionCode: String,
    private val count: Int,
    val countOver: Int,
    private val countExpected: Int,
    val amountCountedText: String,
    val amountExpectedText: String,
    val articleModels: List<DifferenceListArticleModel>?,
) : DifferenceItem {

    /**
     * Computed once at construction; a negative countExpected leaves both this flag and
     * isExpectedCountZero false.
     */
    val isExpectedCountPositive = countExpected > 0
    val isExpectedCountZero = countExpected == 0
    val isExpected get() = isExpectedCountPositive
    val isUnexpected get() = isExpectedCountZero
    /**
     * Clamped at zero: expected 3 and counted 5 gives 0 rather than -2.
     */
    val countRemaining = Math.max(countExpected - count, 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // expanded is part of equality, so the same option in its collapsed and expanded state
        // counts as two different rows.
        if (other?.javaClass != this::class.java) return false
        return (optionName == (other as DifferenceListOptionModel).optionName) &&
            (countOver == other.countOver) &&
            (countExpected == other.countExpected) &&
            (expanded == other.expanded)
    }

    override fun hashCode() = ((((527 + optionName.hashCode()) * 31 +
        countOver) * 31 +
        countExpected) * 31 +
        if (expanded) 1 else 0)

    override fun toString() = "DifferenceListOptionModel(expanded=$expanded, " +
        "isRfidTagged=$isRfidTagged, " +
        "optionName=$optionName, " +
        "optionCode=$optionCode, " +
        "count=$count, " +
        "countOver=$countOver, " +
        "countExpected=$countExpected, " +
        "amountCountedText=$amountCountedText, " +
        "amountExpectedText=$amountExpectedText, " +
        "articleModels=$articleModels" +
        ")"
}
