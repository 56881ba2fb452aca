package com.galneto.retail.data.organization.api.legacy.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class OrganizationDataType {

    @SerializedName("ORGANIZATION")
    ORGANIZATION,

    @SerializedName("BUSINESS_PARTNER")
    BUSINESS_PARTNER,

    @SerializedName("UNKNOWN")
    UNKNOWN;

    companion object {

        /**
         * Gets [OrganizationDataType] from string.
         *
         * If name is not valid or [name] is null, returns [UNKNOWN].
         *
         * @param name the name of the [OrganizationDataType] enum
         */
        fun fromName(name: String?): OrganizationDataType = values().find {
            // The match ignores case, so "organization" yields ORGANIZATION. A null name never
            // matches and yields UNKNOWN.
            it.name.equals(name, ignoreCase = true)
        } ?: UNKNOWN
    }
}
