/*
 * Sends a force-kill request for a tag identified by its EPC, using the kill password, as a
 * suspending call. killTag registers completion and error listeners, sets the LED blinking, sends
 * the kill packet and waits until a packet or cancellation ends the wait. A SUCCESS status resumes
 * with Unit, and any other status fails with a TagAccessException mapped from it.
 */
package app.reader.bluetooth;

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException;
import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.listeners.ErrorPacketListener;
import com.galneto.retail.idreader.listeners.ForceKillEpcCompletedPacketListener;
import com.galneto.retail.idreader.packets.ErrorPacket;
import com.galneto.retail.idreader.packets.ForceKillEpcCompletedPacket;
import com.galneto.retail.idreader.packets.ForceKillEpcPacket;
import com.galneto.retail.idreader.packets.SetUserLedModePacket;
import com.galneto.retail.idreader.rfid.ForceKillEpcStatus;
import com.galneto.retail.idreader.user.LedMode;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CancellableContinuationImpl;

import reader.rfid.convert.ForceKillExceptionMapper;

import rfid.reader.Passwords;

import app.util.HexUtils;

import java.io.IOException;
import java.util.List;

public final class ForceKillEpcOperation extends CommandDriver {
   public ForceKillEpcOperation(DeviceConnection connection) {
      super(connection);
   }

   @Override
   protected void removeListeners(List listeners) {
      this.getConnection().send(new SetUserLedModePacket(LedMode.ON));
      super.removeListeners(listeners);
   }

   public final Object killTag(byte[] epc, Passwords passwords, Continuation completion) {
      final Ref.ObjectRef listeners = new Ref.ObjectRef();
      final CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(completion), 1);
      continuation.initCancellability();
      // The listener list is stored in the holder only after this call returns; the callbacks rely
      // on that stored list when they detach.
      listeners.element = this.addListeners(new ForceKillEpcCompletedPacketListener() {
         @Override
         public final void onForceKillEpcCompletedPacketReceived(Device device, ForceKillEpcCompletedPacket forceKillEpcCompletedPacket) {
            ForceKillEpcOperation.this.removeListeners((List)listeners.element);
            if (forceKillEpcCompletedPacket.getStatus() == ForceKillEpcStatus.SUCCESS) {
               continuation.resumeWith(Unit.INSTANCE);
            } else {
               ForceKillEpcStatus status = forceKillEpcCompletedPacket.getStatus();
               // Each non-success status is turned into a TagAccessException by
               // ForceKillExceptionMapper and delivered as a failure.
               TagAccessException exception = ForceKillExceptionMapper.INSTANCE.toTagAccessException(status);
               continuation.resumeWith(ResultKt.createFailure(exception));
            }

         }
      }, new ErrorPacketListener() {
         @Override
         public final void onErrorPacketReceived(Device device, ErrorPacket errorPacket) {
            // This path calls failPending rather than removeListeners, so the LED is reset here.
            ForceKillEpcOperation.this.getConnection().send(new SetUserLedModePacket(LedMode.ON));
            ForceKillEpcOperation.this.failPending(continuation, new RFIDReaderDeviceDriverException(errorPacket.toString()), (List)listeners.element);
         }
      });

      try {
         // The calls below may throw an undeclared IOException; this lets the catch compile
         if (false) {
            throw (IOException)null;
         }
         this.getConnection().send(new SetUserLedModePacket(LedMode.BLINKING));
         // Unsigned 32-bit conversion: a password read as the int -1 becomes 4294967295.
         long killPassword = 4294967295L & (long)HexUtils.bytesToUnsignedInt(passwords.getKillPassword());
         this.getConnection().send(new ForceKillEpcPacket(epc, killPassword));
      } catch (IOException e) {
         this.getConnection().send(new SetUserLedModePacket(LedMode.ON));
         // A send failure ends the call at once, with the IOException wrapped in a driver
         // exception.
         this.failPending(continuation, new RFIDReaderDeviceDriverException(e), (List)listeners.element);
      }

      continuation.invokeOnCancellation(new Function1<Throwable, Unit>() {
         @Override
         public Unit invoke(Throwable cause) {
            ForceKillEpcOperation.this.removeListeners((List)listeners.element);
            return Unit.INSTANCE;
         }
      });
      Object result = continuation.getResult();
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         DebugProbesKt.probeCoroutineSuspended(completion);
      }

      // A result that is available without suspending is returned as Unit.
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
