package com.galneto.dravavex.sizesorting

import com.galneto.dravavex.sizesorting.rules.AlphaNumericFallbackRule
import com.galneto.dravavex.sizesorting.rules.ChildrenSizesSortingRule
import com.galneto.dravavex.sizesorting.rules.DefaultSizeRangeSortingRule
import com.galneto.dravavex.sizesorting.rules.JeanSizesSortingRule

/**
 * Constants used within the sorting of size data.
 */
object SizeSortingConstants {
    /**
     * Ordered list of sorting rules.
     * Add a rule to this list to automatically have it applied for
     * the [String.compareToSize] calls on sizes.
     */
    val orderedSortingRules = listOf(
        ChildrenSizesSortingRule(),
        JeanSizesSortingRule(),
        DefaultSizeRangeSortingRule(),
        // !! The below rule should NEVER be removed,
        // as it's the fallback that always returns a result
        AlphaNumericFallbackRule(),
    )

    /**
     * Characters to split a size value by.
     */
    val separators = setOf(' ', '\u00A0', '|', '/', '-', ',', '.')

    /**
     * The overall size range sorted from small to large sizes.
     */
    val range = listOf(
        "XXXXS", "EEEES",
        "4XS", "4ES",
        "XXXS", "EEES",
        "3XS", "3ES",
        "XXS", "EES",
        "2XS", "2ES",
        "XS", "ES",
        "S",
        "SM", "MS",
        "M", "MD",
        "R",
        "ML", "LM",
        "L", "LG",
        "XL", "EL",
        "XXL", "EEL", "2XL", "2EL",
        "XXXL", "EEEL", "3XL", "3EL",
        "XXXXL", "EEEEL", "4XL", "4EL",
        "XXXXXL", "EEEEEL", "5XL", "5EL",
    )
}
