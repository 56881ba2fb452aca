/*
 * Domain media kind of a theme resource, mapped one-to-one from the data-layer mime type.
 */
package com.galneto.retail.domain.themes.model

enum class ResourceMimeType {
    IMAGE,
    VIDEO,
    UNKNOWN
}
