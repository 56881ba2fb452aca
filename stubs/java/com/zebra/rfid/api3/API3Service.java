// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: an
// internal class the in-tree API3 internals (API3SystemService, API3TransportWrapper, TransportFX) need.
package com.zebra.rfid.api3;

/** The serial-port (service) transport's types. */
class API3Service {
    /** Takes the data the transport receives from the reader and queues it for the protocol layer. */
    static class SerialDataHandler {
        private final java.util.concurrent.BlockingQueue<String> queue;

        SerialDataHandler(java.util.concurrent.BlockingQueue<String> queue) {
            this.queue = queue;
        }

        void dataReceivedFromPort(String data) {
            queue.offer(data);
        }
    }
}
