package com.galneto.retail.dravavex.domain.model

import androidx.annotation.Keep
import v5.c_2

@Keep
enum class RfidTaggedMethodType {

    /**
     * Each annotation value equals its constant's name.
     */
    @c_2("NO")
    NO,
    @c_2("AT_SOURCE")
    AT_SOURCE,
    @c_2("MANUAL")
    MANUAL,
    @c_2("UNKNOWN")
    UNKNOWN;

    companion object

}
