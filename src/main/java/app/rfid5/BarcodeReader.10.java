package app.rfid5;

import android.os.Handler;
import android.os.Message;
import java.lang.ref.WeakReference;

class BarcodeReader extends AbstractReader {
   private static final String logTag;
   int hoppingStatus;
   private BluetoothInterface reader;

   protected int stop() {
      String logTag = BarcodeReader.logTag;
      SledLogger.log(3, false, logTag, "indyStop::state = " + this.getReaderState());
      if (!this.isAvailable()) {
         return -1;
      }
      SledLogger.log(3, true, logTag, "BT STOP INV_RSSI_FILTERING = " + this.writeRegister(2311, 0));
      SledLogger.log(3, true, logTag, "BT STOP INV_RSSI_FILTERING_THRESHOLD = " + this.writeRegister(2312, 0));
      if (this.getReaderState() == 2) {
         CommandHelper.clear();
         CommandHelper.setState(1);
         // if inv running
         if (inventoryRunning) {
            // Abort command; on success send an empty command
            if (abortRadioOperation() == 0) {
               sendRawCommand2(new byte[]{});
               return 0;
            }
            return -17;
         }
         // Otherwise report the state and send an empty command
         this.notifyProgress(0, this.getReaderState());
         sendRawCommand2(new byte[]{});
         ByteConverter.sleepQuietly(300L);
         return 0;
      }
      if (this.getReaderState() == 1) {
         CommandHelper.clear();
         CommandHelper.setState(1);
         this.notifyProgress(0, 13172735);
         ByteConverter.sleepQuietly(300L);
         this.reader.link.cancel();
         return 0;
      }
      return -11;
   }

   protected boolean checkBarcodeAlive() {
      if (this.statusMonitor == null) {
         SledLogger.log(3, true, logTag, "checkBCBarcodeAlive");
         this.statusMonitor = new BarcodeController(this.context, this);
         this.statusMonitor.registerReceiver();
         this.statusMonitor.openBarcode(null);
         this.db = false;
         return true;
      } else {
         return false;
      }
   }

   protected int sendCommand(byte cmd) {
      if (!this.isAvailable()) {
         return -1;
      }
      return sendFramedPacket(new byte[] {0, cmd});
   }

   protected static class CommandHandler extends Handler {
      private final WeakReference ownerRef;

      public CommandHandler(BarcodeReader owner) {
         this.ownerRef = new WeakReference<>(owner);
      }

      @Override
      public void handleMessage(Message msg) {
         BarcodeReader owner = (BarcodeReader)this.ownerRef.get();
         if(owner != null) {
            owner.onBluetoothMessage(msg);
         }

      }
   }

   protected static class EventHandler extends Handler {
      private final WeakReference driverRef;

      public EventHandler(BarcodeReader driver) {
         this.driverRef = new WeakReference<>(driver);
      }

      @Override
      public void handleMessage(Message msg) {
         BarcodeReader driver = (BarcodeReader)this.driverRef.get();
         if(driver != null) {
            driver.onMessage(msg);
         }

      }
   }
}
