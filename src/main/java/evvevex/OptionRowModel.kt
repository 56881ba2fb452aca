/*
 * Expandable row for one option, carrying its article rows and a related GTIN. Ordering compares
 * only optionName, using String.compareTo, which is case-sensitive by character code. Equality and
 * hash code use optionName and the expanded flag, so one option in two expansion states gives
 * unequal rows that still sort as ties.
 */
package evvevex

class OptionRowModel(
    private var isExpanded: Boolean,
    val optionName: String,
    private var count: Int,
    val amountCountedText: String,
    val articleRowModels: List<ArticleRowModel>?,
    val relatedGtin: String?
) : Comparable<OptionRowModel> {

    fun isExpanded(): Boolean {
        return isExpanded
    }

    override fun compareTo(other: OptionRowModel): Int {
        return compareName(other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other?.javaClass != javaClass) {
            return false
        }

        other as OptionRowModel
        return optionName == other.optionName && isExpanded == other.isExpanded
    }

    override fun hashCode(): Int {
        var hash = 17
        hash = hash * 31 + optionName.hashCode()
        // Example: expanded rows hash to (17 * 31 + optionName.hashCode()) * 31 + 1, and collapsed
        // ones end in + 0 instead.
        hash = hash * 31 + if (isExpanded) 1 else 0
        return hash
    }

    override fun toString(): String {
        return "OptionRowModel(expanded=$isExpanded, optionName=$optionName, count=$count, amountCountedText=$amountCountedText, articleRowModels=$articleRowModels, relatedGtin=$relatedGtin)"
    }

    private fun compareName(other: OptionRowModel): Int {
        return optionName.compareTo(other.optionName)
    }
}
