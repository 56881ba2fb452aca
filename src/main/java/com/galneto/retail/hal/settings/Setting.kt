package com.galneto.retail.hal.settings

/**
 * A reader setting, addressed by its [key] in getSetting and stageSetting.
 */
abstract class Setting(val key: String, val name: String, val group: Group) {

    /**
     * Where a setting is shown.
     */
    enum class Group {
        INVENTORY,
        OTHER,
    }
}
