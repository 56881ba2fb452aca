package com.galneto.retail.hal.settings

/**
 * A setting that takes one of the given [options].
 */
class ListSetting(
    id: String,
    name: String = id,
    group: Group = Group.OTHER,
    val options: List<String> = emptyList(),
) : Setting(id, name, group)
