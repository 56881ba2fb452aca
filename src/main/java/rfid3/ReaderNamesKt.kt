/*
 * Extension predicates on HalReader: each name check passes the reader's name to one model test
 * from app.rfid8 or to NameNormalizer, and isZebraReader checks the prefix of the string that
 * clearTags returns.
 */
package rfid3

import app.devices.NameNormalizer
import app.rfid8.isKnownModel
import app.rfid8.isRfd40PModel
import app.rfid8.isRfd40PlusFamilyModel
import app.rfid8.isRfd4030Model
import app.rfid8.isRfd8500Model
import app.rfid8.isRfd90Model
import app.rfid8.isRfd90PlusModel
import events.HalReader

/**
 * Each predicate returns its delegate's answer unchanged, so changing which helper a predicate
 * calls changes what that predicate matches.
 */
internal fun HalReader.hasBluetoothPrefix(): Boolean = NameNormalizer.isSupported(name)

internal fun HalReader.hasUsbPrefix(): Boolean = isKnownModel(name)

internal fun HalReader.hasNetworkPrefix(): Boolean = isRfd40PModel(name)

internal fun HalReader.hasSerialPrefix(): Boolean = isRfd40PlusFamilyModel(name)

internal fun HalReader.hasTcpPrefix(): Boolean = isRfd4030Model(name)

internal fun HalReader.hasBleName(): Boolean = isRfd8500Model(name)

internal fun HalReader.hasBtleName(): Boolean = isRfd90Model(name)

internal fun HalReader.hasRfidPrefix(): Boolean = isRfd90PlusModel(name)

/**
 * True if the value returned by [clearTags] starts with "RFD9091".
 */
internal suspend fun HalReader.isZebraReader(): Boolean = clearTags().startsWith("RFD9091")
