/*
 * Enumerates every kind of item a synchronization task may handle, from articles to offsite.
 */
package com.galneto.retail.dravavex.status.synchronization.model

/** Supported task item types */
enum class TaskItemType {
    ARTICLES,
    SEARCH_LISTS,

    EXPECTED_STOCK,

    MANAGED_SETTINGS,

    OUTGOING_SHIPMENTS,
    INCOMING_SHIPMENTS,

    TEAM_COUNT_MESSAGES,

    MOVE,
    DESTROY,
    PROGRAM,
    PRINT,
    OFFSITE
}
