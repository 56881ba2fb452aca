/*
 * Sets a view's layout height once, deferred until the next global layout pass.
 */
package com.galneto.retail.dravavex.printstation;

import android.view.View;
import android.view.ViewTreeObserver;

public class PrintStationViewHelper {

    public static void setViewHeight(View view, int height) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the height is applied once and not on every pass that
                // requestLayout triggers.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                view.getLayoutParams().height = height;
                view.requestLayout();
            }
        });
    }
}
