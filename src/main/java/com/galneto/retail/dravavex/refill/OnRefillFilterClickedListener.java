package com.galneto.retail.dravavex.refill;

/**
 * Click on the refill filter button or a filter row (bound as "callback").
 */
public interface OnRefillFilterClickedListener {
    void onRefillFilterClicked();
}
