package co.kr.veldazo.sled;

import app.rfid5.ClientIdUtils;

/**
 * The SLED SDK's device id numbers, done by app.rfid5.ClientIdUtils.
 */
abstract class DeviceIdCodec extends ClientIdUtils {

    static int parse(String deviceId) {
        return getClientIdNumber(deviceId);
    }
}
