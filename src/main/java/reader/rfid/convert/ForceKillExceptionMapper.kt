/*
 * Turns a failed force-kill status into the driver's tag access exception type.
 */
package reader.rfid.convert;

import com.galneto.retail.hal.rfid.driver.exception.MemoryLockedException;
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException;
import com.galneto.retail.hal.rfid.driver.exception.TagTimeoutException;
import com.galneto.retail.idreader.rfid.ForceKillEpcStatus;

public object ForceKillExceptionMapper {

    /**
     * ALL_PASSWORDS_TRIED and TAG_NOT_FOUND get specific subclasses; every other status becomes a
     * plain TagAccessException, and each message is the status's toString().
     */
    public fun ForceKillEpcStatus.toTagAccessException(): TagAccessException =
        when (this) {
            ForceKillEpcStatus.ALL_PASSWORDS_TRIED -> MemoryLockedException(toString())
            ForceKillEpcStatus.TAG_NOT_FOUND -> TagTimeoutException(toString())
            else -> TagAccessException(toString())
        }
}
