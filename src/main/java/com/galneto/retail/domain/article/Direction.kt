/*
 * Lists two ordering directions, ascending and descending.
 */
package com.galneto.retail.domain.article

enum class Direction {
    ASC,
    DESC
}
