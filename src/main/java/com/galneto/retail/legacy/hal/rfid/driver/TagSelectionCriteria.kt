package com.galneto.retail.legacy.hal.rfid.driver

/**
 * Represents a list of [TagSelectionCriterion]'s.
 * See [TagSelectionCriterion] for details.
 */
data class TagSelectionCriteria(val criteria:List<TagSelectionCriterion>){

    companion object {
        /**
         * This skips the 16-bit CRC word and the 16-bit PC word that precede the EPC: 16 + 16 =
         * 32.
         */
        const val OFFSET_EPC_IN_EPC_MEMORY_BANK_BITS = 32
    }

}
