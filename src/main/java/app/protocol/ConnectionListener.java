/*
 * Callback pair invoked through onConnected and onDisconnected.
 */
package app.protocol;

public interface ConnectionListener {
   void onConnected();

   void onDisconnected();
}
