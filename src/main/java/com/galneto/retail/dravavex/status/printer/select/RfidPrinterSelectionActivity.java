/*
 * Hosts the printer selection screen from the printer_select_activity layout. It closes itself
 * once the fragment reports through SelectionDoneListener that a printer has connected.
 */
package com.galneto.retail.dravavex.status.printer.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.permission.PermissionActivity;

import resources.R;

public class RfidPrinterSelectionActivity extends PermissionActivity
        implements RfidPrinterSelectionFragment.SelectionDoneListener {
    public static void start(Context context) {
        context.startActivity(new Intent(context, RfidPrinterSelectionActivity.class));
    }

    @Override
    public void onSelectionDone() {
        // Finishing returns to whichever screen started this one.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.printer_select_activity);
    }

}
