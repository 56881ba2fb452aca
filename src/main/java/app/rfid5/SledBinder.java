package app.rfid5;

/** Connection holder that SledController keeps a field of; nothing calls a member of it. */
class SledBinder {
}
