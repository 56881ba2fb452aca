package co.kr.veldazo.sled;

import app.rfid5.SelectionConfig;

/**
 * The SLED SDK's tag selection list: app.rfid5.SelectionConfig.
 */
public class SelectionCriterias extends SelectionConfig {

    /**
     * Same checks and result codes as addCriterion.
     */
    public int makeCriteria(int memType, String mask, int startPos, int maskLength, int actionType) {
        return addCriterion(memType, mask, startPos, maskLength, actionType);
    }
}
