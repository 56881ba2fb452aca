package app.access

import app.gtin4.MoveGtinWhitelist
import app.move2.RefillType

/**
 * The select-location screen's form of [MoveInput]: the chosen location is where the items go, with
 * no origin and an empty whitelist (the defaults of the class's default-mask constructor).
 */
fun MoveInput(refillType: RefillType, deliveryLocation: String): MoveInput =
    MoveInput(null, deliveryLocation, refillType, MoveGtinWhitelist(emptyList()))
