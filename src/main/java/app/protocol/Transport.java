/*
 * Connection contract: reset it, send a message with a flag, and query whether it is connected.
 */
package app.protocol;

public interface Transport {
   void reset();

   boolean send(String message, boolean flag);

   boolean isConnected();
}
