// Stand-in for the vendor SLED SDK (no registry serves it): the Bluetooth link to the sled. Connecting always
// succeeds; see SimulatedSled for the tags an inventory reports. Commands
// succeed (0 or true), the battery reads 100 and queries answer 0, "" or null.
package co.kr.veldazo.sled;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.util.Collections;
import java.util.Set;

public class BTProtocol {
    public boolean stopRequested;
    public boolean autoStop;
    public Object barcodeSession;

    private final SimulatedSled sled;

    public BTProtocol(Context context, Handler handler) {
        sled = new SimulatedSled(handler);
    }

    public void abortBarcode() {}
    public int activateKey(int p0) { return 0; }
    public boolean applySdCustomSelection(boolean p0, int p1) { return true; }
    public boolean applySdInventorySelection(boolean p0, int p1) { return true; }
    public boolean applySdSelection(boolean p0, int p1) { return true; }
    public boolean applySelection(boolean p0, int p1) { return true; }
    public int authenticateImpjM775(String p0) { return 0; }
    public int authenticateTam1() { return 0; }
    public int authenticateTam2(int p0, int p1, int p2) { return 0; }
    public int blockErase(int p0, int p1, int p2, String p3) { return 0; }
    public int blockEraseLegacy(int p0, int p1, int p2, String p3) { return 0; }
    public int blockPermalock(int p0, int p1, int p2, int p3, String p4) { return 0; }
    public int blockPermalockE710(int p0, int p1, int p2, int p3, String p4) { return 0; }
    public int blockWrite(int p0, int p1, String p2, String p3) { return 0; }
    public int blockWriteE710(int p0, int p1, String p2, String p3) { return 0; }
    public void cancelConnection() {}
    public boolean checkHotswapState() { return false; }
    public void connect(String p0, String p1) { sled.connect(); }
    public int convertRegion(int p0) { return 0; }
    public int convertRegionE710(int p0) { return 0; }
    public boolean disableBluetooth() { return true; }
    public void disconnect() { sled.disconnect(); }
    public boolean enableBluetooth() { return true; }
    public String getBarcodeParam(int p0) { return ""; }
    public int getConfigSpp(int p0) { return 0; }
    public int getConnectState() { return sled.isConnected() ? 2 : 0; }
    public String getConnectedAddress() { return ""; }
    public String getConnectedName() { return ""; }
    public int getConnectionState() { return sled.isConnected() ? 2 : 0; }
    public String[] getDefaultChannels(int p0) { return null; }
    public String[] getDefaultChannelsE710() { return null; }
    public String[] getEnableChannels() { return null; }
    public String[] getEnableChannelsE710() { return null; }
    public int getIntParam(int p0) { return 0; }
    public int getIntParamTr1(int p0) { return 0; }
    public int getIntParamTr2(int p0) { return 0; }
    public int getIntSetting(int p0) { return 0; }
    public int getIntSettingE710(int p0) { return 0; }
    public int getIntValue(int p0) { return 0; }
    public int getIntValueE710(int p0) { return 0; }
    public int getModel() { return 1; }
    public int getModuleType() { return 1; }
    public Set<BluetoothDevice> getPairedDevices() { return Collections.emptySet(); }
    public int getProtocolType() { return 1; }
    public int getReaderType() { return 1; }
    public int getRegionIndexFromIso(String p0) { return 0; }
    public int getRfMode() { return 0; }
    public SelectionCriterias getSelection(int p0) { return null; }
    public SelectionCriterias getSelectionE710(int p0) { return null; }
    public String getSetting(int p0, String p1) { return ""; }
    public int getSettingInt(int p0, String p1) { return 0; }
    public int getState() { return sled.getState(); }
    public String getStringParam(int p0) { return ""; }
    public String getStringValue(int p0) { return ""; }
    public String getStringValueE710(int p0) { return ""; }
    public int getTrType() { return 0; }
    public int insertKey(int p0, String p1) { return 0; }
    public boolean isActive() { return true; }
    public boolean isBlocked() { return false; }
    public boolean isEnabled() { return true; }
    public int killTagE710(String p0, String p1) { return 0; }
    public int killTagSd(String p0, String p1) { return 0; }
    public int lockTagE710(byte p0, byte p1, String p2) { return 0; }
    public int lockTagSd(String p0, String p1, String p2) { return 0; }
    public boolean openDevice() { return true; }
    public int parseRegion(String p0) { return 0; }
    public boolean pauseScanning() { return true; }
    public int performCustomInventoryE710(int p0, int p1, int p2, String p3) { return sled.inventory(); }
    public int performCustomInventorySd(int p0, int p1, int p2, String p3) { return sled.inventory(); }
    public int performInventoryE710(boolean p0, boolean p1, boolean p2, boolean p3, boolean p4, boolean p5) { return sled.inventory(); }
    public int performInventorySd(boolean p0, boolean p1, boolean p2, boolean p3, boolean p4, boolean p5) { return sled.inventory(); }
    public int performRssiInventoryE710(boolean p0, boolean p1, int p2) { return sled.inventory(); }
    public int performRssiInventorySd(boolean p0, boolean p1, int p2) { return sled.inventory(); }
    public boolean prepareAccess(boolean p0, int p1) { return true; }
    public boolean prepareAccessV2(boolean p0, int p1) { return true; }
    public void prepareInventory(boolean p0) {}
    public boolean prepareInventoryE710(boolean p0) { return true; }
    public String querySdCommand(int p0) { return ""; }
    public int readParameter(int p0) { return 0; }
    public int readRegion(int p0) { return 0; }
    public int readRegionV2(int p0) { return 0; }
    public int readTagE710(int p0, int p1, int p2, String p3) { return 0; }
    public int readTagSd(int p0, int p1, int p2, String p3) { return 0; }
    public int regionFromIso(String p0) { return 0; }
    public void reinitialize(Context p0, Handler p1) { sled.setHandler(p1); }
    public void release() { sled.disconnect(); }
    public boolean resetFactoryDefaultsNyx() { return true; }
    public boolean resetFactoryDefaultsSpp() { return true; }
    public boolean resumeBarcode(BCResumeListener p0) { return true; }
    public boolean resumeScanning(String p0) { return true; }
    public int runE710Command(int p0) { return 0; }
    public int runSdCommand(int p0) { return 0; }
    public int sbCommand(byte p0) { return 0; }
    public int sbCommandArray(byte p0, byte[] p1) { return 0; }
    public int sbCommandArrayE710(byte p0, byte[] p1) { return 0; }
    public int sbCommandE710(byte p0) { return 0; }
    public String sbCommandHexString(byte p0) { return ""; }
    public int sbCommandPair(byte p0, byte p1) { return 0; }
    public int sbCommandPairE710(byte p0, byte p1) { return 0; }
    public String sbCommandString(byte p0) { return ""; }
    public String sbCommandStringE710(byte p0) { return ""; }
    public int sdCommand(byte p0) { return p0 == 1 ? 100 : 0; }
    public int sdCommandArray(byte p0, byte[] p1) { return 0; }
    public int sdCommandArrayE710(byte p0, byte[] p1) { return 0; }
    public int sdCommandE710(byte p0) { return p0 == 1 ? 100 : 0; }
    public int sdCommandPair(byte p0, byte p1) { return 0; }
    public int sdCommandPairE710(byte p0, byte p1) { return 0; }
    public String sdCommandString(byte p0) { return ""; }
    public String sdCommandStringE710(byte p0) { return ""; }
    public int setBarcodeParam(int p0, String p1) { return 0; }
    public int setChannelsNyx(int p0, int p1, String[] p2) { return 0; }
    public int setChannelsSpp(int p0, int p1, String[] p2) { return 0; }
    public int setConfigNyx(int p0, String p1) { return 0; }
    public int setConfigParamsNyx(int p0, String p1, String p2, String p3, String p4) { return 0; }
    public int setConfigParamsSpp(int p0, String p1, String p2, String p3, String p4) { return 0; }
    public int setConfigSpp(int p0, String p1) { return 0; }
    public boolean setE710InventoryMode(boolean p0) { return true; }
    public int setEnableChannels(int p0, int p1, String[] p2) { return 0; }
    public int setEnableChannelsE710(int p0, int p1, String[] p2) { return 0; }
    public boolean setInventoryParams(boolean p0, int p1) { return true; }
    public boolean setInventoryParamsE710(boolean p0, int p1) { return true; }
    public int setParamTr1(int p0, String p1) { return 0; }
    public int setParamTr2(int p0, String p1) { return 0; }
    public int setParams(int p0, String p1, String p2, String p3, String p4) { return 0; }
    public int setRadioConfigNyx(int p0, String p1) { return 0; }
    public int setRadioConfigSpp(int p0, String p1) { return 0; }
    public void setSdInventoryMode(boolean p0) {}
    public int setSelectionE710(int p0, String p1, String p2, String p3, String p4) { return 0; }
    public int setSelectionNyx(int p0, SelectionCriterias p1) { return 0; }
    public int setSelectionSd(int p0, String p1, String p2, String p3, String p4) { return 0; }
    public int setSelectionSpp(int p0, SelectionCriterias p1) { return 0; }
    public int setSetting(int p0, String p1, String p2) { return 0; }
    public int setStringParam(int p0, String p1) { return 0; }
    public boolean setTrigger(boolean p0) { return true; }
    public void setTriggerRfid(boolean p0) {}
    public int startInventory(boolean p0, boolean p1, boolean p2, boolean p3, boolean p4, boolean p5) { return sled.inventory(); }
    public int startInventoryE710(boolean p0, boolean p1, boolean p2, boolean p3, boolean p4, boolean p5) { return sled.inventory(); }
    public void startScan() {}
    public boolean startTrigger() { return true; }
    public int stopInventoryNyx() { return sled.stopInventory(); }
    public int stopInventorySpp() { return sled.stopInventory(); }
    public void stopScan() {}
    public int toRegionIndex(int p0) { return 0; }
    public int toRegionIndexE710(int p0) { return 0; }
    public void unpairAll() {}
    public boolean unpairDevice(String p0) { return true; }
    public void updateContextHandler(Context p0, Handler p1) { sled.setHandler(p1); }
    public int updateDynProfile() { return 0; }
    public int updateDynProfile(String p0) { return 0; }
    public int updateFirmwareAndDynFile(String p0, boolean p1, boolean p2) { return 0; }
    public int updateFirmwareAndDynUri(Uri p0, boolean p1, boolean p2) { return 0; }
    public int updateFirmwareFile(String p0, boolean p1, boolean p2) { return 0; }
    public int updateFirmwareUri(Uri p0, boolean p1, boolean p2) { return 0; }
    public int updateRfidFirmware(String p0) { return 0; }
    public int updateRfidFirmware(Uri p0) { return 0; }
    public int updateRfidFirmwareE710(Uri p0) { return 0; }
    public int updateRfidFirmwareV2(String p0) { return 0; }
    public int verifyKey(int p0) { return 0; }
    public int writeMemory(int p0, int p1, String p2, String p3, int p4) { return 0; }
    public int writeMemoryV2(int p0, int p1, String p2, String p3, int p4) { return 0; }
}
