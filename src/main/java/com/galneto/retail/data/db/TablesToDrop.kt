/*
 * Lists fifteen table names as plain strings in one top-level array.
 */
package com.galneto.retail.data.db

/**
 * Arrays are mutable, so any code holding this value can change its entries.
 */
val tablesToDrop = arrayOf(
        "TeamCountInfo",
        "CachedMessage",
        "Barcode",
        "ArticleLastUpdateMarker",
        "DalbeDorMarker",
        "Article",
        "article_search",
        "OrganizationObject",
        "SettingsPair",
        "CycleCountEPC",
        "WorkflowEventLog",
        "WorkflowEvent",
        "CompanyPrefixLength",
        "CachedRefillOption",
        "SelectedSite")
