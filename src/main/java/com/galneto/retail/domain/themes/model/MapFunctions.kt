/*
 * Converts data-layer theme records into domain models: a Theme maps field by field, its mode and
 * each resource's mime type map one-to-one between enums, and lists map element by element.
 */
package com.galneto.retail.domain.themes.model

import com.galneto.retail.data.themes.Theme
import com.galneto.retail.data.themes.ThemeMimeType
import com.galneto.retail.data.themes.ThemeResource
import com.galneto.retail.data.themes.ThemeMode as DataThemeMode

internal fun Theme.toDomain() = ThemesModel(
    name = name,
    hash = hash,
    mode = mode.toDomain(),
    resources = resources.toDomain(),
    active = active
)

/**
 * Both list overloads erase to the same JVM signature, so each needs its own JVM name to compile.
 */
@JvmName("toDomainThemeResourceList")
internal fun List<ThemeResource>.toDomain() = map { it.toDomain() }

@JvmName("toDomainThemesModelList")
internal fun List<Theme>.toDomain() = map { it.toDomain() }

/**
 * This when has no else branch, so a new data enum value stops compilation until it is mapped
 * here.
 */
internal fun DataThemeMode.toDomain() = when (this) {
    DataThemeMode.LIGHT -> ThemeMode.LIGHT
    DataThemeMode.DARK -> ThemeMode.DARK
    DataThemeMode.BOTH -> ThemeMode.BOTH
    DataThemeMode.UNKNOWN -> ThemeMode.UNKNOWN
}

internal fun ThemeResource.toDomain() = ResourcesModel(
    url = url,
    mimeType = mimeType.toDomain(),
    checksum = checksum
)

internal fun ThemeMimeType.toDomain() = when (this) {
    ThemeMimeType.IMAGE -> ResourceMimeType.IMAGE
    ThemeMimeType.VIDEO -> ResourceMimeType.VIDEO
    ThemeMimeType.UNKNOWN -> ResourceMimeType.UNKNOWN
}
