/*
 * Mutable organization record whose toString prints the id, the name and the type's enum name.
 */
package com.galneto.retail.domain.organization.model

data class OrganizationModel(
    var organizationId: Int,
    var name: String,
    var type: OrganizationType
) {
    override fun toString(): String {
        return "ORGANIZATION: ${organizationId} ${name}; ${type.name}"
    }
}
