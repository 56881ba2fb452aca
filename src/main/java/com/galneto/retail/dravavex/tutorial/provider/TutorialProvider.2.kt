package com.galneto.retail.dravavex.tutorial.provider

import androidx.annotation.RawRes
import androidx.annotation.VisibleForTesting
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon

/**
 * Picks the animation resource that matches this reader form factor.
 */
@VisibleForTesting
@RawRes
fun RfidReaderCommon.FormFactor.animation(
    @RawRes idhandAnimation: Int,
    @RawRes gunAnimation: Int
) = when (this) {
    // The when is exhaustive over FormFactor, so adding a form factor will not compile until it is
    // mapped here.
    RfidReaderCommon.FormFactor.GUN -> gunAnimation
    RfidReaderCommon.FormFactor.IDHAND -> idhandAnimation
}
