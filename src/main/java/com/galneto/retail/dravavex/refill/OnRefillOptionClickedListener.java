package com.galneto.retail.dravavex.refill;

/**
 * Clicks on a refill option row: the row itself toggles it, the photo opens its details.
 */
public interface OnRefillOptionClickedListener {
    void onRefillOptionClicked();

    void onRefillOptionPhotoClicked(RefillOption option);
}
