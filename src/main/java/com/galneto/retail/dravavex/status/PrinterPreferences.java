/*
 * Persists one printer's connection parameters in a private preferences file named printer: save
 * writes five keys together, load rebuilds the parameters only when all five exist and otherwise
 * returns RfidPrinterParameters.NONE, and clear wipes the file.
 */
package com.galneto.retail.dravavex.status;

import android.content.Context;
import android.content.SharedPreferences;

import com.galneto.retail.dravavex.printer.RfidPrinterParameters;
import com.galneto.retail.dravavex.printer.RfidPrinterParametersImpl;

public class PrinterPreferences {
    private final SharedPreferences preferences;

    public PrinterPreferences(Context context) {
        preferences = context.getSharedPreferences("printer", Context.MODE_PRIVATE);
    }

    /**
     * A partially written set counts as nothing saved, so load never mixes stored and default
     * values.
     */
    private boolean hasSavedParameters() {
        return preferences.contains("name")
                && preferences.contains("address")
                && preferences.contains("port")
                && preferences.contains("status_port")
                && preferences.contains("type");
    }

    public void clear() {
        // apply writes to disk asynchronously; the in-memory values are cleared at once.
        preferences.edit().clear().apply();
    }

    public RfidPrinterParameters load() {
        if (hasSavedParameters()) {
            String name = preferences.getString("name", RfidPrinterParameters.NONE.getName());
            String address = preferences.getString("address", RfidPrinterParameters.NONE.getAddress());
            int port = preferences.getInt("port", RfidPrinterParameters.NONE.getPort());
            int statusPort = preferences.getInt("status_port", RfidPrinterParameters.NONE.getStatusPort());
            String type = preferences.getString("type", RfidPrinterParameters.NONE.getType().toString());

            // The type is stored as its toString text and parsed back here with Type.valueOf, so
            // the two must agree.
            return new RfidPrinterParametersImpl(name, address, port, statusPort, RfidPrinterParameters.Type.valueOf(type));
        }
        return RfidPrinterParameters.NONE;
    }

    public void save(RfidPrinterParameters parameters) {
        // A single edit, so all five keys land together.
        preferences.edit()
                .putString("name", parameters.getName())
                .putString("address", parameters.getAddress())
                .putInt("port", parameters.getPort())
                .putInt("status_port", parameters.getStatusPort())
                .putString("type", parameters.getType().toString())
                .apply();
    }
}
