package co.kr.veldazo.sled;

import app.rfid5.SelectionCriteriaList;

/**
 * The SLED SDK's tag selection list: app.rfid5.SelectionCriteriaList.
 */
public class SelectionCriterias extends SelectionCriteriaList {

    /**
     * Same checks and result codes as addCriterion.
     */
    public int makeCriteria(int memType, String mask, int startPos, int maskLength, int actionType) {
        return addCriterion(memType, mask, startPos, maskLength, actionType);
    }
}
