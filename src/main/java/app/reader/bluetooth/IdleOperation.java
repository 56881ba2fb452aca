/*
 * Command driver that adds nothing to CommandDriver beyond taking its connection.
 */
package app.reader.bluetooth;

public final class IdleOperation extends CommandDriver {
   public IdleOperation(DeviceConnection connection) {
      super(connection);
   }
}
