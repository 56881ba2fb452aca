package com.galneto.retail.data.settings.storage.model

import androidx.annotation.Keep

/**
 * The origin of a applied setting
 */
@Keep
enum class SetBy {
    /**
     * The value was received from the server
     */
    SERVER,
    /**
     * The value was set by the user
     */
    USER,
}
