package app.labels

import app.tags.EpcTagFilter
import com.galneto.retail.domain.program.model.AllowedLabel

class AllowedLabelChecker(
    private val allowedLabels: Set<AllowedLabel>,
    private val labelHelper: EpcTagFilter,
    private val excludeKnown: Boolean,
) {

    //return true if the label is allowed by the domain
    // return false in case the system has blocked it
    suspend fun isAllowed(label:String): Boolean {
        // Checked before ALL, so hard-tag labels are rejected whenever excludeKnown is set, even
        // with ALL allowed.
        return if (labelHelper.matchesIgnoredHardTagPrefix(label))
            !excludeKnown
        else if (allowedLabels.contains(AllowedLabel.ALL))
            true
        else if (labelHelper.matchesEmptyTagPrefix(label))
            // The first matching category decides, so later checks never see empty-prefix labels.
            allowedLabels.contains(AllowedLabel.EMPTY)
        else if (labelHelper.isPreparedLabel(label))
            allowedLabels.contains(AllowedLabel.PREPARED)
        else if (labelHelper.isArticleAvailable(label))
            allowedLabels.contains(AllowedLabel.PROGRAMMED_KNOWN)
        else
            allowedLabels.contains(AllowedLabel.PROGRAMMED_UNKNOWN)
    }
}
