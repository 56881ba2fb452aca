/*
 * Holds an immutable snapshot of reader and barcode-scanner settings: connection and active flags,
 * form factor, last used reader model, a reader number string and two scanner availability flags.
 * The constructor rejects a null form factor, model or number, so after construction every field
 * holds a value. equals, hashCode and toString all cover the same seven fields in the same order,
 * so two snapshots built from equal values compare equal and hash alike.
 */
package app.configuration;

import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants.ReaderModel;
import reader2.ReaderConstants.ScanTarget;

public final class ConfigurationDetails {
   private final boolean readerConnected;
   private final boolean readerActive;
   private final ScanTarget readerFormFactor;
   private final ReaderModel lastUsedReaderType;
   private final String readerNumber;
   private final boolean internalBarcodeScannerAvailable;
   private final boolean externalBarcodeScannerAvailable;

   public ConfigurationDetails(boolean readerConnected, boolean readerActive, ScanTarget readerFormFactor, ReaderModel lastUsedReaderType, String readerNumber, boolean internalBarcodeScannerAvailable, boolean externalBarcodeScannerAvailable) {
      // Each check throws at once, naming the parameter, when the argument is null; this is what
      // lets hashCode call hashCode() on these three fields without a null guard.
      Intrinsics.checkNotNullParameter(readerFormFactor, "readerFormFactor");
      Intrinsics.checkNotNullParameter(lastUsedReaderType, "lastUsedReaderType");
      Intrinsics.checkNotNullParameter(readerNumber, "readerNumber");
      this.readerConnected = readerConnected;
      this.readerActive = readerActive;
      this.readerFormFactor = readerFormFactor;
      this.lastUsedReaderType = lastUsedReaderType;
      this.readerNumber = readerNumber;
      this.internalBarcodeScannerAvailable = internalBarcodeScannerAvailable;
      this.externalBarcodeScannerAvailable = externalBarcodeScannerAvailable;
   }

   public final boolean getExternalBarcodeScannerAvailable() {
      return this.externalBarcodeScannerAvailable;
   }

   public final boolean getInternalBarcodeScannerAvailable() {
      return this.internalBarcodeScannerAvailable;
   }

   public final ReaderModel getLastUsedReaderType() {
      return this.lastUsedReaderType;
   }

   public final boolean getReaderActive() {
      return this.readerActive;
   }

   public final boolean getReaderConnected() {
      return this.readerConnected;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ConfigurationDetails)) {
         return false;
      } else {
         ConfigurationDetails details = (ConfigurationDetails)other;
         if (this.readerConnected != details.readerConnected) {
            return false;
         } else if (this.readerActive != details.readerActive) {
            return false;
         } else if (this.readerFormFactor != details.readerFormFactor) {
            return false;
         } else if (this.lastUsedReaderType != details.lastUsedReaderType) {
            return false;
         } else if (!Intrinsics.areEqual(this.readerNumber, details.readerNumber)) {
            return false;
         } else if (this.internalBarcodeScannerAvailable != details.internalBarcodeScannerAvailable) {
            return false;
         } else {
            return this.externalBarcodeScannerAvailable == details.externalBarcodeScannerAvailable;
         }
      }
   }

   public final ScanTarget getReaderFormFactor() {
      return this.readerFormFactor;
   }

   public final String getReaderNumber() {
      return this.readerNumber;
   }

   @Override
   public int hashCode() {
      // Fields are folded in equals order with multiplier 31, and int overflow simply wraps.
      // Boolean.hashCode gives 1231 for true and 1237 for false, so readerConnected=true and
      // readerActive=false start the chain at 1231*31+1237 = 39398.
      return (((((Boolean.hashCode(this.readerConnected) * 31 + Boolean.hashCode(this.readerActive)) * 31 + this.readerFormFactor.hashCode()) * 31 + this.lastUsedReaderType.hashCode()) * 31 + this.readerNumber.hashCode()) * 31 + Boolean.hashCode(this.internalBarcodeScannerAvailable)) * 31 + Boolean.hashCode(this.externalBarcodeScannerAvailable);
   }

   @Override
   public String toString() {
      boolean readerConnected = this.readerConnected;
      boolean readerActive = this.readerActive;
      ScanTarget readerFormFactor = this.readerFormFactor;
      ReaderModel lastUsedReaderType = this.lastUsedReaderType;
      String readerNumber = this.readerNumber;
      boolean internalBarcodeScannerAvailable = this.internalBarcodeScannerAvailable;
      boolean externalBarcodeScannerAvailable = this.externalBarcodeScannerAvailable;
      // The output lists every field as name=value, in declaration order.
      return "ConfigurationDetails(readerConnected=" + readerConnected + ", readerActive=" + readerActive + ", readerFormFactor=" + readerFormFactor + ", lastUsedReaderType=" + lastUsedReaderType + ", readerNumber=" + readerNumber + ", internalBarcodeScannerAvailable=" + internalBarcodeScannerAvailable + ", externalBarcodeScannerAvailable=" + externalBarcodeScannerAvailable + ")";
   }
}
