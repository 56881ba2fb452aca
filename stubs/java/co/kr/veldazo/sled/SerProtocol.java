// Stand-in for the vendor SLED SDK (no registry serves it): the serial link to the sled. Opening
// succeeds when a sled is attached (SimulatedSled.attached), connecting always; see SimulatedSled
// for the tags an inventory reports, its serial number, firmware version, battery and RF region,
// and a firmware update from a Uri (the image is read and flashed). Other commands succeed (0 or
// true), and other queries answer 0, "" or null.
package co.kr.veldazo.sled;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SerProtocol {
    public boolean stopRequested;
    public boolean extendedMode;
    public Object barcodeHandle;

    private boolean opened;
    private final Context context;
    private final SimulatedSled sled;

    public SerProtocol(Context context, Handler handler) {
        this.context = context;
        sled = new SimulatedSled(handler);
    }

    public int activateKey(int p0) { return 0; }
    public int authenticateM775(String p0) { return 0; }
    public int authenticateTam1() { return 0; }
    public int authenticateTam2(int p0, int p1, int p2) { return 0; }
    public boolean beginAccess(boolean p0, int p1) { return true; }
    public boolean beginCommand(boolean p0, int p1) { return true; }
    public boolean beginCustomInventory(boolean p0, int p1) { return true; }
    public boolean beginInventory(boolean p0, int p1) { return true; }
    public int blockEraseOnInterface1(int p0, int p1, int p2, String p3) { return 0; }
    public int blockEraseOnInterface2(int p0, int p1, int p2, String p3) { return 0; }
    public int blockPermalockOnInterface1(int p0, int p1, int p2, int p3, String p4) { return 0; }
    public int blockPermalockOnInterface2(int p0, int p1, int p2, int p3, String p4) { return 0; }
    public int blockWriteOnInterface1(int p0, int p1, String p2, String p3) { return 0; }
    public int blockWriteOnInterface2(int p0, int p1, String p2, String p3) { return 0; }
    public boolean checkHotswapState() { return false; }
    public void clearCommandQueue() {}
    public void close() { sled.disconnect();
        opened = false; }
    public void configureInventory(boolean p0) {}
    public int customInventoryE710(int p0, int p1, int p2, String p3) { return sled.inventory(); }
    public int customInventoryR900(int p0, int p1, int p2, String p3) { return sled.inventory(); }
    public String getBarcodeParam(int p0) { return ""; }
    public int getBarcodeSettingInt(int p0, String p1) { return 0; }
    public String getBarcodeSettingString(int p0, String p1) { return ""; }
    public int getBatteryLevel() { return 100; }
    public int getBatteryMode() { return 0; }
    public String getChargeStatus() { return ""; }
    public int getChipType() { return 1; }
    /** Parameter 0x0B is the RF region code. */
    public int getCodeParam(int p0) { return p0 == 0x0B ? sled.region() : 0; }
    public int getCodeParamHid(int p0) { return 0; }
    public String getConfigString(int p0) { return ""; }
    public int getConfigValue(int p0) { return 0; }
    public int getConnectionType() { return 1; }
    public String[] getDefaultChannels(int p0) { return null; }
    public String[] getDefaultChannelsHid() { return null; }
    public int getDeviceType() { return 1; }
    public int getE710Config(int p0) { return 0; }
    public int getE710IntParam(int p0) { return 0; }
    public String[] getEnabledChannels() { return null; }
    public String[] getEnabledChannelsHid() { return null; }
    public int getIntParam(int p0) { return 0; }
    public int getIntParamHid(int p0) { return 0; }
    public int getInternalBatteryLevel() { return 100; }
    public int getModel() { return 1; }
    public int getModuleId(int p0) { return 0; }
    public int getModuleType() { return 1; }
    public int getProtocolType() { return 1; }
    public int getR900Config(int p0) { return 0; }
    public int getRegion(int p0) { return SimulatedSled.groupOf(p0); }
    public int getRegionCode(String p0) { return 0; }
    public int getRegionFromISO(String p0) { return 0; }
    public int getRegionVersion() { return 0; }
    public int getRfInterfaceType() { return 1; }
    public int getSDType() { return 1; }
    public SelectionCriterias getSelection(int p0) { return null; }
    public SelectionCriterias getSelectionHid(int p0) { return null; }
    public int getState() { return sled.getState(); }
    public String getStringParam(int p0) { return ""; }
    public String getStringParamHid(int p0) { return ""; }
    public int insertKey(int p0, String p1) { return 0; }
    public int inventoryE710(boolean p0, boolean p1, boolean p2, boolean p3, boolean p4, boolean p5) { return sled.inventory(); }
    public int inventoryR900(boolean p0, boolean p1, boolean p2, boolean p3, boolean p4, boolean p5) { return sled.inventory(); }
    public boolean isBlocked() { return false; }
    public boolean isOpened() { return opened; }
    public int kill(String p0, String p1) { return 0; }
    public int killHid(String p0, String p1) { return 0; }
    public int lockE710(byte p0, byte p1, String p2) { return 0; }
    public int lockR900(String p0, String p1, String p2) { return 0; }
    public boolean openSled(String p0) { return opened = SimulatedSled.attached(); }
    public boolean openSledIntegrated() { return opened = SimulatedSled.attached(); }
    public boolean pauseBarcode() { return true; }
    public int performInventory(boolean p0, boolean p1, boolean p2, boolean p3, boolean p4, boolean p5) { return sled.inventory(); }
    public int performInventoryE710(boolean p0, boolean p1, boolean p2, boolean p3, boolean p4, boolean p5) { return sled.inventory(); }
    public void prepareConnect() {}
    public boolean prepareE710AutoSelect(boolean p0, int p1) { return true; }
    public boolean prepareR900AutoSelect(boolean p0, int p1) { return true; }
    public boolean prepareSelection(boolean p0, int p1) { return true; }
    public boolean prepareSelectionHid(boolean p0, int p1) { return true; }
    public boolean prepareSession(boolean p0) { return true; }
    public int processSdCommand(byte p0, byte[] p1) { return 0; }
    public String readConfigOnInterface1(int p0) { return ""; }
    public int readConfigOnInterface2(int p0) { return 0; }
    public int readE710(int p0, int p1, int p2, String p3) { return 0; }
    public int readR900(int p0, int p1, int p2, String p3) { return 0; }
    public int rebootE710(int p0) { return 0; }
    public int rebootR900(int p0) { return 0; }
    public boolean reopen(String p0) { return opened = SimulatedSled.attached(); }
    public void requestSetting(int p0) {}
    public boolean resetConfig() { return true; }
    public boolean resetConfigR900() { return true; }
    public boolean resumeBarcode(BCResumeListener p0) { return true; }
    public int rssiInventoryE710(boolean p0, boolean p1, int p2) { return sled.inventory(); }
    public int rssiInventoryR900(boolean p0, boolean p1, int p2) { return sled.inventory(); }
    public int sendCommand(byte p0) { return p0 == 112 ? sled.connect() : p0 == 113 ? sled.disconnect() : 0; }
    public void sendCommand(int p0, int p1, int p2, String p3, int p4) { sled.answer(p0, p1); }
    public int sendCommandE710(byte p0) { return p0 == 112 ? sled.connect() : p0 == 113 ? sled.disconnect() : 0; }
    public int sendConfigE710(int p0, String p1, String p2, String p3, String p4) { return 0; }
    public int sendConfigR900(int p0, String p1, String p2, String p3, String p4) { return 0; }
    public int sendParamR900(int p0, String p1) { return 0; }
    public int sendSBCommand(byte p0) { return 0; }
    public int sendSBCommand(byte p0, byte[] p1) { return 0; }
    public int sendSBCommandE710(byte p0) { return 0; }
    public int sendSBCommandE710(byte p0, byte[] p1) { return 0; }
    public String sendSBCommandE710ForString(byte p0) { return ""; }
    public String sendSBCommandForString(byte p0) { return ""; }
    public int sendSDCommand(byte p0) { return p0 == 8 ? (sled.isConnected() ? 1 : 0) : p0 == 1 ? SimulatedSled.battery() : p0 == 20 ? SimulatedSled.charging() : 0; }
    public int sendSDCommand(byte p0, byte p1) { return 0; }
    public int sendSDCommand(byte p0, byte[] p1) { return 0; }
    public int sendSDCommandE710(byte p0) { return p0 == 8 ? (sled.isConnected() ? 1 : 0) : p0 == 1 ? SimulatedSled.battery() : p0 == 20 ? SimulatedSled.charging() : 0; }
    public int sendSDCommandE710(byte p0, byte p1) { return 0; }
    public String sendSDCommandE710ForString(byte p0) { return sendSDCommandForString(p0); }
    /** Command 0 asks the firmware version, 9 the serial number. */
    public String sendSDCommandForString(byte p0) { return p0 == 0 ? SimulatedSled.version() : p0 == 9 ? SimulatedSled.serialNumber() : ""; }
    public int setBarcodeParam(int p0, String p1) { return 0; }
    public int setBarcodeSetting(int p0, String p1, String p2) { return 0; }
    public int setChannelsE710(int p0, int p1, String[] p2) { return 0; }
    public int setChannelsR900(int p0, int p1, String[] p2) { return 0; }
    public int setConfigValue(int p0, String p1) { return 0; }
    public int setConfigValues(int p0, String p1, String p2, String p3, String p4) { return 0; }
    public int setE710Config(int p0, String p1) { return 0; }
    public int setE710Option(int p0, String p1) { return 0; }
    public int setE710Param(int p0, String p1) { return 0; }
    public int setE710Selection(int p0, SelectionCriterias p1) { return 0; }
    public int setE710Values(int p0, String p1, String p2, String p3, String p4) { return 0; }
    public int setEnableChannels(int p0, int p1, String[] p2) { return 0; }
    public int setEnableChannelsE710(int p0, int p1, String[] p2) { return 0; }
    public void setInventoryOption(boolean p0) {}
    public boolean setInventoryOptionE710(boolean p0) { return true; }
    public void setLastCommand(byte p0) {}
    public void setMode(int p0) {}
    public int setParam(int p0, String p1) { return 0; }
    public boolean setQueryTarget(boolean p0, int p1) { return true; }
    public boolean setQueryTargetE710(boolean p0, int p1) { return true; }
    /** Config 11 is the RF region code. */
    public int setR900Config(int p0, String p1) { return p0 == 11 ? sled.setRegion(Integer.parseInt(p1)) : 0; }
    public int setR900Option(int p0, String p1) { return 0; }
    public int setR900Selection(int p0, SelectionCriterias p1) { return 0; }
    public int setR900Values(int p0, String p1, String p2, String p3, String p4) { return 0; }
    public void setRfidTriggerMode(boolean p0) {}
    public boolean startBarcodeTrigger() { return true; }
    public boolean stopBarcodeTrigger(boolean p0) { return true; }
    public int stopE710Inventory() { return sled.stopInventory(); }
    public int stopR900Inventory() { return sled.stopInventory(); }
    public int toRegion(int p0) { return 0; }
    public int toRegionCode(int p0) { return 0; }
    public int toRegionHid(int p0) { return 0; }
    public void updateContext(Context p0, Handler p1) { sled.setHandler(p1); }
    public int updateDynProfile() { return 0; }
    public int updateE710Firmware(String p0) { return 0; }
    public int updateR900DynProfile(String p0) { return 0; }
    public int updateR900Firmware(String p0) { return 0; }
    public int updateRfidFirmware(Uri p0) { return 0; }
    public int updateRfidFirmwareE710(Uri p0) { return 0; }
    public int updateSledFirmware(String p0, boolean p1, boolean p2) { return 0; }
    public int updateSledFirmwareAndDyn(String p0, boolean p1, boolean p2) { return 0; }
    public int updateSledFirmwareAndDynFromUri(Uri p0, boolean p1, boolean p2) { return 0; }
    /** Reads the image and flashes it (see SimulatedSled.update); -13 when it can't be read. */
    public int updateSledFirmwareFromUri(Uri p0, boolean p1, boolean p2) {
        try (InputStream in = context.getContentResolver().openInputStream(p0)) {
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            byte[] block = new byte[4096];
            for (int n; (n = in.read(block)) > 0; ) {
                image.write(block, 0, n);
            }
            return sled.update(image.toByteArray(), context);
        } catch (IOException e) {
            return -13;
        }
    }
    public int verifyKey(int p0) { return 0; }
    public int wakeup() { return 0; }
    public int writeE710Memory(int p0, int p1, String p2, String p3, int p4) { return 0; }
    public int writeR900Memory(int p0, int p1, String p2, String p3, int p4) { return 0; }
}
