/*
 * Builds a tag lock request from an access password and a privilege for each memory region,
 * changed through chainable calls that return this same instance.
 */
package com.galneto.retail.hal.rfid.driver

class LockParameters(
    val accessPassword: ByteArray = DEFAULT_ACCESS_PASSWORD
) {

    /**
     * Every region starts at NO_CHANGE, and the linked map keeps insertion order, so iteration
     * runs EPC, access password, kill password, TID, user. A later call on the same region
     * overwrites the earlier one.
     */
    val locks: MutableMap<MemoryRegion, LockPrivilege> = linkedMapOf(
        MemoryRegion.EPC to LockPrivilege.NO_CHANGE,
        MemoryRegion.ACCESS_PASSWORD to LockPrivilege.NO_CHANGE,
        MemoryRegion.KILL_PASSWORD to LockPrivilege.NO_CHANGE,
        MemoryRegion.TID to LockPrivilege.NO_CHANGE,
        MemoryRegion.USER to LockPrivilege.NO_CHANGE
    )

    fun lockAccessPasswordMemoryRegion(lockPrivilege: LockPrivilege) =
        lockMemoryRegion(MemoryRegion.ACCESS_PASSWORD, lockPrivilege)

    fun lockEPCMemoryRegion(lockPrivilege: LockPrivilege) =
        lockMemoryRegion(MemoryRegion.EPC, lockPrivilege)

    fun lockKillPasswordMemoryRegion(lockPrivilege: LockPrivilege) =
        lockMemoryRegion(MemoryRegion.KILL_PASSWORD, lockPrivilege)

    /**
     * apply returns this, so calls chain, e.g.
     * lockEPCMemoryRegion(LOCK).lockUserMemoryRegion(UNLOCK).
     */
    fun lockMemoryRegion(memoryRegion: MemoryRegion, lockPrivilege: LockPrivilege) = apply {
        locks[memoryRegion] = lockPrivilege
    }

    fun lockTIDMemoryRegion(lockPrivilege: LockPrivilege) =
        lockMemoryRegion(MemoryRegion.TID, lockPrivilege)

    fun lockUserMemoryRegion(lockPrivilege: LockPrivilege) =
        lockMemoryRegion(MemoryRegion.USER, lockPrivilege)

    enum class MemoryRegion {
        EPC,
        ACCESS_PASSWORD,
        KILL_PASSWORD,
        TID,
        USER
    }

    enum class LockPrivilege {
        NO_CHANGE,
        PERMA_LOCK,
        PERMA_UNLOCK,
        LOCK,
        UNLOCK
    }
}
