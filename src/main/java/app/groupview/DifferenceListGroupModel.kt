/*
 * Holds one group's display values for a difference list row, with equality narrowed to
 * groupNameInternal, progressPercentageOver and unexpectedAmountOver, so comparisons such as the
 * adapter's row diffing ignore groupName, progressPercentage, unexpected and every text field.
 */
package app.groupview

data class DifferenceListGroupModel(val groupName: String,
                               val groupNameInternal: String,
                               val progressPercentage: Int,
                               val progressPercentageOver: Int,
                               val progressPercentageText: String,
                               val progressPercentageOverText: String,
                               @get:JvmName("isUnexpected") val unexpected: Boolean,
                               val unexpectedAmountOver: Int,
                               val unexpectedAmountOverText: String
){

    /**
     * Two models that differ only in progressPercentage, for example 40 against 55, compare equal
     * here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DifferenceListGroupModel
        if (groupNameInternal != other.groupNameInternal || progressPercentageOver != other.progressPercentageOver) return false
        if (unexpectedAmountOver != other.unexpectedAmountOver) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses exactly the three fields that equals checks, so equal models always get equal hash
        // codes.
        var result = 17
        result = 31 * result + groupNameInternal.hashCode()
        result = 31 * result + progressPercentageOver
        result = 31 * result + unexpectedAmountOver
        return result
    }
}
