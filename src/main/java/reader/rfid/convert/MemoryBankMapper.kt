/*
 * Maps the reader's four memory banks one-to-one onto the SDK's MemoryBank.
 */
package reader.rfid.convert;

import com.galneto.retail.idreader.epcgen2.MemoryBank;

import rfid.reader.MemoryBank2;

public object MemoryBankMapper {

    /**
     * There is no else branch, so a new MemoryBank2 constant fails compilation here.
     */
    public fun MemoryBank2.toMemoryBank(): MemoryBank =
        when (this) {
            MemoryBank2.RESERVED -> MemoryBank.RESERVED
            MemoryBank2.EPC -> MemoryBank.EPC
            MemoryBank2.TID -> MemoryBank.TID
            MemoryBank2.USER -> MemoryBank.USER
        }
}
