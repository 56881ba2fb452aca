package com.galneto.retail.dravavex.search2.list

/**
 * What a result row's label was made from.
 */
enum class ListItemType {
    ARTICLE,
    GTIN,
    EMPTY
}
