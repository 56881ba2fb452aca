/*
 * Command driver whose listener removal first sends a steady-on user LED packet and then runs the
 * base removal; it adds no other behavior.
 */
package app.reader.bluetooth;

import com.galneto.retail.idreader.packets.SetUserLedModePacket;
import com.galneto.retail.idreader.user.LedMode;

import java.util.List;

public final class LedOnStartAltOperation extends CommandDriver {
   public LedOnStartAltOperation(DeviceConnection connection) {
      super(connection);
   }

   @Override
   protected void removeListeners(List listeners) {
      this.getConnection().send(new SetUserLedModePacket(LedMode.ON));
      super.removeListeners(listeners);
   }
}
