/*
 * Performs a tag memory write on the reader as a suspending call that resumes when the reader
 * reports completion or an error. writeEpc registers an observation collector plus completion and
 * error listeners, sets the user LED blinking and sends the write packet. It then returns either
 * the suspension marker or a result that is already available. The observations gathered during
 * the write decide the outcome: the newest successful one supplies the result, and otherwise a
 * TagAccessException is built from them. Removing listeners goes through the override below, which
 * turns the LED back on.
 */
package app.reader.bluetooth;

import kotlin.collections.CollectionsKt;

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;
import com.galneto.retail.hal.rfid.driver.exception.TagAccessException;
import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.epcgen2.TagAccessStatus;
import com.galneto.retail.idreader.listeners.EpcGen2WriteCompletedPacketListener;
import com.galneto.retail.idreader.listeners.ErrorPacketListener;
import com.galneto.retail.idreader.packets.EpcGen2WriteCompletedPacket;
import com.galneto.retail.idreader.packets.EpcGen2WriteObservationPacket;
import com.galneto.retail.idreader.packets.EpcGen2WritePacket;
import com.galneto.retail.idreader.packets.ErrorPacket;
import com.galneto.retail.idreader.packets.SetUserLedModePacket;
import com.galneto.retail.idreader.user.LedMode;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import reader.rfid.convert.MemoryBankMapper;
import reader.rfid.convert.TagAccessExceptionMapper;

import rfid.reader.WriteParameters;

import app.util.HexUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class EpcWriteOperation extends CommandDriver {
   public static final void completeWithErrors(EpcWriteOperation operation, CancellableContinuation continuation, List observations) {
      operation.resumeWithFirstError(continuation, observations);
   }

   private final void resumeWithFirstError(CancellableContinuation continuation, List observations) {
      // Maps every observation status to an exception, then fails with the one from the last
      // observation; for statuses [A, B] the failure comes from B.
      ArrayList exceptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(observations, 10));

      for (Object item : observations) {
         EpcGen2WriteObservationPacket observation = (EpcGen2WriteObservationPacket)item;
         TagAccessException exception = TagAccessExceptionMapper.INSTANCE.toTagAccessException(observation.getStatus());
         exceptions.add(exception);
      }

      TagAccessException mappedException = (TagAccessException)CollectionsKt.lastOrNull(exceptions);
      if (mappedException == null) {
         // Reached when no observations arrived before completion.
         mappedException = new TagAccessException("Unknown reason");
      }

      TagAccessException tagAccessException = mappedException;
      continuation.resumeWith(ResultKt.createFailure(tagAccessException));
   }

   public EpcWriteOperation(DeviceConnection connection) {
      super(connection);
   }

   @Override
   protected void removeListeners(List listeners) {
      // Restores the steady LED before detaching listeners, so both completion and cancellation
      // end the blinking started in writeEpc.
      this.getConnection().send(new SetUserLedModePacket(LedMode.ON));
      super.removeListeners(listeners);
   }

   public final Object writeEpc(WriteParameters parameters, Continuation completion) {
      // Holds the list that addListeners returns, so the callbacks defined inside that same call
      // can reach it once it is assigned.
      final Ref.ObjectRef listeners = new Ref.ObjectRef();
      final ArrayList observations = new ArrayList();
      final CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(completion), 1);
      // Must run before the continuation is used, so that cancelling the caller also cancels this
      // wait.
      continuation.initCancellability();
      listeners.element = this.addListeners(new EpcObservationCollector(observations), new EpcGen2WriteCompletedPacketListener() {
         @Override
         public final void onEpcGen2WriteCompletedPacketReceived(Device device, EpcGen2WriteCompletedPacket packet) {
            // Detaches the listeners before deciding the outcome.
            EpcWriteOperation.this.removeListeners((List)listeners.element);
            // Last observation that reported no error
            EpcGen2WriteObservationPacket lastSuccess = null;
            // Walks backward so the newest success wins: for [fail, ok1, fail, ok2] the result is
            // ok2's packet data.
            ListIterator iterator = observations.listIterator(observations.size());
            while (iterator.hasPrevious()) {
               EpcGen2WriteObservationPacket observation = (EpcGen2WriteObservationPacket)iterator.previous();
               if (observation.getStatus() == TagAccessStatus.NO_ERROR) {
                  lastSuccess = observation;
                  break;
               }
            }

            if (lastSuccess == null) {
               EpcWriteOperation.completeWithErrors(EpcWriteOperation.this, continuation, observations);
            } else {
               continuation.resumeWith(lastSuccess.getPacketData());
            }
         }
      }, new ErrorPacketListener() {
         @Override
         public final void onErrorPacketReceived(Device device, ErrorPacket errorPacket) {
            // This path calls failPending rather than removeListeners, so the LED is turned back
            // on here before failPending receives the error and the listener list.
            EpcWriteOperation.this.getConnection().send(new SetUserLedModePacket(LedMode.ON));
            EpcWriteOperation.this.failPending(continuation, new RFIDReaderDeviceDriverException(errorPacket.toString()), (List)listeners.element);
         }
      });

      try {
         // The calls below may throw an undeclared IOException; this lets the catch compile
         if (false) {
            throw (IOException)null;
         }
         this.getConnection().send(new SetUserLedModePacket(LedMode.BLINKING));
         // Masking with 0xFFFFFFFF undoes sign extension, so an int of -1 becomes 4294967295 as an
         // unsigned password.
         this.getConnection().send(new EpcGen2WritePacket(MemoryBankMapper.INSTANCE.toMemoryBank(parameters.getMemoryBank()), HexUtils.bitsToWords(parameters.getOffsetBits()), parameters.getData(), 4294967295L & (long)HexUtils.bytesToUnsignedInt(parameters.getAccessPassword())));
      } catch (IOException e) {
         this.getConnection().send(new SetUserLedModePacket(LedMode.ON));
         this.failPending(continuation, new RFIDReaderDeviceDriverException(e), (List)listeners.element);
      }

      // Registered after the packets are sent; cancellation detaches the listeners, which also
      // restores the LED.
      continuation.invokeOnCancellation(new Function1<Throwable, Unit>() {
         @Override
         public Unit invoke(Throwable cause) {
            EpcWriteOperation.this.removeListeners((List)listeners.element);
            return Unit.INSTANCE;
         }
      });
      // While no packet has resumed the continuation, getResult yields the suspension marker; if
      // resumption already happened, it yields the value instead.
      Object result = continuation.getResult();
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         DebugProbesKt.probeCoroutineSuspended(completion);
      }

      return result;
   }
}
