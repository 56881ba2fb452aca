/*
 * Contract for sending a command with its timeout, header and data, or a plain message.
 */
package app.rfid5;

public interface ReaderCommands {
    int sendCommand(int cmd, int timeout, String header, String data, boolean isConfig);

    int sendMessage(String message, String reason, boolean throwException);
}
