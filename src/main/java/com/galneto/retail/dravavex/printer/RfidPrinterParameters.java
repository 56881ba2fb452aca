/*
 * Describes how to reach a printer: name, address, print port, status port and brand type. NONE is
 * a placeholder whose type is NONE and whose ports are both 0.
 */
package com.galneto.retail.dravavex.printer;

import java.util.Locale;

public interface RfidPrinterParameters {

   enum Type {
      ZEBRA,
      SATO,
      SIMULATED,
      NONE;

      /**
       * Capitalises only the first letter using the default locale, so ZEBRA becomes Zebra and
       * SIMULATED becomes Simulated.
       */
      public String getDisplayName() {
         return name().substring(0, 1).toUpperCase(Locale.getDefault())
            + name().substring(1).toLowerCase(Locale.getDefault());
      }
   }

   RfidPrinterParameters NONE = new RfidPrinterParametersImpl("None", "0.0.0.0", 0, RfidPrinterParameters.NO_STATUS_PORT, Type.NONE);

   String getName();
   String getAddress();

   int getPort();
   int NO_STATUS_PORT = 0;
   int getStatusPort();
   Type getType();
}
