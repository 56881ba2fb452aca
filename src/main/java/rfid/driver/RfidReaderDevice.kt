/*
 * Base type for reader devices, equal only when they share a concrete class, address, name and
 * type.
 */
package rfid.driver

abstract class RfidReaderDevice {
    abstract val name: String
    abstract val address: String
    abstract val type: ConnectionType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of different subclasses are never equal, even with matching fields.
        if (javaClass != other?.javaClass) return false
        other as RfidReaderDevice
        return address == other.address && name == other.name && type == other.type
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

}
