/*
 * Collects up to eight selection criteria, each checked and converted before it is stored.
 * addCriterion runs its checks in a fixed order and returns 0 on success, or the negative code of
 * the first check that fails. On success it converts the start position from mask characters to
 * bits, at 4 bits per character. SelectionCriterion keeps the converted values, and
 * getStartPosWord undoes the conversion.
 */
package app.rfid5;

import java.util.ArrayList;

public class SelectionCriteriaList
        implements Cloneable {
    private ArrayList criteria = new ArrayList();

    /**
     * Returns the stored list itself, so callers see later additions.
     */
    public ArrayList getCriteria() {
        return this.criteria;
    }

    /**
     * Codes: -1 means the list is null or already holds 8, -2 means memory type outside 1..3, -3
     * means action outside 0..7, -4 means the mask is null, longer than 64 or of odd length, -5
     * means the start is outside 0..64 minus the mask length, and -6 means the bit length is
     * outside 0..4 times the mask length.
     */
    public int addCriterion(int scMemType, String scMask, int scStartPos, int scMaskLen, int scActionType) {
        if ((this.criteria == null) || (this.criteria.size() >= 8)) {
            return -1;
        }
        if ((scMemType > 3) || (scMemType < 1)) {
            return -2;
        }
        if ((scActionType > 7) || (scActionType < 0)) {
            return -3;
        }
        if (scMask == null) {
            return -4;
        }
        if (scMask.length() > 64) {
            return -4;
        }
        if (scMask.length() % 2 != 0) {
            return -4;
        }
        // For the 4-character mask "AB12", the start may be 0 to 60 and scMaskLen 0 to 16.
        if ((scStartPos < 0) || (scStartPos > 64 - scMask.length())) {
            return -5;
        }
        if ((scMaskLen < 0) || (scMaskLen > scMask.length() * 4)) {
            return -6;
        }
        // Start position is kept in bits; memory type 1 is shifted by 16 bits
        int selectStartPos = scStartPos * 4;
        // Example: scStartPos 2 gives 8 bits, and on memory type 1 that becomes 8 + 16 = 24.
        if (scMemType == 1) {
            selectStartPos += 16;
        }

        SledLogger.log(3, true, "SelectionCriterias", "SelectionCriterias::scMemType= " + scMemType + " ,mask= " + scMask + " ,mask len = " + scMask.length() + " ,selectStartPos= " + selectStartPos + " ,selectMaskLengthBit= " + scMaskLen + " ,scActionType= " + scActionType);

        this.criteria.add(new SelectionCriterion(scMemType, scMask, selectStartPos, scMaskLen, scActionType));
        return 0;
    }

    @Override
    protected Object clone()
            throws CloneNotSupportedException {
        SelectionCriteriaList copy = (SelectionCriteriaList) super.clone();

        copy.criteria = copy.getCriteria();

        return copy;
    }

    /**
     * startPos holds the converted bit offset. maskLength is the caller's bit count, while
     * maskBitLength is always 4 times the mask's character count.
     */
    public class SelectionCriterion {
        private int memType;
        private String mask;
        private int startPos;
        private int maskBitLength;
        private int maskLength;
        private int actionType;

        protected SelectionCriterion(int scMemType, String scMask, int scStartPos, int scMaskLength, int scActionType) {
            this.memType = scMemType;
            this.mask = scMask;
            this.startPos = scStartPos;
            this.maskLength = scMaskLength;
            this.maskBitLength = (scMask.length() * 4);
            this.actionType = scActionType;
        }

        protected final int getMemType() {
            return this.memType;
        }

        protected final String getMask() {
            return this.mask;
        }

        protected final int getStartPos() {
            return this.startPos;
        }

        protected final int getActionType() {
            return this.actionType;
        }

        /**
         * The short casts keep each value intact, because addCriterion caps the mask at 64
         * characters, or 256 bits.
         */
        protected short getMaskBitLength() {
            return (short) this.maskBitLength;
        }

        protected short getMaskLength() {
            return (short) this.maskLength;
        }

        public final int getActionTypeInt() {
            return getActionType();
        }

        public final String getMaskString() {
            return getMask();
        }

        public final int getMaskLengthInt() {
            return getMaskLength();
        }

        public final int getMemTypeInt() {
            return getMemType();
        }

        /**
         * Reverses addCriterion: a stored 24 on memory type 1 becomes (24 - 16) / 4 = 2, the
         * original scStartPos.
         */
        public final short getStartPosWord() {
            int selectStartPos = getStartPos();
            if (this.memType == 1)
                selectStartPos -= 16;
            return (short) (selectStartPos / 4);
        }
    }
}
