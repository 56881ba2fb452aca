/*
 * Domain organization kinds; the mapper turns a null or unmatched data type into UNKNOWN.
 */
package com.galneto.retail.domain.organization.model

enum class OrganizationType {
    ORGANIZATION,
    BUSINESS_PARTNER,
    UNKNOWN
}
