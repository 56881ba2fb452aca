package co.kr.veldazo.sled;

import app.rfid5.SbParameterUtils;

/**
 * The SLED SDK's table of barcode parameters: app.rfid5.SbParameterUtils.
 */
class ParamStore extends SbParameterUtils {
}
