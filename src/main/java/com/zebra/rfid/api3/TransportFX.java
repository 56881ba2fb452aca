/*
 * Implements the TransportBase contract with fixed results: Connect and ReConnect report true,
 * reads and reader lists give null, config and firmware calls give false, null or zero, and the
 * remaining methods have empty bodies. ReConnect is the one method with behaviour, and it works
 * through the LLRP connector's event handler.
 */
package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.llrp.ltk.generated.parameters.ConnectionAttemptEvent;
import org.llrp.ltk.net.LLRPConnector;

public class TransportFX extends TransportBase {

    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

    /**
     * ReConnect returns true at once while this is null.
     */
    private LLRPConnector connector;

    @Override
    public boolean Connect(String address) {
        return true;
    }

    @Override
    public void WriteData(String stringData) throws IOException {
    }

    public String ReadData() {
        return null;
    }

    @Override
    public void Disconnect() {
    }

    @Override
    public void switchMode() {
    }

    @Override
    public void SetQueue(BlockingQueue<String> queue) {
    }

    public void DeInit(){
    }

    @Override
    public boolean ReConnect() {
        LOGGER.log(Level.INFO, "ReConnect");
        if (connector == null) {
            return true;
        }
        try {
            // Waits up to 500 ms for a connection-attempt event from the handler's queue; poll
            // yields null on timeout, so reconnect is called only when an event arrives with
            // status value 0.
            ConnectionAttemptEvent connect = connector.getHandler().getConnectionAttemptEventQueue().poll(500, TimeUnit.MILLISECONDS);
            if (connect != null && connect.getStatus().intValue() == 0) {
                connector.reconnect();
             }
        } catch (InterruptedException iex) {
            // An interrupt during the wait is logged and not rethrown, and the method still
            // returns true.
            LOGGER.log(Level.WARNING, "Interrupted Exception occurred in connect", iex);
            LOGGER.log(Level.INFO, iex.getMessage());
        }
        return true;
    }

    @Override
    public void SetLedBlinkEnable(boolean enable) {
    }

    @Override
    public void LedBlink() {
    }

    @Override
    public ArrayList<String> GetAvailableReaders() {
        return null;
	}

    public boolean setServiceConfig(String str, String str2) {
        return false;
    }

    public String getServiceConfig(String str) {
          return null;
    }

    public int getRfidPowerEnable() {
        return 0;
    }

    public void setRfidPowerEnable(int i) {
    }

    public boolean doFirmwareUpdate(String str, boolean z) {
        return false;
    }

}
