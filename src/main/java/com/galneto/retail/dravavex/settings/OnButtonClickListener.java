/*
 * Callback with a single no-argument method for reacting to a button press.
 */
package com.galneto.retail.dravavex.settings;

public interface OnButtonClickListener {
    void onButtonClicked();
}
