package app.rfid5;

/**
 * Places a value in its field of a reader register. Each method shifts the value into the bits
 * the field takes and masks off what does not fit; callers OR the fields of one register together.
 */
abstract class Bits {

    /**
     * The selection register value last written for a command (0x4001 with selection, 1 without),
     * before bit 0x40 is set or cleared for the command.
     */
    static int selectionInvCfg;

    private static int field(int value, int shift, int width) {
        return (value & ((1 << width) - 1)) << shift;
    }

    // 0x801: selection mask descriptor: enable (bit 0), target (1-3), action (4-6), truncate (7)
    static int enableBit() {
        return 1;
    }

    static int targetField(int target) {
        return field(target, 1, 3);
    }

    static int actionField(int action) {
        return field(action, 4, 3);
    }

    static int truncateField(int truncate) {
        return field(truncate, 7, 1);
    }

    // 0x802: memory bank of the mask (bits 0-1), the rest reserved
    static int memBankField(int bank) {
        return field(bank, 0, 2);
    }

    static int bankReservedField(int value) {
        return value << 2;
    }

    // 0x804: mask length in bits (bits 0-7), the rest reserved
    static int maskLengthField(int length) {
        return field(length, 0, 8);
    }

    static int lengthReservedField(int value) {
        return value << 8;
    }

    // 0x900: query: mode (bits 0-3), session target (4), session (5-6), selection (7-8), auto toggle (9)
    static int modeBits(int mode) {
        return field(mode, 0, 4);
    }

    static int sessionTargetBits(int target) {
        return field(target, 4, 1);
    }

    static int sessionBits(int session) {
        return field(session, 5, 2);
    }

    static int selectionBits(int selection) {
        return field(selection, 7, 2);
    }

    static int autoToggleBits(int toggle) {
        return field(toggle, 9, 1);
    }

    // 0x901: inventory: algorithm (bits 0-5), match repeats (6-13), tag select (14)
    static int inventoryAlgorithm(int algorithm) {
        return field(algorithm, 0, 6);
    }

    static int matchRepeats(int repeats) {
        return field(repeats, 6, 8);
    }

    static int tagSelect(int select) {
        return field(select, 14, 1);
    }

    // 0x903: Q algorithm: start Q (bits 0-3), maximum Q (4-7), minimum Q (8-11), threshold
    // multiplier (12-19), retry count (20-27)
    static int startQ(int q) {
        return field(q, 0, 4);
    }

    static int maxQ(int q) {
        return field(q, 4, 4);
    }

    static int minQ(int q) {
        return field(q, 8, 4);
    }

    static int thresholdMultiplier(int multiplier) {
        return field(multiplier, 12, 8);
    }

    static int retryCount(int count) {
        return field(count, 20, 8);
    }

    // 0x904: toggle target (bit 0), run till zero (bit 1)
    static int toggleTarget(int toggle) {
        return field(toggle, 0, 1);
    }

    static int runTillZero(int run) {
        return field(run, 1, 1);
    }

    // 0x905: option (bit 0), mode (bits 1-7)
    static int optionBit() {
        return 1;
    }

    static int modeField(int mode) {
        return field(mode, 1, 7);
    }

    // 0x911: EPC post-match: enable (bit 0), match (1), length (2-10), offset (11-19), reserved
    static int epcMatchCfgMatch(int match) {
        return field(match, 1, 1);
    }

    static int epcMatchCfgLen(int length) {
        return field(length, 2, 9);
    }

    static int epcMatchCfgOff(int offset) {
        return field(offset, 11, 9);
    }

    static int epcMatchCfgRfu1(int value) {
        return value << 20;
    }

    static void setSelectionInvCfg(int value) {
        selectionInvCfg = value;
    }
}
