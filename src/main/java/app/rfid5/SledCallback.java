package app.rfid5;

/**
 * One selection criterion as the reader reports it back: memory bank, mask (hex), start position
 * in words, mask length and action.
 */
class SledCallback {
    final int bank;
    final String mask;
    final int startPos;
    final int count;
    final int action;

    SledCallback(int bank, String mask, int startPos, int count, int action) {
        this.bank = bank;
        this.mask = mask;
        this.startPos = startPos;
        this.count = count;
        this.action = action;
    }
}
