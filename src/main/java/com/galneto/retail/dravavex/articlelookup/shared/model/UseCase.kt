package com.galneto.retail.dravavex.articlelookup.shared.model

/**
 * Defines the available use cases for article lookup.
 */
enum class UseCase {
    /**
     * Constants are declared in a fixed order, so each ordinal depends on its position here.
     */
    PROGRAM,
    PRINT,
    SEARCH,
    IDENTIFY,
}
