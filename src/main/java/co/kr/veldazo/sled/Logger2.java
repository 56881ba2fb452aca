package co.kr.veldazo.sled;

import app.rfid5.SledLogger;

/**
 * The SLED SDK's logger: the same logging that app.rfid5.SledLogger does.
 */
public abstract class Logger2 extends SledLogger {
}
