/*
 * Listener that appends each write observation packet it receives to the list given at
 * construction. EpcWriteOperation shares that list and reads it once the write completes.
 */
package app.reader.bluetooth;

import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.listeners.EpcGen2WriteObservationPacketListener;
import com.galneto.retail.idreader.packets.EpcGen2WriteObservationPacket;

import java.util.ArrayList;

final class EpcObservationCollector implements EpcGen2WriteObservationPacketListener {
   final ArrayList observations;

   EpcObservationCollector(ArrayList observations) {
      this.observations = observations;
   }

   @Override
   public final void onEpcGen2WriteObservationPacketReceived(Device device, EpcGen2WriteObservationPacket it) {
      this.observations.add(it);
   }
}
