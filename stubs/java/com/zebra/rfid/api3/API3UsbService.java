// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: an
// internal class the in-tree API3 internals (API3SystemService, API3TransportWrapper, TransportFX) need.
package com.zebra.rfid.api3;

/** The USB transport's types. */
class API3UsbService {
    static class SerialDataHandler extends API3Service.SerialDataHandler {
        SerialDataHandler(java.util.concurrent.BlockingQueue<String> queue) {
            super(queue);
        }
    }
}
