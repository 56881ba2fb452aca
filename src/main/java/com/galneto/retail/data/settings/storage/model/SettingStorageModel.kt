package com.galneto.retail.data.settings.storage.model

import androidx.annotation.Keep

/**
 * Storage model to persist settings
 */
@Keep
data class SettingStorageModel(
    val serialisedValue: String,
    val setBy: SetBy
)
