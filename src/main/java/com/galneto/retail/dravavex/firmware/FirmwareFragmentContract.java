package com.galneto.retail.dravavex.firmware;

/**
 * Generic interface for all firmware dialog fragments.
 */
public interface FirmwareFragmentContract {

	/**
	 * Called when a firmware dialog is dismissed
	 */
	public void onDialogDismissed();

}
