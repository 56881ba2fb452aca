/*
 * Routes API log messages to Android logcat through one lazily created shared logger, and keeps a
 * table of named log switches in memory. INFO messages reach the "RFIDAPI3info" tag only after
 * EnableDebugLogs(true), and WARNING messages always reach "RFIDAPI3Error". The overloads that
 * take an exception or a detail string write both lines under "RFIDAPI3Error" whatever the level.
 * The static RFIDReader must be set through setRFIDReader before the reader-log calls, which pass
 * straight to its Config.
 */
package com.zebra.rfid.api3;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.MemoryHandler;

@SuppressWarnings("ALL")
public class RFIDLogger {

    public boolean mDebugLoggerState = false;
    public boolean mBufferedLogState = false;
    private static RFIDLogger instance;
    /**
     * Maps each config key to "ON" or "OFF"; getLogConfig answers "OFF" for any key never set.
     */
    private Map logConfigs = new HashMap();
    static RFIDReader reader;
    private boolean infoLogEnabled=false;
    public void log(Level level, String msg) {
        if (msg == null) return;
        if(infoLogEnabled==true && level==Level.INFO)
            Log.d("RFIDAPI3info", msg);
        if (level==Level.WARNING)
            Log.d("RFIDAPI3Error", msg);
    }

    public void log(Level level, String msg, Exception ex) {
        if (msg == null) return;
        Log.d("RFIDAPI3Error", msg);
        Log.d("RFIDAPI3Error", ex.toString());
    }

    public void log(Level level, String msg, String ex) {
        if (msg == null) return;
        Log.d("RFIDAPI3Error", msg);
        Log.d("RFIDAPI3Error", ex);
    }

    /**
     * The name is not used: the first call creates the instance, and every later call returns that
     * same one.
     */
    public static RFIDLogger getLogger(String name) {
        if (instance == null)
            instance = new RFIDLogger();
        return instance;
    }

    public void EnableDebugLogs(boolean logs){
        if(logs)
            infoLogEnabled = true;
        else
            infoLogEnabled = false;
    }

    public void setLevel(Level info) {

    }

    public boolean setLogConfig(String key, boolean val) {
        if(logConfigs!=null) {
            logConfigs.put(key, val ? "ON" : "OFF");
        }
        return true;
    }

    public void addHandler(MemoryHandler logHandler) {

    }

    public String getLogConfig(String arg) {
        if(logConfigs!=null) {
            if (logConfigs.containsKey(arg)) {
                return (String) logConfigs.get(arg);
            }
        }
        return "OFF";
    }

    public void setRFIDReader(RFIDReader rfidReader) {
        reader=rfidReader;
    }

    public void setRfidReaderLog(String key, boolean on) throws InvalidUsageException, OperationFailureException {
        reader.Config.setreaderlog(key,on);
    }

    public void getRfidReaderLogs(String dir, boolean shareLogs) throws InvalidUsageException, OperationFailureException {
        reader.Config.getreaderlog(dir, shareLogs);
    }
}
