package com.galneto.retail.legacy.hal.rfid.driver

/**
 * Specifies the parameters that a tag should be locked with.
 */
class TagLockDeviceParameters(
    /**
     * The access password temporarily set during the tag lock.
     */
    val accessPassword: ByteArray = DEFAULT_ACCESS_PASSWORD
) {
    enum class LockPrivilege {
        NO_CHANGE,
        PERMA_LOCK,
        PERMA_UNLOCK,
        LOCK,
        UNLOCK
    }

    enum class MemoryRegion {
        EPC,
        ACCESS_PASSWORD,
        KILL_PASSWORD,
        TID,
        USER
    }

    /**
     * The map holds an entry for every MemoryRegion, each starting as NO_CHANGE, so only the
     * regions a caller sets are altered.
     */
    val locks: MutableMap<MemoryRegion, LockPrivilege> = mutableMapOf(
        MemoryRegion.EPC to LockPrivilege.NO_CHANGE,
        MemoryRegion.ACCESS_PASSWORD to LockPrivilege.NO_CHANGE,
        MemoryRegion.KILL_PASSWORD to LockPrivilege.NO_CHANGE,
        MemoryRegion.TID to LockPrivilege.NO_CHANGE,
        MemoryRegion.USER to LockPrivilege.NO_CHANGE
    )
}
