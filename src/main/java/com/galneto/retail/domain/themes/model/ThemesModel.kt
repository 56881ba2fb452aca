/*
 * Domain theme holding name, hash, mode, active flag and resources, built from a data Theme.
 */
package com.galneto.retail.domain.themes.model

data class ThemesModel(
    val name: String,
    val hash: String,
    val mode: ThemeMode,
    val active: Boolean,
    val resources: List<ResourcesModel>
)
