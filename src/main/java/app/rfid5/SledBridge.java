package app.rfid5;

/** Bridge that SledController keeps a field of; nothing calls a member of it. */
class SledBridge {
}
