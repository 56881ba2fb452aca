package com.galneto.retail.domain.filterbuilder

import java.util.Locale

/** The article attribute group used by the FilterUI
 * Convenience class to reference attributes to filter on, together with the field's key name as string
 */
enum class FilterGroup {
    DEPARTMENT,
    CATEGORY,
    BRAND,
    SEASON,
    GENDER,
    AGE_GROUP;

    /**
     * Used as the key into the filter map of ArticlePropertyFilter, for example AGE_GROUP gives
     * "age_group".
     */
    fun getGroupName(): String{
        return this.name.lowercase(Locale.getDefault())
    }
}
