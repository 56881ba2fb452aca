/*
 * Turns an SDK tag access status into the driver's matching exception type.
 */
package reader.rfid.convert;

import com.galneto.retail.hal.rfid.driver.exception.MemoryLockedException;
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException;
import com.galneto.retail.hal.rfid.driver.exception.UnknownMemoryLocationException;
import com.galneto.retail.idreader.epcgen2.TagAccessStatus;

public object TagAccessExceptionMapper {

    /**
     * Missing memory and locked memory get specific subclasses; any other status becomes a plain
     * TagAccessException. Each message is the status's toString().
     */
    public fun TagAccessStatus.toTagAccessException(): TagAccessException =
        when (this) {
            TagAccessStatus.NON_EXISTING_MEMORY_AREA -> UnknownMemoryLocationException(toString())
            TagAccessStatus.LOCKED_MEMORY_AREA -> MemoryLockedException(toString())
            else -> TagAccessException(toString())
        }
}
