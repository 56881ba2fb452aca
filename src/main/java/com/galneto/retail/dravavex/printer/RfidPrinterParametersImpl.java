/*
 * Immutable value holder for RfidPrinterParameters: the constructor stores each argument as given,
 * without null or range checks, and the getters return them unchanged. It does not override equals
 * or hashCode, so two instances with identical values compare unequal.
 */
package com.galneto.retail.dravavex.printer;

public class RfidPrinterParametersImpl implements RfidPrinterParameters {
   private final String name;
   private final String address;
   private final int port;
   private final int statusPort;
   private final Type type;

   public RfidPrinterParametersImpl(String name, String address, int port, int statusPort, Type type) {
      this.name = name;
      this.address = address;
      this.port = port;
      this.statusPort = statusPort;
      this.type = type;
   }

   @Override
   public String getAddress() {
      return address;
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public int getPort() {
      return port;
   }

   @Override
   public int getStatusPort() {
      return statusPort;
   }

   @Override
   public Type getType() {
      return type;
   }
}
