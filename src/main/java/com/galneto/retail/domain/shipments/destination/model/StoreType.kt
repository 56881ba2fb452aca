/*
 * Fixed set of store categories a destination is typed with; UNKNOWN is one of its twelve entries.
 */
package com.galneto.retail.domain.shipments.destination.model

@Suppress("EnumEntryName")
enum class StoreType {
    DIY_SHOP,
    ELECTRONICS,
    FASHION,
    HEALTH_AND_BEAUTY,
    OFFICE,
    PRINT_SHOP,
    PRODUCTION_FACILITY,
    SHOPPING_MALL,
    DISTRIBUTION_CENTRE,
    SPORT,
    SUPERMARKET,
    UNKNOWN
}
