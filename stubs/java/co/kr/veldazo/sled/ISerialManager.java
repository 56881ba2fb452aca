// Stand-in for the vendor SLED SDK (no registry serves it): the serial side of the reader API,
// with the members Reader implements.
package co.kr.veldazo.sled;

public interface ISerialManager {
    int SD_Connect();
    int SD_Disconnect();
    int SD_GetConnectState();
    int SD_Wakeup();
    int SD_WakeupFaster();
}
