/*
 * Callbacks a settings screen's host implements, one method per settings entry, from choosing the
 * device name through resetting the app.
 */
package com.galneto.retail.dravavex.settings;

public interface OnSettingsButtonClickListener {
    void onDeviceNameSelected();
    void onFenlaTraButtonClicked();
    void onPrinterSettingsButtonClicked();
    void onReaderSettingsButtonClicked();
    void onScanSettingsButtonClicked();
    void onFunctionalityButtonClicked();
    void onChangeStoreButtonClicked();
    void onLegalButtonClicked();
    void onResetAppButtonClicked();
}
